/*
 * Connects a Unity game to the singleton SlotMgr platform SDK and to TalkingData ad tracking,
 * through one shared SlotSDKMgr instance. Init stores the activity and game version and starts the
 * SDK. Later login, pay, logout and exit requests pass plain Unity arguments down as GameInfo,
 * UserPayInfo or raw values. Their SDK callbacks turn result codes into UnitySendMessage calls on
 * the GameObject named by SetUnityGameObjectName, so that name has to be set before any forwarded
 * callback arrives.
 */
package com.telvonor.xgamecq;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jalrimex.slot.common.constant.SlotConst;
import com.jalrimex.slot.common.entry.GameInfo;
import com.jalrimex.slot.common.entry.UserPayInfo;
import com.jalrimex.slot.common.face.ISlotCallback;
import com.jalrimex.slot.common.mgr.SlotMgr;
import com.jalrimex.slot.common.param.LoginInfo;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.time.tp.pkgcheck.face.ICheckResult;
import com.time.tp.pkgcheck.mgr.TpPkgCheckMgr;
import com.unity3d.player.UnityPlayer;

public class SlotSDKMgr {
	
	public void SetUnityGameObjectName(String gameObj) {
		unityGameObjectName = gameObj;
	}
	public void GetGameVer() {
	}
	
	/**
	 * TextUtils.isEmpty treats both null and "" as unset, and either one throws
	 * NullPointerException here instead of sending. Every SDK callback below that forwards to
	 * Unity passes through this check.
	 */
	public void callUnityFunc(String function, String message) {
        if(TextUtils.isEmpty(unityGameObjectName)) {
            throw new NullPointerException("gameObject is null, please set gameObject first");
        }
        UnityPlayer.UnitySendMessage(unityGameObjectName, function, message);
    }
	
	/**
	 * Helper gets the activity before the version name is read from it. That version is stored and
	 * also handed to initSlot. The stored activity is needed later by LoginWithCheck and
	 * InitTalkingData.
	 */
	public void Init(Activity act, boolean isDebug){
		Helper.SetContext(act);
		gameVer = Helper.GetVersionName();
		
		context = act;

		SlotMgr.getInstance().initSlot(act, gameVer, isDebug);
		
		Log.d(Tag, "Init Begin: debug_" + isDebug + ", gameVer_" + gameVer);
	}
	
	public void Login(){
		Log.d(Tag, "Login Called");
		// Only LOGIN_SUC and LOGIN_FAIL reach Unity; any other code is ignored without a message.
		SlotMgr.getInstance().login(new ISlotCallback() {
			@Override
			public void onCallback(int code, Object data, String msg) {
				if (code == SlotConst.LoginRetType.LOGIN_SUC) {
					Log.d(Tag, "Login Success");
					// The SDK data is cast to LoginInfo. Each nullable field is replaced by "", so
					// Unity always gets every key. For example, a missing token gives
					// "slotToken":"". loginTime holds the getTime() value of the login time, or ""
					// when there is none.
					LoginInfo lf = (LoginInfo) data;
					JSONObject jo = new JSONObject();
					try{
						jo.put("slotOpenid", (lf.getSlotOpenid() == null) ? "" : lf.getSlotOpenid());
						jo.put("slotToken", (lf.getSlotToken() == null) ? "" : lf.getSlotToken());
						jo.put("sdkOpenid", (lf.getSdkOpenid() == null) ? "" : lf.getSdkOpenid());
						jo.put("sdkParam", (lf.getSdkParam() == null) ? "" : lf.getSdkParam());
						jo.put("loginTime", (lf.getLoginTime() == null) ? "" : lf.getLoginTime().getTime());
						jo.put("loginStatus", lf.getLoginStatus());
						jo.put("sdkId", lf.getSdkId());
						jo.put("childId", lf.getChildId());
						jo.put("gameId", (lf.getGameId() == null) ? "" : lf.getGameId());
						jo.put("dataJson", (lf.getDataJson() == null) ? "" : lf.getDataJson());
						jo.put("desc", msg);
					}catch(Exception e) {
						e.printStackTrace();
					}
					callUnityFunc("onLoginSuccess", jo.toString());
				} else if (code == SlotConst.LoginRetType.LOGIN_FAIL) {
					Log.d("MainActivity", "Login Failed");
					// The failure payload carries only the SDK message, under "desc".
					JSONObject jo = new JSONObject();
					try{
						jo.put("desc", msg);
					}catch(Exception e) {
					}
					callUnityFunc("onLoginFailed", jo.toString());
				}

			}
		});
	}
	
