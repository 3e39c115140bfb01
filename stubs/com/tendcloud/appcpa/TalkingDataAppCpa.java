package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TalkingData tracking service: each call is logged under the tag "TalkingData"
 * with its arguments.
 */
public class TalkingDataAppCpa {
	/**
	 * Calls are only logged here, unlike the TalkingData SDK, which reports them to its service.
	 */
	private static void record(String call) {
		Log.i("TalkingData", call);
	}

	public static void init(Context context, String appId, String channelId) {
		record("init " + appId + " " + channelId + " " + (context == null ? null : context.getPackageName()));
	}

	public static void onPay(String orderId, String currencyType, int price, String paymentType, String extras) {
		record("onPay " + orderId + " " + currencyType + " " + price + " " + paymentType + " " + extras);
	}

	public static void onLogin(String accountId) {
		record("onLogin " + accountId);
	}

	public static void onCreateRole(String roleName) {
		record("onCreateRole " + roleName);
	}

	public static void onRegister(String accountId) {
		record("onRegister " + accountId);
	}
}
