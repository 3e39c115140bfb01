/*
 * Robolectric tests of what the app's start leaves behind: the config and enc assets and the dc
 * channel loaded into SlotMgr and SlotParamMgr, and the splash SlotActivity stepping through its
 * logos before opening MainActivity. The splash test drives the paused main looper to exact
 * uptimes, checking the shown bitmap just before and exactly at each delay, so a delay that runs
 * early or late fails.
 */
package com.jalrimex.slot.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.ImageView;

import com.jalrimex.slot.common.activity.SlotActivity;
import com.jalrimex.slot.common.mgr.SlotMgr;
import com.jalrimex.slot.common.mgr.SlotParamMgr;
import com.jalrimex.slot.common.param.JsonToClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SlotStartTest {
	/** the app's start loads the assets config, the enc file as it is, and the dc channel */
	@Test
	public void configLoadedAtAppStart() {
		// No setup runs in this test; the values are already there when the Application has
		// started.
		JsonToClient jtc = SlotMgr.getInstance().getJtc();
		assertEquals("1001", jtc.getGameId());
		assertEquals("http://127.0.0.1:18090", jtc.getServerHost());
		assertEquals("1001", jtc.getDcChannel());
		assertEquals(2, jtc.getSplashList().size());
		assertEquals("com.jalrimex.slot.channel.ChannelSdk",
				SlotParamMgr.getInstance().getSdkParamList().get(0).getSdkParam().getSdkProxyClass());
		// The map value is compared as stored in the enc asset.
		assertEquals("9c4e1a07b2d3f6e8", SlotParamMgr.getInstance().getSdkEncDataMap().get(7));
	}

	/** the logos in seq order, each after the delay of the one before, then MainActivity */
	@Test
	public void splashShowsLogosThenOpensMain() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telvonor.xgamecq").setData(Uri.parse("game://open?x=1"));
		long t0 = SystemClock.uptimeMillis();
		SlotActivity splash = Robolectric.buildActivity(SlotActivity.class, launch).setup().get();
		// t0 and t1 bracket setup: each not-yet check idles to t0 plus the delay minus one, each
		// now check to t1 plus the delay, so both hold wherever within setup the delay was
		// scheduled.
		long t1 = SystemClock.uptimeMillis(); // setup moves the clock on a little
		ImageView logo = splash.findViewById(splash.getResources().getIdentifier("slot_logo_img", "id", splash.getPackageName()));
		// The two logos differ in width, 64 then 48, which tells them apart; the second appears at
		// 1000 ms and MainActivity starts at 3000 ms, so the second logo stays 2000 ms.
		assertEquals(64, shown(logo).getWidth());
		idleUntil(t0 + 999);
		assertEquals(64, shown(logo).getWidth());
		idleUntil(t1 + 1000);
		assertEquals(48, shown(logo).getWidth());
		idleUntil(t0 + 2999);
		// Just before 3000 ms nothing has been started.
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleUntil(t1 + 3000);
		Intent main = shadowOf(splash).getNextStartedActivity();
		assertEquals("com.telvonor.xgamecq.MainActivity", main.getComponent().getClassName());
		assertEquals("game://open?x=1", main.getDataString());
		assertTrue(splash.isFinishing());
	}

	private static void idleUntil(long time) {
		// Turns an absolute uptime into the relative duration idleMainLooper takes, running every
		// task due by then.
		ShadowLooper.idleMainLooper(time - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
	}

	private static Bitmap shown(ImageView view) {
		// The cast fails if the view holds any drawable other than a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
