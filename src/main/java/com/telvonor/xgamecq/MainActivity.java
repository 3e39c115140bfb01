/*
 * Main game activity that lets Helper see each touch before the views do and each permission
 * result after the platform has handled it.
 */
package com.telvonor.xgamecq;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * The activity the splash opens; in the game it hosts Unity, whose scripts call SlotSDKMgr,
 * Helper and LeBianMgr.
 */
public class MainActivity extends Activity {
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When Helper returns false, the && short-circuits, so super never runs and the views
		// never receive the event.
		return Helper.dispatchTouchEvent(ev) && super.dispatchTouchEvent(ev);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Helper gets the result after the base class, with the same arrays.
		Helper.OnRequestPermissionsResult1(requestCode, permissions, grantResults);
	}
}
