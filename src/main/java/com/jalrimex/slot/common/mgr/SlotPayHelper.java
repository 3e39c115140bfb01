package com.jalrimex.slot.common.mgr;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrimex.slot.common.constant.SlotInnerConst;
import com.jalrimex.slot.common.entry.GameInfo;
import com.jalrimex.slot.common.entry.ServerPayInfo;
import com.jalrimex.slot.common.entry.UserPayInfo;
import com.jalrimex.slot.common.exp.SlotException;
import com.jalrimex.slot.common.param.SdkParam;
import com.jalrimex.slot.common.utils.HttpHelper;
import com.jalrimex.slot.common.utils.SLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The slot server's requests, posted to the config's serverHost.
 */
public class SlotPayHelper {

	/** the login and pay modes: {"errcode":0,"slotLogin":..,"slotPay":..} */
	public static String initParams(String gameId, String chId, Context context) throws Exception {
		Map<String, String> param = new HashMap<String, String>();
		param.put("gameId", gameId);
		param.put("chId", chId);
		param.put("pkgName", context.getPackageName());
		return post(SlotInnerConst.INIT_PARAMS_URL, param);
	}

	/** the tips to show before login, as a SubPkgConfigRes */
	public static String initTipsParams(String gameId, String chId, String gameVer) throws Exception {
		Map<String, String> param = new HashMap<String, String>();
		param.put("gameId", gameId);
		param.put("chId", chId);
		param.put("gameVer", gameVer);
		return post(SlotInnerConst.TIPS_URL, param);
	}

	/**
	 * Asks the slot server for an order. Throws the server's errmsg when it refuses.
	 */
	public static ServerPayInfo getSlotOrder(UserPayInfo payInfo, int iSdkId, Map<String, String> otherParam,
			SdkParam sdkParam, GameInfo gameInfo) throws Exception {
		Map<String, String> param = new HashMap<String, String>();
		if (otherParam != null) param.putAll(otherParam);
		param.put("gameId", SlotMgr.getInstance().getJtc().getGameId());
		param.put("chId", SlotMgr.getInstance().getJtc().getChId());
		param.put("sdkId", String.valueOf(iSdkId));
		param.put("sdkChildId", String.valueOf(sdkParam.getSdkChildId()));
		param.put("accountId", gameInfo.getAccountId());
		param.put("roleId", gameInfo.getRoleId());
		param.put("zoneId", gameInfo.getZoneId());
		param.put("orderNum", payInfo.getOrderNum());
		param.put("productName", payInfo.getProductName());
		param.put("fixProductDiyId", payInfo.getFixProductDiyId());
		param.put("price", String.valueOf(payInfo.getPrice()));
		param.put("count", String.valueOf(payInfo.getCount()));
		param.put("callbackUrl", payInfo.getCallbackUrl());
		param.put("ext", payInfo.getExt());
		param.put("moneyCardNum", payInfo.getMoneyCardNum());
		JSONObject result = JSON.parseObject(post(SlotInnerConst.ORDER_URL, param));
		if (result.getIntValue("errcode") != 0) {
			throw new SlotException(result.getString("errmsg"));
		}
		return result.toJavaObject(ServerPayInfo.class);
	}

	private static String post(String path, Map<String, String> param) throws Exception {
		String result = HttpHelper.URLPost(SlotMgr.getInstance().getJtc().getServerHost() + path, param);
		SLog.d(path + " returns " + result);
		return result;
	}
}
