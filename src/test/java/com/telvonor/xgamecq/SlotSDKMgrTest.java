/*
 * Tests SlotSDKMgr as the Unity scripts call it. Each test starts a SlotServer on port 18090, sets
 * the channel to fail pays and allow logins, and runs Init on a freshly started MainActivity with
 * object name SDK. server.received keeps one map per request with its path under "path", and
 * callbacks to Unity, channel calls and reports are read back from the log by tag. Covered are
 * init and mode fetch, login with and without tips, pay through the server's order, logout and
 * exit, reports, config queries, channel extras, ads and analytics calls.
 */
package com.telvonor.xgamecq;

import static com.telvonor.xgamecq.AppRunner.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrimex.slot.channel.ChannelSdk;
import com.jalrimex.slot.common.constant.SlotConst;
import com.jalrimex.slot.common.constant.SlotSdkId;
import com.jalrimex.slot.common.mgr.SlotAdsMgr;
import com.jalrimex.slot.common.mgr.SlotMgr;
import com.jalrimex.slot.server.SlotServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.Map;

/** SlotSDKMgr called as the Unity scripts call it, on the activity the app opened */
@RunWith(RobolectricTestRunner.class)
public class SlotSDKMgrTest {
	/**
	 * A new server per test, stopped in stop() so the port is free for the next one.
	 */
	private SlotServer server;
	private final SlotSDKMgr sdk = SlotSDKMgr.getInstance();

	@Before
	public void start() throws Exception {
		server = new SlotServer(18090);
		// ChannelSdk's switches are static, so they are reset before each test.
		ChannelSdk.payResult = SlotConst.PayRet.PAY_FAIL;
		ChannelSdk.refuseLogin = false;
		sdk.SetUnityGameObjectName("SDK");
		sdk.Init(startApp(), false);
	}

	@After
	public void stop() {
		server.stop();
	}

	private Map<String, String> request(String path) throws InterruptedException {
		// Waits for a request with that path and returns the last one, so a path hit several times
		// gives its newest parameters.
		await(() -> server.received.stream().anyMatch(r -> path.equals(r.get("path"))));
		return server.received.stream().filter(r -> path.equals(r.get("path"))).reduce((a, b) -> b).get();
	}

	private void pay(int price, int sdkId) {
		// Count 2 at the given price; sdkId 0 leaves the choice to the config, which the order
		// then shows as 7.
		sdk.Pay("acc1", "role1", "Hero", "10", "1", 0, "z1", "Zone 1", "", "", "", "", "", "", "",
				price, 2, "gems", "gem60", "http://127.0.0.1/cb", "cp-1", "ext", sdkId, "");
	}

	@Test
	public void initCreatesChannelAndReadsModes() throws Exception {
		await(() -> SlotMgr.isInit);
		assertEquals("guest", SlotSdkId.findById(7).getName());
		// Init sends the package name to /slot/params.
		assertEquals("com.telvonor.xgamecq", request("/slot/params").get("pkgName"));
		server.slotLogin = 2;
		server.slotPay = 3;
		sdk.Init(startApp(), true);
		// After the Init with true, the SlotSDK log holds a config dump starting with a [global]
		// section.
		assertTrue(logs("SlotSDK").stream().anyMatch(l -> l.startsWith("[global]\ngameId=1001\n")
				&& l.contains("[sdk]\nsdkChildId=0\nsdkId=7\n")));
		await(() -> SlotMgr.isInit);
		assertEquals(2, SlotMgr.slotLogin);
		assertEquals(3, SlotMgr.slotPay);
		// With the server stopped, init still completes and the modes keep the last values
		// fetched, so slotPay stays 3.
		server.stop();
		sdk.Init(startApp(), false);
		await(() -> SlotMgr.isInit);
		assertEquals(3, SlotMgr.slotPay);
	}

