package com.lbplay.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the LeBian update service. The full resources are fetched in steps of a quarter,
 * one for each downloadFullRes call; the query answers 1 (an update is due) until all are in, then
 * 0, and the proportion is the share fetched, in percent.
 */
public class LebianSdk {
	private static final int STEPS = 4;
	private static int fetched = 0;

	public static void queryUpdate(Context context, IQueryUpdateCallback callback, Object extra) {
		callback.onUpdateResult(fetched < STEPS ? 1 : 0);
	}

	public static void downloadFullRes(Context context) {
		if (fetched < STEPS) fetched++;
		Log.i("LebianSdk", "downloadFullRes " + fetched + "/" + STEPS);
	}

	public static void getDownloadProportion(Context context, IDownloadProportionCallback callback) {
		callback.onDownloadProportion(fetched * 100 / STEPS);
	}
}
