package com.jalrimex.slot.common.mgr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.jalrimex.slot.common.base.SlotSdkBase;
import com.jalrimex.slot.common.constant.SlotConst;
import com.jalrimex.slot.common.constant.SlotSdkId;
import com.jalrimex.slot.common.entry.GameInfo;
import com.jalrimex.slot.common.entry.ServerPayInfo;
import com.jalrimex.slot.common.entry.SubPkgConfigRes;
import com.jalrimex.slot.common.entry.UserPayInfo;
import com.jalrimex.slot.common.face.ISlotCallback;
import com.jalrimex.slot.common.face.ISlotPay;
import com.jalrimex.slot.common.param.JsonToClient;
import com.jalrimex.slot.common.param.SdkParam;
import com.jalrimex.slot.common.param.SdkParamServer;
import com.jalrimex.slot.common.utils.SLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's centre: holds the config, creates the channel SDKs and hands the game's calls to them.
 * The first configured channel is the default one.
 */
public class SlotMgr {

	/** login and pay modes, read from the slot server by AsyncTaskProxy.initParams */
	public static int slotLogin = 0;
	public static int slotPay = 0;
	/** set, and the lock notified, once the modes are read (or their reading failed) */
	public static volatile boolean isInit = false;
	public static final Object slotLoadConfigLock = new Object();
	/** how long login and pay wait for the modes */
	private static final long INIT_WAIT_MS = 15000;

	private static SlotMgr instance;

	private JsonToClient jtc;
	private String preLog;
	private Activity activity;
	private String gameVer;
	private final Map<Integer, SlotSdkBase<?>> sdks = new HashMap<Integer, SlotSdkBase<?>>();
	private final List<SlotSdkId> supportLoginTypes = new ArrayList<SlotSdkId>();
	private ISlotCallback logoutCallback;
	private ISlotCallback payCallback;