	@Test
	public void loginWithoutTipsGivesLoginInfo() throws Exception {
		sdk.Login();
		// between strips "object.method(" and the closing parenthesis, leaving the JSON argument.
		JSONObject info = JSON.parseObject(between(awaitUnity("onLoginSuccess")));
		for (String key : new String[] {"slotOpenid", "slotToken", "sdkOpenid", "sdkParam", "loginTime",
				"loginStatus", "sdkId", "childId", "gameId", "dataJson", "desc"}) {
			assertTrue(key, info.containsKey(key));
		}
		assertEquals(7, info.getIntValue("sdkId"));
		assertTrue(info.getString("sdkOpenid").startsWith("guest-"));
		ChannelSdk.refuseLogin = true;
		sdk.Login();
		assertEquals("{\"desc\":\"login refused\"}", between(awaitUnity("onLoginFailed")));
	}

	@Test
	public void loginTipsCountTheClickThenLogin() throws Exception {
		// A tips text makes Login show a dialog first, and nothing reaches Unity until its button
		// is clicked.
		server.tips = "Read me";
		sdk.Login();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Read me", org.robolectric.Shadows.shadowOf(tip).getMessage().toString());
		assertTrue(unity().isEmpty());
		tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitUnity("onLoginSuccess");
		// configId joins gameId, diyChId and version: 1001, 23 and 1.0.3.
		assertEquals("1001-23-1.0.3", request("/slot/tips/click").get("configId"));
	}

	@Test
	public void loginWithCheckRefusedStartsNoLogin() throws Exception {
		sdk.LoginWithCheck();
		// The check is logged with package, 5 and 23 before anything else runs.
		assertTrue(logs("TpPkgCheck").get(0).contains("com.telvonor.xgamecq 5 23"));
		// The sleep and idle give any late task the chance to appear before asserting that nothing
		// was started.
		Thread.sleep(300);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertTrue(logs("ChannelSdk").isEmpty());
		assertFalse(server.received.stream().anyMatch(r -> "/slot/tips".equals(r.get("path"))));
	}

	@Test
	public void payGoesThroughTheServersOrder() throws Exception {
		// Order ids count up within the test, SO1 to SO3, and the channel logs the order, name and
		// price times count; failure and cancel messages prefix the order id with "unpaid".
		pay(600, 0);
		assertEquals("SDK.onPayFailed(unpaid SO1)", awaitUnity("onPayFailed"));
		Map<String, String> order = request("/slot/order");
		assertEquals("600", order.get("price"));
		assertEquals("7", order.get("sdkId"));
		assertEquals("1.0", order.get("sdkVersion"));
		assertEquals("pay SO1 gems 600x2", logs("ChannelSdk").get(0));
		ChannelSdk.payResult = SlotConst.PayRet.PAY_SUC;
		pay(600, 7);
		assertEquals("SDK.onPaySuccess(SO2)", awaitUnity("onPaySuccess"));
		ChannelSdk.payResult = SlotConst.PayRet.PAY_CANCEL;
		pay(600, 7);
		assertEquals("SDK.onPayCancel(unpaid SO3)", awaitUnity("onPayCancel"));
	}

	@Test
	public void payFailsWithTheError() throws Exception {
		// A price of 0 fails before any request is sent.
		pay(0, 0);
		assertEquals("SDK.onPayFailed(price and count must be positive)", awaitUnity("onPayFailed"));
		server.stop();
		pay(600, 0);
		// A second message is awaited, since awaitUnity would find the first onPayFailed at once;
		// with the server stopped the failure carries the connection error.
		await(() -> unity().size() == 2);
		assertTrue(unity().get(1), unity().get(1).contains("onPayFailed(Connection refused"));
	}

	@Test
	public void logoutAccountCenterAndExit() throws Exception {
		sdk.SetLogoutCallback();
		assertTrue(sdk.GetSupportLogout());
		sdk.Logout();
		assertEquals("SDK.onLogoutSuccess(logout)", awaitUnity("onLogoutSuccess"));
		assertTrue(sdk.GetSupportShowAccountCenter());
		sdk.ShowAccountCenter();
		sdk.Exit();
		assertEquals("SDK.OnGameExit(exit)", awaitUnity("OnGameExit"));
		sdk.OnExitRealse();
		// Each channel call is logged once and in order, and OnExitRealse adds release.
		assertEquals("[logout, showAccountCenter, exit, release]", logs("ChannelSdk").toString());
	}

