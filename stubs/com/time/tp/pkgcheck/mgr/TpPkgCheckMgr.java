package com.time.tp.pkgcheck.mgr;

import android.app.Activity;
import android.util.Log;

import com.time.tp.pkgcheck.face.ICheckResult;

/**
 * Stand-in for the package check, a licence-style service: with no real check server to ask, it
 * always refuses.
 */
public class TpPkgCheckMgr {
	private static TpPkgCheckMgr instance;

	public static TpPkgCheckMgr getInstance() {
		if (instance == null) instance = new TpPkgCheckMgr();
		return instance;
	}

	public void initTpPkgCheck(Activity activity, String gameKindId, int chId, ICheckResult result) {
		Log.i("TpPkgCheck", "check " + activity.getPackageName() + " " + gameKindId + " " + chId + ": refused");
		result.onFal();
	}
}
