/*
 * Runs the game's start end to end as an example: a server on port 18090, the app launched through
 * its splash, then SlotSDKMgr called in the order the scripts call it, which is object name, Init,
 * logout callback, login, pay, logout and exit. Each awaitUnity holds the next step until its
 * callback arrives, and every message Unity received is printed after the server stops.
 */
package com.telvonor.xgamecq;

import com.jalrimex.slot.server.SlotServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: the app started from its launcher, then what the game's Unity scripts do,
 * against the stand-ins. Prints each message that reached Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void run() throws Exception {
		SlotServer server = new SlotServer(18090);
		try {
			MainActivity main = AppRunner.startApp();
			System.out.println("opened " + main.getClass().getName());
			SlotSDKMgr sdk = SlotSDKMgr.getInstance();
			sdk.SetUnityGameObjectName("SDKObject");
			sdk.Init(main, true);
			sdk.SetLogoutCallback();
			sdk.Login();
			AppRunner.awaitUnity("onLoginSuccess");
			// The run waits for onPayFailed next, so it goes on only once this pay has failed.
			sdk.Pay("acc1", "role1", "Hero", "10", "1", 0, "z1", "Zone 1", "", "", "", "", "", "", "",
					600, 1, "60 gems", "gem60", "http://127.0.0.1:18090/cb", "cp-1", "", 0, "");
			AppRunner.awaitUnity("onPayFailed");
			sdk.Logout();
			sdk.Exit();
			AppRunner.awaitUnity("OnGameExit");
		} finally {
			server.stop();
		}
		for (String msg : AppRunner.unity()) {
			System.out.println("Unity got " + msg);
		}
	}
}
