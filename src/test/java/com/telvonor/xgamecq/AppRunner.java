/*
 * Helpers shared by the tests and the start example. startApp launches SlotActivity with the
 * launcher intent, runs the paused main looper through the splash delays and builds the activity
 * the splash started. await polls a condition while draining the main looper, which is how results
 * that SDK threads post get delivered. The Unity helpers read back lines logged under the "Unity"
 * tag, where each call appears as object.method(message), from the log kept for the whole test.
 */
package com.telvonor.xgamecq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalrimex.slot.common.activity.SlotActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start example share: starting the app as the launcher does, and
 * waiting for what the SDK's threads hand back to the main looper.
 */
public class AppRunner {
	/** the launcher intent, the splash run through its delays, and the activity it opened */
	public static MainActivity startApp() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telvonor.xgamecq");
		Activity splash = Robolectric.buildActivity(SlotActivity.class, launch).setup().get();
		// 3000 ms is the splash's full run, the point at which SlotStartTest sees MainActivity
		// started.
		ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Built from the splash's own intent, so its data reaches MainActivity as on a device.
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** runs the main looper until the condition holds, for ten seconds at most */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// The deadline uses wall time because idle() does not move the looper's clock, while the
		// SDK's threads run in real time.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			// Runs only the tasks already due, without advancing the looper clock.
			shadowOf(Looper.getMainLooper()).idle();
			// Gives background threads time to post before the next check.
			Thread.sleep(10);
		}
	}

	/** the messages Unity got, as "object.method(message)" */
	public static List<String> unity() {
		return logs("Unity");
	}

	public static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) msgs.add(item.msg);
		return msgs;
	}

	/** waits for Unity's next message to the given method and returns it */
	public static String awaitUnity(String method) throws InterruptedException {
		await(() -> last(unity(), method) != null);
		return last(unity(), method);
	}

	private static String last(List<String> msgs, String method) {
		// Scans newest first so the latest matching line is returned; the "." and "(" around the
		// name keep onPay from matching onPaySuccess.
		for (int i = msgs.size() - 1; i >= 0; i--) {
			if (msgs.get(i).contains("." + method + "(")) return msgs.get(i);
		}
		return null;
	}
}