	/**
	 * Copies the role fields into a new GameInfo, without fight data, and sends it with the
	 * separate string sdkId.
	 */
	public void SendLoginLog(String accountId, String roleId, String roleName, String roleLevel,
	    		   String vipLevel, int userMoney, String zoneId, String zoneName, String roleCTime, String roleLevelMTime,
				    String guildId, String guildName, String guildLevel, String guildLeader,
	    		   String extraData, String sdkId){
		Log.d(Tag, "SendLoginLog Called");
		GameInfo myInfo = new GameInfo();
		myInfo.setAccountId(accountId);
		myInfo.setRoleId(roleId);
		myInfo.setRoleName(roleName);
		myInfo.setRoleLevel(roleLevel);
		myInfo.setVipLevel(vipLevel);
		myInfo.setUserMoney(userMoney);
		myInfo.setZoneId(zoneId);
		myInfo.setZoneName(zoneName);
		myInfo.setRoleCTime(roleCTime);
		myInfo.setRoleLevelMTime(roleLevelMTime);
		myInfo.setGuildId(guildId);
		myInfo.setGuildName(guildName);
		myInfo.setGuildLevel(guildLevel);
		myInfo.setGuildLeader(guildLeader);
		myInfo.setExtraData(extraData);
		SlotMgr.getInstance().sendLoginLog(myInfo, sdkId);
	}
	
	/**
	 * Same role fields as SendLoginLog plus fightData, reported without an sdk id.
	 */
	public void SubmitGameInfo(String accountId, String roleId, String roleName, String roleLevel,
			String vipLevel, int userMoney, String zoneId, String zoneName, String roleCTime, String roleLevelMTime,
			String guildId, String guildName, String guildLevel, String guildLeader,
		    String fightData, String extraData){
		Log.d(Tag, "SubmitGameInfo Called");
		GameInfo myInfo = new GameInfo();
		myInfo.setAccountId(accountId);
		myInfo.setRoleId(roleId);
		myInfo.setRoleName(roleName);
		myInfo.setRoleLevel(roleLevel);
		myInfo.setVipLevel(vipLevel);
		myInfo.setUserMoney(userMoney);
		myInfo.setZoneId(zoneId);
		myInfo.setZoneName(zoneName);
		myInfo.setRoleCTime(roleCTime);
		myInfo.setRoleLevelMTime(roleLevelMTime);
		myInfo.setGuildId(guildId);
		myInfo.setGuildName(guildName);
		myInfo.setGuildLevel(guildLevel);
		myInfo.setGuildLeader(guildLeader);
		myInfo.setFightData(fightData);
		myInfo.setExtraData(extraData);
		SlotMgr.getInstance().submitGameInfo(myInfo);
	}
	