	@Test
	public void reportsReachTheDcServer() throws Exception {
		// The last argument, 7, is sent as sdkId in /dc/login.
		sdk.SendLoginLog("acc1", "role1", "Hero", "10", "1", 5, "z1", "Zone 1", "t0", "t1", "g1", "Guild", "2",
				"Boss", "x", "7");
		assertEquals("role1", request("/dc/login").get("roleId"));
		assertEquals("7", request("/dc/login").get("sdkId"));
		sdk.SubmitGameInfo("acc1", "role1", "Hero", "11", "1", 5, "z1", "Zone 1", "t0", "t1", "g1", "Guild", "2",
				"Boss", "9000", "x");
		assertEquals("9000", request("/dc/role").get("fightData"));
		assertEquals("submitRoleInfo role1 Hero", logs("ChannelSdk").get(0));
		// The pay report's gameId, 1001, comes from the config, not from the arguments.
		sdk.SendPayLog("SO1", 600, 1, "x", "cp-1", "cp", 0, "7", 7);
		Map<String, String> pay = request("/dc/pay");
		assertEquals("600", pay.get("amount"));
		assertEquals("cp-1", pay.get("cpOrderId"));
		assertEquals("1001", pay.get("gameId"));
	}

	@Test
	public void configQueries() {
		assertEquals("TD0001", sdk.GetTalkingDataAppId());
		assertEquals("1001", sdk.GetTalkingDataChId());
		assertEquals(7, sdk.GetSdkId());
		assertEquals("23", sdk.GetDiyChId());
	}

	@Test
	public void channelExtras() throws Exception {
		assertTrue(SlotMgr.getInstance().supportOther());
		// Both methods are private, so reflection calls them; clicks 2 and 5 reach the channel as
		// other3 and other2, while SlotMgr.other passes its string on unchanged.
		Method oppo = SlotSDKMgr.class.getDeclaredMethod("OppoCenterLogin");
		oppo.setAccessible(true);
		assertTrue((Boolean) oppo.invoke(sdk));
		Method click = SlotSDKMgr.class.getDeclaredMethod("vPluseClick", int.class);
		click.setAccessible(true);
		click.invoke(sdk, 2);
		click.invoke(sdk, 5);
		SlotMgr.getInstance().other("other4");
		assertEquals("[other other3, other other2, other other4]", logs("ChannelSdk").toString());
	}

	@Test
	public void adsReachTheChannel() throws Exception {
		FrameLayout box = new FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
		SlotAdsMgr.getInstance().requestAds(7, box, 3);
		SlotAdsMgr.getInstance().queryPoints(7, 11);
		SlotAdsMgr.getInstance().consumePoint(7, 11, 40);
		SlotAdsMgr.getInstance().awardPoints(7, 12, 50);
		// The calls finish asynchronously, so the test waits until all four log lines exist.
		await(() -> logs("ChannelSdk").size() == 4);
		assertEquals("[requestAds " + box + " 3, queryPoints 11, consumePoint 11 40, awardPoints 12 50]",
				logs("ChannelSdk").toString());
	}

	@Test
	public void talkingDataCalls() {
		// Each analytics call logs its arguments under one tag, and init adds the package name.
		sdk.InitTalkingData("TD0001", "1001");
		sdk.PayToTalkData("SO1", "KRW", 600, "card", "x");
		sdk.LoginToTalkData("acc1");
		sdk.CreateRoleToTalkData("Hero");
		sdk.RegisterToTalkData("acc2");
		assertEquals("[init TD0001 1001 com.telvonor.xgamecq, onPay SO1 KRW 600 card x, onLogin acc1, "
				+ "onCreateRole Hero, onRegister acc2]", logs("TalkingData").toString());
	}

	private static String between(String unityMsg) {
		// Takes the text from after the first "(" to before the last character, which assumes the
		// message ends with ")".
		return unityMsg.substring(unityMsg.indexOf('(') + 1, unityMsg.length() - 1);
	}
}
