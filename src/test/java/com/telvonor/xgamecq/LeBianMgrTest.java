/*
 * Tests LeBianMgr, the singleton Unity calls for resource updates, first with no context and then
 * with the started MainActivity. Without a context each call only logs a failure under the
 * MainActivity tag, and nothing reaches the LebianSdk log or Unity. With a context, QueryUpdate
 * logs its result and each GetDownloadProportion sends the current percentage to the object named
 * by SetUnityObjName.
 */
package com.telvonor.xgamecq;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Unity's LeBian calls through LeBianMgr to the update-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeBianMgrTest {
	@Test
	public void updateAndProportion() {
		MainActivity main = AppRunner.startApp();
		LeBianMgr lb = LeBianMgr.getInstance();
		lb.Init(null); // the singleton outlives tests: back to its state before Init
		lb.QueryUpdate();
		lb.DownloadFullRes();
		lb.GetDownloadProportion();
		assertEquals(Arrays.asList("queryUpdate", "QueryUpdate failed ,context null", "DownloadFullRes failed ,context null",
				"GetDownloadProportion failed ,context null"), AppRunner.logs("MainActivity"));
		assertTrue(AppRunner.logs("LebianSdk").isEmpty() && AppRunner.unity().isEmpty());
		lb.Init(main);
		lb.SetUnityObjName("Updater");
		lb.QueryUpdate();
		lb.GetDownloadProportion();
		lb.DownloadFullRes();
		lb.GetDownloadProportion();
		assertTrue(AppRunner.logs("MainActivity").contains("queryUpdate result=1"));
		assertEquals(1, AppRunner.logs("LebianSdk").size());
		List<String> unity = AppRunner.unity();
		// The first percentage is taken by stripping every non-digit from the message, so no
		// starting value is assumed; DownloadFullRes raises it by 25, for example 50 before gives
		// 75 after.
		int before = Integer.parseInt(unity.get(0).replaceAll("\\D", ""));
		assertEquals(Arrays.asList("Updater.OnDownloadProportion(" + before + ")",
				"Updater.OnDownloadProportion(" + (before + 25) + ")"), unity);
	}
}
