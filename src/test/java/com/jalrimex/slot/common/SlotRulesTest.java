/*
 * Robolectric tests of SDK rules that need no activity: how SdkParam treats its comma-separated
 * pay-type lists, what SlotParamMgr leaves when no config asset exists, and how AsyncTaskProxy
 * reacts to answers from a SlotServer on port 18090. The network tests observe results through a
 * main-looper Handler or SlotMgr's static fields and use AppRunner.await to drain the looper until
 * the change appears. Those static fields outlive each call, so the tests set them by hand before
 * every step.
 */
package com.jalrimex.slot.common;

import static com.telvonor.xgamecq.AppRunner.await;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalrimex.slot.common.mgr.AsyncTaskProxy;
import com.jalrimex.slot.common.mgr.SlotMgr;
import com.jalrimex.slot.common.mgr.SlotParamMgr;
import com.jalrimex.slot.common.param.SdkParam;
import com.jalrimex.slot.server.SlotServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** the rules the Slot SDK rests on */
@RunWith(RobolectricTestRunner.class)
public class SlotRulesTest {
	@Test
	public void payTypesMatchWholeTokens() {
		SdkParam p = new SdkParam();
		// Tokens compare whole: "1,12" holds 12 but not 2, although "2" is a substring of "12".
		p.setSupportType("1,12");
		assertFalse(p.isSupportType(2));
		assertTrue(p.isSupportType(12));
		p.setSupportType(null);
		// Adding to a null list starts a new one, and adding 5 twice keeps one token.
		p.addSupportType(5);
		p.addSupportType(5);
		assertEquals("5", p.getSupportType());
		p.setNeedType("3,5,3");
		// Every copy is removed: "3,5,3" without 3 is "5", and removing the last token leaves "",
		// not null.
		p.delNeedType(3);
		assertEquals("5", p.getNeedType());
		p.delNeedType(5);
		assertEquals("", p.getNeedType());
		p.addNeedType(4);
		assertTrue(p.isNeedType(4));
		// With no fpi entries set, a lookup answers null.
		assertNull(p.findFpi(101, "d1"));
	}

	@Test
	public void missingConfigLeavesBlankParams() {
		// Cleared first so the assertions see only what initInApp sets.
		SlotMgr.getInstance().setJtc(null);
		SlotParamMgr mgr = new SlotParamMgr();
		mgr.initInApp(new Application() {
			@Override
			public AssetManager getAssets() {
				// The system AssetManager holds only framework assets, so the app's config files
				// are not found.
				return AssetManager.getSystem();
			}
		});
		assertNull(SlotMgr.getInstance().getJtc().getGameId());
		assertTrue(mgr.getSdkParamList().isEmpty());
		assertTrue(mgr.getSdkEncDataMap().isEmpty());
	}

	/** only code "S" with state 1 shows the tips (message 25); every other answer, JSON or not, logs in (1) */
	@Test
	public void tipsAnswersOtherThanStateOneLogInDirectly() throws Exception {
		SlotServer server = new SlotServer(18090);
		List<Integer> whats = Collections.synchronizedList(new ArrayList<Integer>());
		// Collects the what of each message the SDK posts, in arrival order.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				whats.add(msg.what);
			}
		};
		try {
			// Each step waits for its own message before the next, so positions map to steps:
			// default answer gives 1, tips text gives 25, empty gameId gives 1, the non-JSON error
			// page gives 1, and with the server stopped the call still gives 1.
			tips("1001", handler, whats, 1);
			server.tips = "Read me";
			tips("1001", handler, whats, 2);
			tips("", handler, whats, 3);
			server.errorPage = "<h1>502</h1> bad code";
			tips("1001", handler, whats, 4);
		} finally {
			server.stop();
		}
		tips("1001", handler, whats, 5);
		assertEquals("[1, 25, 1, 1, 1]", whats.toString());
	}

	/**
	 * n is the total number of messages expected so far, so each call waits for exactly one new
	 * one.
	 */
	private static void tips(String gameId, Handler handler, List<Integer> whats, int n) throws Exception {
		AsyncTaskProxy.initTipsAndLogin(gameId, "23", "1.0.3", handler, 7, null);
		await(() -> whats.size() == n);
	}

	/** the modes change only on errcode 0; init is marked done either way, even on a body that is not JSON */
	@Test
	public void initParamsKeepsModesOnError() throws Exception {
		SlotServer server = new SlotServer(18090);
		try {
			// Starting at 5 makes a value the server never touched stand apart from the server's
			// 1.
			SlotMgr.slotLogin = 5;
			SlotMgr.isInit = false;
			// An empty gameId leaves slotLogin at 5 while isInit still turns true.
			AsyncTaskProxy.initParams("", "23", "1.0.3", null, RuntimeEnvironment.getApplication());
			await(() -> SlotMgr.isInit);
			assertEquals(5, SlotMgr.slotLogin);
			SlotMgr.isInit = false;
			AsyncTaskProxy.initParams("1001", "23", "1.0.3", null, RuntimeEnvironment.getApplication());
			await(() -> SlotMgr.isInit);
			assertEquals(1, SlotMgr.slotLogin);
			// The error page marks init done again but keeps the 1 from the previous call.
			server.errorPage = "<h1>500</h1> errcode unknown";
			SlotMgr.isInit = false;
			AsyncTaskProxy.initParams("1001", "23", "1.0.3", null, RuntimeEnvironment.getApplication());
			await(() -> SlotMgr.isInit);
			assertEquals(1, SlotMgr.slotLogin);
		} finally {
			server.stop();
		}
	}
}