	/**
	 * Builds two SDK objects. GameInfo describes the paying role, and UserPayInfo describes the
	 * order. In the order, productId becomes the fixed product id, serverUrl the callback URL,
	 * orderId the order number and cardNo the money card number.
	 */
	public void Pay(String accountId, String roleId, String roleName, String roleLevel,
			String vipLevel, int userMoney, String zoneId, String zoneName, String roleCTime, String roleLevelMTime,
		    String guildId, String guildName, String guildLevel, String guildLeader, String extraData,
		    int price, int count, String productName, String productId, String serverUrl,
		    String orderId, String extra, int sdkId, String cardNo){
		Log.d(Tag, "Pay Begin:");
		
		GameInfo myInfo = new GameInfo();
		
		myInfo.setAccountId(accountId);
		myInfo.setRoleId(roleId);
		myInfo.setRoleName(roleName);
		myInfo.setRoleLevel(roleLevel);
		myInfo.setVipLevel(vipLevel);
		myInfo.setUserMoney(userMoney);
		myInfo.setZoneId(zoneId);
		myInfo.setZoneName(zoneName);
		myInfo.setRoleCTime(roleCTime);
		myInfo.setRoleLevelMTime(roleLevelMTime);
		myInfo.setGuildId(guildId);
		myInfo.setGuildName(guildName);
		myInfo.setGuildLevel(guildLevel);
		myInfo.setGuildLeader(guildLeader);
		myInfo.setExtraData(extraData);
		
		UserPayInfo info = new UserPayInfo();
		info.setExt(extra);
		info.setCallbackUrl(serverUrl);
		info.setFixProductDiyId(productId);
		info.setProductName(productName);
		info.setPrice(price);
		info.setCount(count);
		info.setOrderNum(orderId);
		info.setMoneyCardNum(cardNo);
		ISlotCallback paycallback = new ISlotCallback() {

			@Override
			public void onCallback(int code, Object data, String msg) {
				Log.d(Tag, "Pay Callback Called:");
				if (code == SlotConst.PayRet.PAY_SUC) {
					callUnityFunc("onPaySuccess", msg);
				} else if (code == SlotConst.PayRet.PAY_FAIL) {
					callUnityFunc("onPayFailed", msg);
				} else if (code == SlotConst.PayRet.PAY_ING) {
					// payment still in progress, nothing to report yet
				} else if (code == SlotConst.PayRet.PAY_CANCEL) {
				    callUnityFunc("onPayCancel", msg);
				} else {
					Log.v(Tag, "PayRet Unknown:");
				}
			}

		};

		// sdkId 0 uses the default pay channel
		Log.d(Tag, "Slot Pay Called,pay sdk id is:" + sdkId);
		// For example, sdkId 0 calls the overload without an id, while 5 is passed explicitly to
		// choose that channel.
		if (sdkId == 0) {
		    SlotMgr.getInstance().pay(info, myInfo, paycallback);
		} else {
		    SlotMgr.getInstance().pay(sdkId, info, myInfo, paycallback);
		}
	}
	
	/**
	 * Forwards its arguments unchanged. Both the string sdkid and the int sdkId go to the SDK,
	 * which accepts the two.
	 */
	public void SendPayLog(String orderId, int amount, int status, String extra, String cpOrderId,
			String cpId, int sdkChildId, String sdkid, int sdkId){
		Log.d(Tag, "SendPayLog Called");
		SlotMgr.getInstance().sendPayLog(orderId, amount, status, extra, cpOrderId, cpId, sdkChildId, sdkid, sdkId);
	}
	
	public void Logout(){
		Log.d(Tag, "Logout Called");
		SlotMgr.getInstance().logout();
	}
	
	public boolean GetSupportLogout() {
		Log.d(Tag, "GetSupportLogout Called");
		return SlotMgr.getInstance().getSupportLogout();
	}
	
	/**
	 * Logout results reach Unity only through the callback registered here, mapped to
	 * onLogoutSuccess or onLogoutFailed. Other codes are dropped.
	 */
	public void SetLogoutCallback(){
		SlotMgr.getInstance().setLogoutCallback(new ISlotCallback() {

			@Override
			public void onCallback(int code, Object data, String msg) {
				Log.d(Tag, "LOGOUTCALLBACK Called");
				if (code == SlotConst.LogoutRetType.LOGOUT_SUC) {
					Log.d(Tag, "LOGOUT_SUC");
					callUnityFunc("onLogoutSuccess", msg);
				} else if (code == SlotConst.LogoutRetType.LOGOUT_FAIL) {
					Log.d(Tag, "LOGOUT_FAIL");
					callUnityFunc("onLogoutFailed", msg);
				}
			}

		});
	}
	
	public boolean GetSupportShowAccountCenter() {
		Log.d(Tag, "GetSupportShowAccountCenter Called");
		return SlotMgr.getInstance().isSupportShowAccountCenter();
	}
	
	public void ShowAccountCenter() {
		Log.d(Tag, "ShowAccountCenter Called");
		SlotMgr.getInstance().showAccountCenter();
	}
	
	public String GetTalkingDataAppId(){
    	Log.d(Tag, "GetTalkingDataAppId Called");
		String appId = SlotMgr.getInstance().getJtc().getTalkingDataAppId();
		Log.d(Tag, appId);
		return appId;
	}
	
	public String GetTalkingDataChId() {
    	Log.d(Tag, "GetTalkingDataChId Called");
    	String chId = SlotMgr.getInstance().getJtc().getDcChannel();
    	Log.d(Tag, chId);
    	return chId;
    }
	
	public int GetSdkId() {
	    Log.d(Tag, "GetSdkId Called");
	    // Reports the id of the first supported login type only.
	    return SlotMgr.getInstance().getSupportLoginTypes().get(0).getId();
	}
	
	public String GetDiyChId() {
	    Log.d(Tag, "GetDiyChId Called");
	    return SlotMgr.getInstance().getJtc().getChId();
	}
	
