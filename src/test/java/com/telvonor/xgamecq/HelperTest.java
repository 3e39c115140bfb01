/*
 * Robolectric tests of Helper, the static bridge Unity scripts call: package and signing info,
 * storage and memory, obb and asset reads, installs, device id, battery, permission prompts, touch
 * blocking during video, and home and recent key broadcasts. Each test starts the app through
 * AppRunner and gives the opened MainActivity to Helper.SetContext, which the Helper calls then
 * work against. Helper's fields are static and outlive a test, so tests reset those they depend
 * on. Messages for Unity are read back through AppRunner.unity.
 */
package com.telvonor.xgamecq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The app started, Helper given the activity as SlotSDKMgr.Init does, then Unity's calls. */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {
	/**
	 * OBB follows main.<versionCode>.<package>.obb with version code 3, the code appInfo reads.
	 */
	static final String PKG = "com.telvonor.xgamecq", OBB = "main.3." + PKG + ".obb", CALL = "Plane.PermissionCallBack()";
	MainActivity main;

	@Before
	public void start() {
		main = AppRunner.startApp();
		Helper.SetContext(main);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void appInfo() {
		// With two signatures, GetSigned joins their hex with no separator, giving 0a0bc0d0.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(PKG).signatures =
				new Signature[] { new Signature("0a0b"), new Signature("c0d0") };
		assertEquals(PKG + " 1.0.3 3 0a0bc0d0 1001", Helper.GetPackageName() + " " + Helper.GetVersionName() + " "
				+ Helper.GetVersionCode() + " " + Helper.GetSigned() + " " + Helper.GetMetaInfo("slot_dc_channel"));
	}

	@Test
	public void spaceAndMemory() {
		// The numbers are total, free and available blocks; inner space is the available count,
		// 1,000,000 blocks, times the block size.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000000, 1500000, 1000000);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200, 100, 50);
		assertEquals(ShadowStatFs.BLOCK_SIZE * 1000000L, Helper.GetInnerSpace());
		// External space is 0 while storage is not mounted, even with stats registered; once
		// mounted it is 50 available blocks times the block size.
		assertEquals(0, Helper.GetExternalSpace());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(ShadowStatFs.BLOCK_SIZE * 50L, Helper.GetExternalSpace());
		assertTrue(Helper.GetTotalMemory() > 0);
	}

	@Test
	public void obbPaths() {
		// All three path getters give the activity's obb directory, while GetObbFileName gives
		// only the file name.
		ShadowEnvironment.addExternalDir("sd");
		String obb = main.getObbDir().getPath();
		assertTrue(obb.endsWith("/sd/Android/obb/" + PKG));
		assertEquals(Arrays.asList(obb, obb, obb, OBB), Arrays.asList(Helper.GetObbPath(),
				Helper.GetAbsoluteObbPath(), Helper.UnityGetObbPath(), Helper.GetObbFileName()));
	}

	@Test
	public void expansionFileAssets() throws Exception {
		// Reset because the field is static and may hold a value from an earlier test.
		Helper.expansionFile = null;
		ShadowEnvironment.addExternalDir("sd");
		// Before the obb exists, the text read gives "" while the byte and list reads give null.
		assertEquals("", Helper.GetTextFromZipAssets("a.txt"));
		assertNull(Helper.GetBytesFromZipAssets("a.txt"));
		assertNull(Helper.GetFilesFromZipAssets("ui"));
		// long enough that one read of the compressed entry falls short
		String text = "é " + new java.util.Random(1).ints(100000, 'a', 'z' + 1)
				.collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(main.getObbDir(), OBB)))) {
			for (String name : new String[] { "a.txt", "ui/b.png", "ui/c.png" }) {
				// Entries sit under assets/ and lookups take the path without that prefix; each
				// entry ends with its own name, so reading the wrong entry fails the check.
				zip.putNextEntry(new ZipEntry("assets/" + name));
				zip.write((text + name).getBytes("UTF-8"));
			}
		}
		assertEquals(text + "a.txt", Helper.GetTextFromZipAssets("a.txt"));
		assertArrayEquals((text + "ui/b.png").getBytes("UTF-8"), Helper.GetBytesFromZipAssets("ui/b.png"));
		// Listing "ui" gives the bare names of the entries directly under it.
		assertArrayEquals(new String[] { "b.png", "c.png" }, Helper.GetFilesFromZipAssets("ui"));
	}

	@Test
	public void apkAssets() throws Exception {
		// The expected bytes come from the source tree, read relative to the directory the tests
		// run in.
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/slot_config.json")), "UTF-8"),
				Helper.GetTextFromAssets("slot_config.json"));
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/slot/logo2.png")),
				Helper.GetBytesFromAssets("slot/logo2.png"));
		assertArrayEquals(new String[] { "logo1.png", "logo2.png" }, Helper.GetFilesFromAssets("slot"));
		assertTrue(Helper.FileExistsInAssets("slot_enc.json"));
		assertFalse(Helper.FileExistsInAssets("slot_none.json"));
	}

	@Test
	public void installApk() {
		Helper.InstallApk("/sdcard/game.apk");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("file:///sdcard/game.apk", intent.getDataString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void imei() {
		// The permission is granted first, as reading the device id needs READ_PHONE_STATE.
		shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf(main.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		assertEquals("356938035643809", Helper.GetIMEI());
	}

	@Test
	public void battery() {
		Helper.RegisterBatteryChanged();
		// level 37 of scale 50 is 37 * 100 / 50 = 74 percent.
		main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50));
		idle();
		assertEquals(74, Helper.getBatteryPercent());
		Helper.UnRegisterBatteryChanaged();
		// After unregistering, a 1 of 50 broadcast no longer changes the stored 74.
		main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 1).putExtra("scale", 50));
		idle();
		assertEquals(74, Helper.getBatteryPercent());
	}

	/** checks the dialog shown is the one with the given text, then presses its allow button */
	void allow(String text) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Read before the click, since the positive button dismisses the dialog; idle then lets
		// the click's follow-up run.
		String msg = shadowOf(dialog).getMessage().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(msg, msg.contains(text));
	}

	/** answers the system's permission request as the system does, every permission alike */
	void answer(int result) {
		// Robolectric records requestPermissions as an activity started for result, here with
		// request code 200.
		IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(200, req.requestCode);
		String[] perms = req.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		assertTrue(Arrays.asList(perms).contains(android.Manifest.permission.READ_PHONE_STATE));
		int[] results = new int[perms.length];
		// Every requested permission gets the same result, so one denial denies them all.
		Arrays.fill(results, result);
		// Delivered to MainActivity.onRequestPermissionsResult, which passes it on to Helper.
		shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
	}

	@Test
	public void permissions() {
		// Reset since both fields are static and an earlier test may have changed them.
		Helper.m_requestNum = 0;
		Helper.m_requestPermission = false;
		// With every manifest permission granted, RequestPermission only sends PermissionCallBack
		// to Unity and shows no dialog.
		Helper.RequestPermission();
		assertEquals(Arrays.asList(CALL), AppRunner.unity());
		// PackageManager.checkPermission grants the app what its manifest asks for; with no asks, nothing
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(PKG).requestedPermissions = new String[0];
		Helper.RequestPermission();
		// The flow traced: the first dialog, a denial, the same dialog, a second denial, then a
		// dialog whose button opens the app's settings page and finishes the activity, with no
		// callback to Unity.
		allow("원활한");
		answer(PackageManager.PERMISSION_DENIED);
		allow("원활한");
		answer(PackageManager.PERMISSION_DENIED);
		allow("[설정]");
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + PKG, settings.getDataString());
		assertTrue(main.isFinishing());
		// A new request starts again from the first dialog, and a grant sends the callback a
		// second time.
		Helper.RequestPermission();
		allow("원활한");
		answer(PackageManager.PERMISSION_GRANTED);
		assertEquals(Arrays.asList(CALL, CALL), AppRunner.unity());
	}

	@Test
	public void touchDuringCg() {
		View content = new View(main);
		// The view consumes every touch, so dispatch returns true unless Helper blocks it.
		content.setOnTouchListener((v, e) -> true);
		main.setContentView(content);
		idle();
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
		assertTrue(main.dispatchTouchEvent(down));
		// While another video plays, touches are dropped and no toast is shown.
		Helper.OtherPlayingStart();
		assertFalse(main.dispatchTouchEvent(up));
		Helper.OtherPlayingOver();
		assertEquals(0, ShadowToast.shownToastCount());
		// During CG the first touch is dropped silently, the second shows the skip toast and ends
		// CG playing, and the next touch passes again.
		Helper.CGPlayingStart();
		assertFalse(main.dispatchTouchEvent(down));
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(main.dispatchTouchEvent(up));
		assertEquals("두번 터치하여 영상 스킵", ShadowToast.getTextOfLatestToast());
		assertFalse(Helper.isCGPlaying);
		assertTrue(main.dispatchTouchEvent(up));
	}

	@Test
	public void homeAndRecentKeys() {
		Helper.RegisterTabKeyReceiver();
		// Of the three reasons only homekey and recentapps reach Unity, as OnCallHomeBack and
		// OnCallMenuBack.
		for (String reason : new String[] { "homekey", "recentapps", "other" }) {
			main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
		}
		idle();
		// With mTabSkip set, homekey sends nothing; it is cleared in finally because the field is
		// static.
		Helper.mTabSkip = true;
		try {
			main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
			idle();
		} finally {
			Helper.mTabSkip = false;
		}
		assertEquals(Arrays.asList("Start.OnCallHomeBack()", "Start.OnCallMenuBack()"), AppRunner.unity());
	}

	@Test
	public void noFtFeature() {
		assertFalse(Helper.isFeature(0x20));
	}
}
