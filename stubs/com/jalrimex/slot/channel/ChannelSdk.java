package com.jalrimex.slot.channel;

import android.util.Log;
import android.view.ViewGroup;

import com.jalrimex.slot.common.base.SlotSdkBase;
import com.jalrimex.slot.common.constant.SlotConst;
import com.jalrimex.slot.common.entry.GameInfo;
import com.jalrimex.slot.common.entry.ServerPayInfo;
import com.jalrimex.slot.common.face.ISlotCallback;
import com.jalrimex.slot.common.face.ISlotPay;
import com.jalrimex.slot.common.mgr.SlotMgr;
import com.jalrimex.slot.common.param.LoginInfo;
import com.jalrimex.slot.common.param.SdkParam;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the channel SDK (sign-in, billing and ads), named by the shipped config. Login
 * gives a guest account; there is no billing here, so pay answers unpaid unless a test's own call
 * sets payResult; the other calls are logged under the tag "ChannelSdk" with their arguments.
 */
public class ChannelSdk extends SlotSdkBase<SdkParam> implements ISlotPay {
	/** the answer to pay, for a test to set */
	public static int payResult = SlotConst.PayRet.PAY_FAIL;
	/** set by a test to have login refused */
	public static boolean refuseLogin = false;

	private static void log(String call) {
		Log.i("ChannelSdk", call);
	}

	@Override
	public void login(ISlotCallback callback) {
		log("login");
		if (refuseLogin) {
			callback.onCallback(SlotConst.LoginRetType.LOGIN_FAIL, null, "login refused");
			return;
		}
		LoginInfo info = new LoginInfo();
		info.setSdkOpenid("guest-" + UUID.randomUUID());
		info.setSdkId(getParam().getSdkId());
		info.setChildId(getParam().getSdkChildId());
		info.setSdkParam(getParam().toJson());
		info.setGameId(SlotMgr.getInstance().getJtc().getGameId());
		info.setLoginTime(new Date());
		info.setLoginStatus(1);
		callback.onCallback(SlotConst.LoginRetType.LOGIN_SUC, info, "guest login");
	}

	@Override
	public Map<String, String> prePayOtherParam() {
		return Collections.singletonMap("sdkVersion", getParam().getVersion());
	}

	@Override
	public void pay(ServerPayInfo order, ISlotCallback callback) {
		log("pay " + order.getSlotOrderId() + " " + order.getProductName() + " " + order.getPrice() + "x" + order.getCount());
		callback.onCallback(payResult, order, payResult == SlotConst.PayRet.PAY_SUC
				? order.getSlotOrderId() : "unpaid " + order.getSlotOrderId());
	}

	@Override
	public boolean supportLogout() {
		return true;
	}

	@Override
	public void logout(ISlotCallback callback) {
		log("logout");
		callback.onCallback(SlotConst.LogoutRetType.LOGOUT_SUC, null, "logout");
	}

	@Override
	public boolean supportAccountCenter() {
		return true;
	}

	@Override
	public void showAccountCenter() {
		log("showAccountCenter");
	}

	@Override
	public void exit(ISlotCallback callback) {
		log("exit");
		callback.onCallback(SlotConst.ExitRetType.GAME_EXIT, null, "exit");
	}

	@Override
	public boolean supportOther() {
		return true;
	}

	@Override
	public Object other(String name) {
		log("other " + name);
		return Boolean.TRUE;
	}

	@Override
	public void submitRoleInfo(GameInfo gameInfo) {
		log("submitRoleInfo " + gameInfo.getRoleId() + " " + gameInfo.getRoleName());
	}

	@Override
	public void requestAds(ViewGroup adContainer, int pos) {
		log("requestAds " + adContainer + " " + pos);
	}

	@Override
	public void queryPoints(int pointId) {
		log("queryPoints " + pointId);
	}

	@Override
	public void consumePoint(int pointId, int point) {
		log("consumePoint " + pointId + " " + point);
	}

	@Override
	public void awardPoints(int pointId, int point) {
		log("awardPoints " + pointId + " " + point);
	}

	@Override
	public void release() {
		log("release");
	}
}