	public final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Object[] data = (Object[]) msg.obj;
			switch (msg.what) {
			case 1:
				loginSdk((Integer) data[0], (ISlotCallback) data[1]);
				break;
			case 4:
				if ((Boolean) data[0]) {
					((ISlotPay) data[2]).pay((ServerPayInfo) data[3], payCallback);
				} else {
					payCallback.onCallback(SlotConst.PayRet.PAY_FAIL, null, (String) data[1]);
				}
				break;
			case 16:
				sdk((Integer) data[0]).requestAds((ViewGroup) data[1], (Integer) data[2]);
				break;
			case 18:
				sdk((Integer) data[0]).queryPoints((Integer) data[1]);
				break;
			case 19:
				sdk((Integer) data[0]).consumePoint((Integer) data[1], (Integer) data[2]);
				break;
			case 20:
				sdk((Integer) data[0]).awardPoints((Integer) data[1], (Integer) data[2]);
				break;
			case 25:
				showTips((SubPkgConfigRes) data[0], (Integer) data[1], (ISlotCallback) data[2]);
				break;
			}
		}
	};

	public static SlotMgr getInstance() {
		if (instance == null)
			instance = new SlotMgr();
		return instance;
	}

	/**
	 * Creates each configured channel SDK and registers its id, then reads the login and pay
	 * modes from the slot server in the background.
	 */
	public void initSlot(Activity act, String gameVer, boolean isDebug) {
		this.activity = act;
		this.gameVer = gameVer;
		if (isDebug)
			SLog.i(preLog);
		isInit = false;
		sdks.clear();
		supportLoginTypes.clear();
		for (SdkParamServer server : SlotParamMgr.getInstance().getSdkParamList()) {
			SdkParam param = server.getSdkParam();
			try {
				SlotSdkBase<?> sdk = (SlotSdkBase<?>) Class.forName(param.getSdkProxyClass()).newInstance();
				sdk.init(act, server);
				sdks.put(param.getSdkId(), sdk);
				supportLoginTypes.add(new SlotSdkId(param.getSdkId(), param.getShowName()));
			} catch (Exception e) {
				e.printStackTrace();
				SLog.i("sdk " + param.getSdkProxyClass() + " create fail");
			}
		}
		AsyncTaskProxy.initParams(jtc.getGameId(), jtc.getChId(), gameVer, mHandler, act);
	}

	private void waitForInit() {
		synchronized (slotLoadConfigLock) {
			if (!isInit) {
				try {
					slotLoadConfigLock.wait(INIT_WAIT_MS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	private int defaultSdkId() {
		return supportLoginTypes.get(0).getId();
	}

	private SlotSdkBase<?> sdk(int sdkId) {
		return sdks.get(sdkId);
	}

	private SlotSdkBase<?> sdk() {
		return sdk(defaultSdkId());
	}

	public void login(ISlotCallback callback) {
		waitForInit();
		AsyncTaskProxy.initTipsAndLogin(jtc.getGameId(), jtc.getChId(), gameVer, mHandler, defaultSdkId(), callback);
	}

	private void loginSdk(int sdkId, ISlotCallback callback) {
		sdk(sdkId).login(callback);
	}

	/** the tip; confirming it counts the click at the slot server and logs in */
	private void showTips(final SubPkgConfigRes tips, final int sdkId, final ISlotCallback callback) {
		new AlertDialog.Builder(activity)
				.setTitle(tips.getTitle())
				.setMessage(tips.getContent())
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AsyncTaskProxy.updateClickCount(tips.getConfigId());
						loginSdk(sdkId, callback);
					}
				})
				.show();
	}

	public void pay(UserPayInfo info, GameInfo gameInfo, ISlotCallback callback) {
		pay(defaultSdkId(), info, gameInfo, callback);
	}

	public void pay(int sdkId, UserPayInfo info, GameInfo gameInfo, ISlotCallback callback) {
		waitForInit();
		payCallback = callback;
		SlotSdkBase<?> sdk = sdk(sdkId);
		AsyncTaskProxy.asyncTask(info, sdkId, (ISlotPay) sdk, sdk, mHandler, gameInfo);
	}

	public void setLogoutCallback(ISlotCallback callback) {
		logoutCallback = callback;
	}

	public void logout() {
		sdk().logout(logoutCallback);
	}

	public boolean getSupportLogout() {
		return sdk().supportLogout();
	}

	public boolean isSupportShowAccountCenter() {
		return sdk().supportAccountCenter();
	}

	public void showAccountCenter() {
		sdk().showAccountCenter();
	}

	public void OnNewExit(ISlotCallback callback) {
		sdk().exit(callback);
	}

	public void onExitRelease() {
		for (SlotSdkBase<?> sdk : sdks.values()) {
			sdk.release();
		}
	}

	public boolean supportOther() {
		return sdk().supportOther();
	}

	public Object other(String name) {
		return sdk().other(name);
	}

	public void sendLoginLog(GameInfo gameInfo, String sdkId) {
		SlotDataLogMgr.sendLoginLog(gameInfo, sdkId);
	}

	public void submitGameInfo(GameInfo gameInfo) {
		SlotDataLogMgr.sendRoleLog(gameInfo);
		sdk().submitRoleInfo(gameInfo);
	}

	public void sendPayLog(String orderId, int amount, int status, String extra, String cpOrderId,
			String cpId, int sdkChildId, String sdkid, int sdkId) {
		SlotDataLogMgr.sendPayLog(orderId, amount, status, extra, cpOrderId, cpId, sdkChildId, sdkid, sdkId);
	}

	public List<SlotSdkId> getSupportLoginTypes() {
		return supportLoginTypes;
	}

	public JsonToClient getJtc() {
		return jtc;
	}

	public void setJtc(JsonToClient jtc) {
		this.jtc = jtc;
	}

	public void setPreLog(String preLog) {
		this.preLog = preLog;
	}
}