	/**
	 * Relies on Init having stored the activity, which is cast back here. The channel id from
	 * GetDiyChId must parse as an int, or Integer.parseInt throws NumberFormatException. Login
	 * runs only after the package check succeeds.
	 */
	public void LoginWithCheck() {
		TpPkgCheckMgr.getInstance().initTpPkgCheck((Activity)this.context, SlotMgr.getInstance().getJtc().getDcGameKindId(), 
		        Integer.parseInt(GetDiyChId()),
                new ICheckResult() {

            @Override
            public void onFal() {
                // A failed check is only logged, so Unity gets no login callback in this case.
                Log.d(Tag, "package check failed");
                
            }

            @Override
            public void onSuc() {
                Log.d(Tag, "package check success");
                Login();
            }
            
        });
    }
	
	public void Exit(){
		Log.d(Tag, "OnNewExit Called");
		// GAME_EXIT tells Unity to run OnGameExit. SDK_EXIT is only logged.
		SlotMgr.getInstance().OnNewExit(new ISlotCallback() {

			@Override
			public void onCallback(int code, Object data, String msg) {
				if (code == SlotConst.ExitRetType.GAME_EXIT) {
					Log.d(Tag, "GAME_EXIT");
					callUnityFunc("OnGameExit", msg);
				} else if (code == SlotConst.ExitRetType.SDK_EXIT) {
					Log.d(Tag, "SDK_EXIT");
				}
			}

		});
	}
	
	/**
	 * Passes straight through to the SDK's onExitRelease.
	 */
	public void OnExitRealse() {
		Log.d(Tag, "OnExitRealse Called");
		SlotMgr.getInstance().onExitRelease();
	}
	
	public void PayToTalkData(String orderId, String currencyType, int price, String paymentType, String extras) {
		// Reports a payment to TalkingData with the caller's order id, currency type, price,
		// payment type and extras, unchanged.
		TalkingDataAppCpa.onPay(orderId, currencyType, price, paymentType, extras);
	}
	
	/**
	 * Uses the context stored by Init, so call this after Init.
	 */
	public void InitTalkingData(String appID, String channelID) {
		TalkingDataAppCpa.init(context, appID, channelID);
	}
	
	public void LoginToTalkData(String accountId) {
		// The next three methods report login, role creation and registration events to
		// TalkingData, passing one string through unchanged.
		TalkingDataAppCpa.onLogin(accountId);
	}
	
	public void CreateRoleToTalkData(String roleName) {
		TalkingDataAppCpa.onCreateRole(roleName);
	}
	
	public void RegisterToTalkData(String accountId) {
		TalkingDataAppCpa.onRegister(accountId);
	}
	
	/**
	 * supportvPluse and supportOppo both return the same supportOther() result.
	 */
	private boolean supportvPluse() {
		return SlotMgr.getInstance().supportOther();
	}
	
	private boolean supportOppo() {
		return SlotMgr.getInstance().supportOther();
	}
	
	// Oppo Fun
	private boolean OppoCenterLogin() {
		// The untyped result of other("other3") is cast and unboxed, so a null result would throw
		// here.
		return (Boolean)SlotMgr.getInstance().other("other3");
	}
	
	private void GotoOppoCenter() {
		// Sends the "other4" request to the SDK and ignores whatever it returns.
		SlotMgr.getInstance().other("other4");
	}
	
	// vPlus Fun
	private void vPluseClick(int choose) {
		// Only 1 and 2 send a request; any other value does nothing.
		if (choose == 1) {
			SlotMgr.getInstance().other("other1");
		} else if (choose == 2) {
			SlotMgr.getInstance().other("other2");
		}
	}
	
	
	/**
	 * Set only by Init and used afterwards by LoginWithCheck and InitTalkingData.
	 */
	private Context context;
	private String gameVer;
	/**
	 * The GameObject that callUnityFunc sends every forwarded result to.
	 */
	private String unityGameObjectName;
	
	private static SlotSDKMgr instance;
	
	private SlotSDKMgr() {
	}
	
	/**
	 * The instance is created on the first call, and every later call returns that same object.
	 */
	public static SlotSDKMgr getInstance() {
		if (instance == null) {
			instance = new SlotSDKMgr();
		}
		return instance;
	}
	
	private String Tag = "com.telvonor.xgamecq.MainActivity";
}
