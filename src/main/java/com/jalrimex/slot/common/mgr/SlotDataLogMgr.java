package com.jalrimex.slot.common.mgr;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrimex.slot.common.constant.SlotInnerConst;
import com.jalrimex.slot.common.entry.GameInfo;
import com.jalrimex.slot.common.param.JsonToClient;
import com.jalrimex.slot.common.utils.HttpHelper;
import com.jalrimex.slot.common.utils.SLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The data reports, posted to the config's dc host off the main thread.
 */
public class SlotDataLogMgr {

	private static String dcHostUrl;

	public static void initUrl(String url) {
		dcHostUrl = url;
	}

	public static void sendLoginLog(GameInfo gameInfo, String sdkId) {
		Map<String, String> param = gameParam(gameInfo);
		param.put("sdkId", sdkId);
		post(SlotInnerConst.DC_LOGIN_URL, param);
	}

	public static void sendRoleLog(GameInfo gameInfo) {
		post(SlotInnerConst.DC_ROLE_URL, gameParam(gameInfo));
	}

	public static void sendPayLog(String orderId, int amount, int status, String extra, String cpOrderId,
			String cpId, int sdkChildId, String sdkid, int sdkId) {
		Map<String, String> param = baseParam();
		param.put("orderId", orderId);
		param.put("amount", String.valueOf(amount));
		param.put("status", String.valueOf(status));
		param.put("extra", extra);
		param.put("cpOrderId", cpOrderId);
		param.put("cpId", cpId);
		param.put("sdkChildId", String.valueOf(sdkChildId));
		param.put("sdkid", sdkid);
		param.put("sdkId", String.valueOf(sdkId));
		post(SlotInnerConst.DC_PAY_URL, param);
	}

	/** the config's game and channel ids, sent with every report */
	private static Map<String, String> baseParam() {
		JsonToClient jtc = SlotMgr.getInstance().getJtc();
		Map<String, String> param = new HashMap<String, String>();
		param.put("gameId", jtc.getGameId());
		param.put("chId", jtc.getChId());
		param.put("gameKindId", jtc.getDcGameKindId());
		param.put("dcChannel", jtc.getDcChannel());
		return param;
	}

	private static Map<String, String> gameParam(GameInfo gameInfo) {
		Map<String, String> param = baseParam();
		JSONObject info = (JSONObject) JSON.toJSON(gameInfo);
		for (String key : info.keySet()) {
			param.put(key, info.getString(key));
		}
		return param;
	}

	private static void post(final String path, final Map<String, String> param) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					SLog.i("dc " + path + " returns " + HttpHelper.URLPost(dcHostUrl + path, param));
				} catch (Exception e) {
					SLog.i("dc " + path + " fail: " + e);
				}
			}
		}).start();
	}
}
