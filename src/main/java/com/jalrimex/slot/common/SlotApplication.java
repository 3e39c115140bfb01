package com.jalrimex.slot.common;

import android.app.Application;

import com.jalrimex.slot.common.mgr.SlotParamMgr;

/**
 * Loads the SDK config when the app starts.
 */
public class SlotApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		SlotParamMgr.getInstance().initInApp(this);
	}
}
