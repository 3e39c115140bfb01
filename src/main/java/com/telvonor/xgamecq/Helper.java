/*
 * Provides static helpers that a Unity game calls, all working through the one Activity stored by
 * SetContext. They cover package version and signature lookups, free storage and total RAM, reads
 * from the APK assets and the expansion zip, battery and system-dialog receivers, and a runtime
 * permission flow. Most methods use mActivity without a null check, so SetContext must run first.
 * The permission flow runs RequestPermission, then CheckAllPermission, then either
 * UnityPermissionCall or a dialog that calls requestPermissions. The activity's result then comes
 * back through OnRequestPermissionsResult1, which forwards it only while m_requestPermission is
 * set.
 */
package com.telvonor.xgamecq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.jalrimex.slot.common.utils.FileUtil;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Helper {
	/**
	 * Shared by RegisterBatteryChanged and UnRegisterBatteryChanaged; it is created once on first
	 * registration and reused after that.
	 */
	private static BatteryPercent receiver;
	/**
	 * Written only by BatteryPercent.onReceive and read by getBatteryPercent; it holds a
	 * whole-number percentage.
	 */
	private static int batteryPercent;
	public static int getBatteryPercent() {
		return batteryPercent;
	}
	/**
	 * Set by SetContext and used as the Context by nearly every helper here; methods without a
	 * null check throw NullPointerException if it is still unset.
	 */
	private static Activity mActivity;
	
	public static void SetContext(Activity act){
		mActivity = act;
	}
	
	/**
	 * Returns "" rather than null before SetContext, so callers such as GetObbFileName and the
	 * contains("12") checks never get null.
	 */
	public static String GetPackageName(){
		if(mActivity == null)
			return "";
		return mActivity.getPackageName();
	}
	
	/**
	 * Returns "" both when there is no activity and when the lookup throws; the failure is only
	 * logged.
	 */
	public static String GetVersionName(){
		try{
			if(mActivity != null){
				PackageInfo packInfo = mActivity.getPackageManager().getPackageInfo(GetPackageName(), 0);
	    		return packInfo.versionName;
			}
		} catch (Exception e)  {
			Log.v("Helper", "call " + "GetVersionName" + "() failed! ");
		}
		return "";
	}
	
	/**
	 * Uses the same lookup as GetVersionName, with 0 for no activity or a failed lookup;
	 * GetObbFileName and GetExpansionAssets both use this value.
	 */
	public static int GetVersionCode(){
		try {
			if(mActivity != null){
				PackageInfo packInfo = mActivity.getPackageManager().getPackageInfo(GetPackageName(), 0);
	    		return packInfo.versionCode;
			}
		} catch (Exception e) {
			Log.v("Helper", "call " + "getVersionCode" + "() failed! ");
		}
		return 0;
	}
	
	/**
	 * Joins the hex text of every signing certificate with no separator between them; any
	 * exception is swallowed and gives "".
	 */
	public static String GetSigned(){
		try{
			if(mActivity != null){
				PackageInfo packinfo = mActivity.getPackageManager().getPackageInfo(GetPackageName(), PackageManager.GET_SIGNATURES);
				Signature[] sigs = packinfo.signatures;
				StringBuilder builder = new StringBuilder();
				for(Signature sig:sigs)
				{
					builder.append(sig.toCharsString()); 
				}
				
				return builder.toString();
			}
		}catch(Exception e){
		}
		return "";
	}
	
	
	/**
	 * Reads an integer manifest meta-data entry and returns it as decimal text; a missing key
	 * gives Bundle.getInt's default, so "0" comes back, as it also does when the package lookup
	 * fails.
	 */
	public static  String GetMetaInfo(String key){
		int value = 0;
		try {  
            ApplicationInfo appInfo = mActivity.getPackageManager()  
                    .getApplicationInfo(mActivity.getPackageName(),  
                            PackageManager.GET_META_DATA);  
            value = appInfo.metaData.getInt(key);
            Log.d("Tag", key+" : "+value);
        } catch (NameNotFoundException e) {  
			e.printStackTrace();
		}
		
		return value+"";
	}

	public static long GetInnerSpace(){
		Log.d("Helper", "GetInnerSpace Called");
		return GetSpace(Environment.getDataDirectory());
	}
	/**
	 * Gives 0 for any storage state other than mounted, which includes read-only or removed media.
	 */
	public static long GetExternalSpace(){
		Log.d("Helper", "GetExternalSpace Called");
		if( ExternalMemoryAvailable() ){
			return GetSpace(Environment.getExternalStorageDirectory());
		}
		else
		{
			Log.d("Helper", "ExternalMemoryNotAvailable");
			return 0 ;
		}
	}
	
	/**
	 * A read-only mount does not equal MEDIA_MOUNTED, so it counts as unavailable.
	 */
	static boolean ExternalMemoryAvailable() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}
	
	public static String GetObbPath(){
		String data = mActivity.getObbDir().getPath();
		Log.v("debug ", data);
		return data ;
	}
	
	public static String GetAbsoluteObbPath(){
		String data = mActivity.getObbDir().getAbsolutePath();
		Log.v("debug", "Abs ObbPath is ");
		Log.v("debug", data);
		return data ;
	}
	
	/**
	 * Follows the expansion naming "main.<versionCode>.<package>.obb"; for example, version code
	 * 12 and package a.b.c give "main.12.a.b.c.obb", and without an activity the result is
	 * "main.0..obb".
	 */
	public static String GetObbFileName(){
		int versionCode = GetVersionCode();
		
		String data = "main."+versionCode +"."+GetPackageName()+".obb";
		Log.v("debug", "ObbFile name is ");
		Log.v("debug", data);
		return data;
	}
	
	/**
	 * Free space is the block size times the available blocks, multiplied as long so it cannot
	 * overflow int; for example, 4096-byte blocks × 1,000,000 free blocks = 4,096,000,000 bytes.
	 */
	static long GetSpace(File path){
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks ; 
	}
	
	public static long GetTotalMemory() {
	    String memInfoPath = "/proc/meminfo";// 系统内存信息文件
	    String firstLine;
	    String[] fields;
	    long totalMemory = 0;
	    try {
	        FileReader fileReader = new FileReader(memInfoPath);
	        BufferedReader bufferedReader = new BufferedReader(
	                fileReader, 8192);
	        firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

	        // A line such as "MemTotal:   3857412 kB" splits into ["MemTotal:", "3857412", "kB"],
	        // so fields[1] is the number; an unreadable file leaves the result at 0.
	        fields = firstLine.split("\\s+");
	        
	        totalMemory = Integer.parseInt(fields[1]);// 获得系统总内存，单位是KB
	        bufferedReader.close();
	        fileReader.close();

	    } catch (IOException e) {
	    }
	    return totalMemory;
	}
	
	public static void InstallApk(String path){
		if(mActivity == null){
			Log.d("Helper", "mActivity is null,Call SetContext First!");
			return;
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		String filePath = "file://"+path;
		intent.setDataAndType(Uri.parse(filePath),"application/vnd.android.package-archive"); 
		mActivity.startActivity(intent);
	}
	
	/**
	 * Filled lazily by GetExpansionAssets and kept after that; all three Zip readers read this
	 * field directly.
	 */
	static ZipResourceFile expansionFile = null; // This APK's ZIP-formatted expansion file
	/**
	 * True while a permission request is pending; OnRequestPermissionsResult1 forwards a result
	 * only while it is set, and clears it, so each result is handled once.
	 */
	static boolean m_requestPermission = false;
	/**
	 * Counts forwarded permission results; once it reaches 2 and a denial remains, the settings
	 * dialog replaces the retry dialog.
	 */
	static int m_requestNum = 0;
	/**
	 * Set and cleared by the four calls below and read by dispatchTouchEvent.
	 */
	public static boolean isCGPlaying = false;
	public static boolean isOtherPlaying = false;
	/**
	 * Both fields are created by RegisterTabKeyReceiver, and each call replaces them.
	 */
	public static HomeWatcherReceiver mHomeWatcherReceiver = null;
	public static IntentFilter mHomeBtnIntentFilter = null;
	public static void CGPlayingStart(){
		isCGPlaying = true;
	}
	public static void CGPlayingOver(){
		isCGPlaying = false;
	}
	public static void OtherPlayingStart(){
		isOtherPlaying = true;
	}
	public static void OtherPlayingOver(){
		isOtherPlaying = false;
	}
	
	/**
	 * getDeviceId needs READ_PHONE_STATE, which is one of the entries in the permissions array
	 * below.
	 */
	public static String GetIMEI(){
		TelephonyManager telephonyManager = ( TelephonyManager ) mActivity.getSystemService(Context.TELEPHONY_SERVICE);    
		return telephonyManager.getDeviceId();
	}
	public static void RegisterBatteryChanged(){
				IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
				// Every call registers the same receiver, so UnRegisterBatteryChanaged removes it
				// whole. ACTION_BATTERY_CHANGED is sticky, so onReceive runs
				// with the current level soon after registering. Until then getBatteryPercent
				// returns 0.
				if(receiver == null) receiver = new BatteryPercent();
				mActivity.registerReceiver(receiver,filter);
	}		
    /**
     * Turns the broadcast's level and scale extras into the value stored in batteryPercent.
     */
    private static class BatteryPercent extends BroadcastReceiver
    {
          @Override
          public void onReceive(Context context, Intent intent)
          {
            // Multiplying before dividing keeps integer precision: level 37 with scale 50 gives
            // 3700 / 50 = 74, while 37 / 50 * 100 would give 0.
            batteryPercent = intent.getExtras().getInt("level")*100 / intent.getExtras().getInt("scale");
          }
      }
    
    /**
     * RegisterBatteryChanged must have run first; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public static void UnRegisterBatteryChanaged(){
    	  mActivity.unregisterReceiver(receiver);
    }
    
    public static void OnDestroy(){
    	
    }
    
    public static String UnityGetObbPath(){
		String data = mActivity.getObbDir().getPath();
		Log.i("debug", data);
		return data ;
	}

    /**
     * Lists only the root of the assets folder, so a name inside a subfolder is never found; the
     * match is exact and case-sensitive, and an IOException gives false.
     */
    public static boolean FileExistsInAssets(String apkName) {
		try {
			String[] files = mActivity.getAssets().list("");			
			return Arrays.asList(files).contains(apkName);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}		
	}
    
    /* 获得的所有资源文件 */
    static ZipResourceFile GetExpansionAssets(){
    	// Builds expansionFile on first use from APKExpansionSupport with the current version code
    	// and 0; a failure leaves the field null, so the next call tries again.
    	try {
			if(null == expansionFile)
				expansionFile =  APKExpansionSupport.getAPKExpansionZipFile(mActivity, GetVersionCode(), 0);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}				
		return expansionFile;
    }    
    
    /**
     * Paths inside the expansion zip carry an "assets/" prefix, so "cfg/a.txt" is looked up as
     * "assets/cfg/a.txt".
     */
    public static String GetTextFromZipAssets(String filename){
    	String r = "";
    	try {
    		String path = "assets/" + filename;
    		Log.e("xgamecq.Helper GetTextFromZipAssets() path : ", path);
    		GetExpansionAssets(); 		
    		// This reads the static field that GetExpansionAssets fills, not its return value. If
    		// opening failed, the exception is caught and "" is returned.
    		InputStream open = expansionFile.getInputStream(path);
    		// Read to the end: on a compressed entry available() is not its size and one read()
    		// may stop short.
    		r = new String(FileUtil.readAll(open), "UTF-8");
    		open.close();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return r;
    }
    
    /**
     * Uses the same lookup as GetTextFromZipAssets but returns the raw bytes, or null on any
     * failure.
     */
    public static byte[] GetBytesFromZipAssets(String filename){
    	byte[] buffer = null;
    	try {
    		String path = "assets/" + filename;
    		Log.e("xgamecq.Helper GetBytesFromZipAssets() path : ", path);
    		GetExpansionAssets();   		
    		InputStream open = expansionFile.getInputStream(path);
    		buffer = FileUtil.readAll(open);
    		open.close();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return buffer;
    }
    
    /**
     * Lists the entries that getEntriesAt returns for "assets/<path>/" and cuts that prefix off
     * each name; the result is null on failure, and a null entry leaves a null slot.
     */
    public static String[] GetFilesFromZipAssets(String path){
    	String[] files = null;
    	try {
    		String path_ = "assets/" + path + "/";
    		Log.e("xgamecq.Helper GetFilesFromZipAssets() path : ", path_);
    		GetExpansionAssets();	
    	    ZipResourceFile.ZipEntryRO[] entries = expansionFile.getEntriesAt(path_);
    	    
    	    // For path "ui" the prefix "assets/ui/" is 10 characters, so the entry
    	    // "assets/ui/a.png" yields "a.png".
    	    int offset = path_.length();
    	    
    	    files = new String[entries.length];
    	    for(int i = 0; i < files.length; i++){
    	    	if(entries[i] != null)
    	    		files[i] = entries[i].mFileName.substring(offset);
    	    } 	    
    	}catch(Exception e){
    		e.printStackTrace();
    	}
		return files;
    }
    
    

    /**
     * Reads from the APK's own assets folder, not from the expansion zip; gives "" on any failure.
     */
    public static String GetTextFromAssets(String filename){
    	String r = "";
    	try {
    		InputStream open = mActivity.getAssets().open(filename);
    		int size = open.available();
    		byte[] buffer = new byte[size];
    		open.read(buffer);
    		open.close();
    		r = new String(buffer, "UTF-8");
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return r;
    }
    
    /**
     * Reads the same source as GetTextFromAssets but returns the raw bytes, or null on failure.
     */
    public static byte[] GetBytesFromAssets(String filename){
    	byte[] buffer = null;
    	try {
    		InputStream open = mActivity.getAssets().open(filename);
    		int size = open.available();
    		buffer = new byte[size];
    		open.read(buffer);
    		open.close();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return buffer;
    }
    
    /**
     * Returns the names directly under path in the APK assets ("" means the root), or null on
     * failure.
     */
    public static String[] GetFilesFromAssets(String path){
    	String[] files = null;
    	try {
    	    files = mActivity.getAssets().list(path);	    	        
    	}catch(Exception e){
    		e.printStackTrace();
    	}
		return files;
    }
    
    /**
     * Finds android.util.FtFeature by reflection and calls isFeatureSupport(int) with the class as
     * receiver; any reflection failure is logged and gives false, so a device without that class
     * reports false.
     */
    public static boolean isFeature(int ftType) {
		try {
			Class<?> clz = Class.forName("android.util.FtFeature");
			Method m = clz.getMethod("isFeatureSupport", int.class);
			return (Boolean) m.invoke(clz, ftType);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}
//	*******************************************************************************************************************

	private static final int PERMISSION_REQUEST_CODE = 200;


	/**
	 * CheckAllPermission checks these in order, and requestPermissions asks for all of them in one
	 * call.
	 */
	private static final String[] permissions = {
		android.Manifest.permission.INTERNET,
		android.Manifest.permission.READ_PHONE_STATE,
		android.Manifest.permission.READ_EXTERNAL_STORAGE,
		android.Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	/**
	 * Indexes 0 and 2 are the first-request messages and 1 and 3 the go-to-settings messages; 0
	 * and 1 are chosen when the package name contains "12", otherwise 2 and 3. Index 4 is the
	 * title, 5 the negative button and 6 the positive button.
	 */
	private static final String[] tips = {
			"미르의전설2 리부트(12)가 원활한 플레이 환경을 제공하기 위해 다음 권한을 요청 합니다. 해당 권한들은 고객님의 어떤 정보를 가져 오지 않습니다. 안심하고 허용해 주세요.\n\n1. 기기 사진, 미디어, 파일 엑세스\n2. 전화걸기 및 관리",
			"미르의전설2 리부트(12)가 기기 사진, 미디어, 파일 액세스/전화걸기및 관리 사용 권한을 요청 합니다. 권한 요청 거부 시, 게임 서비스이용에 제한이 발생할 수 있습니다.[설정] > [어플리케이션] > [앱정보]에서 권한 설정을 허용해 주세요! \n\n1. 기기 사진, 미디어, 파일 엑세스\n2. 전화걸기 및 관리",
			"미르의전설2 리부트(18)가 원활한 플레이 환경을 제공하기 위해 다음 권한을 요청 합니다. 해당 권한들은 고객님의 어떤 정보를 가져 오지 않습니다. 안심하고 허용해 주세요.\n\n1. 기기 사진, 미디어, 파일 엑세스\n2. 전화걸기 및 관리",
			"미르의전설2 리부트(18)가 기기 사진, 미디어, 파일 액세스/전화걸기및 관리 사용 권한을 요청 합니다. 권한 요청 거부 시, 게임 서비스이용에 제한이 발생할 수 있습니다.[설정] > [어플리케이션] > [앱정보]에서 권한 설정을 허용해 주세요! \n\n1. 기기 사진, 미디어, 파일 엑세스\n2. 전화걸기 및 관리",
			"권한허용", "종료", "허용"
	};
	
	/**
	 * Sets the flag first so that OnRequestPermissionsResult1 will forward the result of the
	 * request that follows.
	 */
	public static void RequestPermission(){
		m_requestPermission = true;
		CheckAllPermission();
	}
	
	/**
	 * If even one listed permission is missing, the request dialog is shown; if none is missing,
	 * Unity is told straight away without a dialog.
	 */
	static void CheckAllPermission(){
		PackageManager pm = mActivity.getPackageManager();
		Log.i("CheckAllPermission =", "permissions.length ="+permissions.length+" packagename : "+mActivity.getPackageName());
		//检查所有权限
		int refuseNum = 0;//拒绝数量
		for(int i=0;i<permissions.length;i++){
			Log.i("CheckAllPermission =", i+"permissions[i]="+permissions[i]);
			int result = pm.checkPermission(permissions[i], mActivity.getPackageName());//PERMISSION_GRANTED(允许) 或PERMISSION_DENIED(已拒绝)
			if(result != PackageManager.PERMISSION_GRANTED){
				refuseNum++;
			}
		}

		Log.i("CheckAllPermission =", "refuseNum ="+refuseNum);
		if(refuseNum > 0){
			CheckPermission();
		}
		else{
			UnityPermissionCall();
		}
	}
	
	/**
	 * The negative button finishes the activity; the positive button starts the system permission
	 * request.
	 */
	static void CheckPermission(){
		if(mActivity == null){
			return;
		}
		
		String text = tips[2];
		if(GetPackageName().contains("12")){
			text = tips[0];
		}
		
		AlertDialog al = new Builder(mActivity,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
			.setTitle(tips[4])
			.setMessage(text)

			.setNegativeButton(tips[5], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mActivity.finish();
					dialog.dismiss();	
				}
			})		
			.setPositiveButton(tips[6], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Sets the flag again because handling the earlier result cleared it; without
					// this, the result of this repeat request would be dropped.
					m_requestPermission = true;
					requestPermissions(permissions,mActivity);
					dialog.dismiss();	
				}
			})
		.create();
		
		al.show();  
		al.setCanceledOnTouchOutside(false);//不能关闭此对话框
		// This also blocks the Back key, so the user must pick one of the two buttons.
		al.setCancelable(false);
	}	
	
	/**
	 * An empty or null array sends no request; request code 200 is what
	 * onRequestPermissionsResult1 matches on.
	 */
	private static void requestPermissions(String[] permissions,Activity mActivity) {
		if (permissions == null || permissions.length == 0) {
			return;
		}
		ActivityCompat.requestPermissions(mActivity, permissions, PERMISSION_REQUEST_CODE);
	}

	public static void onRequestPermissionsResult1(int requestCode, String[] permissions, int[] grantResults) {
		// Counted before the request-code check, so even a result with an empty grantResults
		// counts toward the two-attempt limit.
		m_requestNum++;
		if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
			int refuseNum = 0;//拒绝数量
			// Reads grantResults at the same index as permissions, one result per requested
			// permission.
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
					Log.i("MainActivity", permissions[i] + " is GRANTED");
				} else {//选择了“禁止”
					Log.i("MainActivity", permissions[i] + " is DENIED");
					refuseNum++;
				}
			}

			if(refuseNum > 0){//权限申请后被拒
				// A denial on the first result shows the request dialog again; on the second or
				// later result it shows the settings dialog instead.
				if(m_requestNum >= 2){
					DoCheckAppSettingBox();
				}
				else {
					CheckPermission();
				}
			}
			else{
				UnityPermissionCall();
			}
		}
	}
	
//	        第二次拒绝后显示前往设置的对话框


	private static void DoCheckAppSettingBox() {
		// Reached only after a repeat denial; the text follows the same package-name rule as
		// CheckPermission.
		String text = tips[3];
		if(GetPackageName().contains("12")){
			text = tips[1];
		}
		AlertDialog al = new Builder(mActivity,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				.setTitle(tips[4])
				.setMessage(text)

				.setNegativeButton(tips[5], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mActivity.finish();
						dialog.dismiss();	
					}
				})				
				.setPositiveButton(tips[6], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CheckAppSetting();

						// Runs right after the settings screen is started, so the game's activity
						// closes while the settings page is in front.
						mActivity.finish();
						dialog.dismiss();
					}
				})
				.create();

		al.show();
		al.setCanceledOnTouchOutside(false);//不能关闭此对话框
		al.setCancelable(false);
	}
	private static void CheckAppSetting() {
		// The "package:<name>" URI opens the details page for this app in particular.
		Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
		mActivity.startActivity(intent);
	}
	/**
	 * Calls method PermissionCallBack on the Unity GameObject "Plane" with an empty argument once
	 * every permission is granted.
	 */
	public static void UnityPermissionCall(){
		UnityPlayer.UnitySendMessage("Plane","PermissionCallBack","");
	}
	
	public static void OnRequestPermissionsResult1(int requestCode, String[] permissions, int[] grantResults)
	{
		// A result that arrives when no request is pending is ignored; the flag is cleared before
		// handling, and the dialog sets it again if it asks once more.
		if(m_requestPermission)
		{
			m_requestPermission = false;
			onRequestPermissionsResult1(requestCode,permissions, grantResults);
		}
	}
	
//*******************************************************************************************************************	
	public static boolean dispatchTouchEvent(MotionEvent ev){
		// Returns true only when neither playback flag is set.
		if(isOtherPlaying){
			return false;
		}
		
		if(isCGPlaying){				
				// The first finger-up during CG playback shows the toast and clears isCGPlaying,
				// so the next touch returns true; that is why skipping needs a second tap.
				if(ev.getAction()==MotionEvent.ACTION_UP){//该事件需要响应第2次点击
					Toast.makeText(mActivity.getApplicationContext(), "두번 터치하여 영상 스킵",Toast.LENGTH_SHORT).show();
					isCGPlaying = false;
				}		
			return false;
		}
		
		return true;
	}
	/**
	 * Each call replaces both fields with new objects and registers the new receiver.
	 */
	public static void RegisterTabKeyReceiver(){
		mHomeBtnIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		mHomeWatcherReceiver = new HomeWatcherReceiver();
		mActivity. registerReceiver(mHomeWatcherReceiver, mHomeBtnIntentFilter);
	}

	/**
	 * Reads the "reason" extra of ACTION_CLOSE_SYSTEM_DIALOGS to tell a home-key press from a
	 * recent-apps press, and forwards each one to the Unity object "Start"; any other reason is
	 * ignored.
	 */
	public static class HomeWatcherReceiver extends BroadcastReceiver {
		private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
		private static final String SYSTEM_DIALOG_REASON_RECENTAPPS_KEY = "recentapps";
		private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
		@Override
		public void onReceive(Context context, Intent intent) {
			// While mTabSkip is true every broadcast is ignored, but the receiver stays
			// registered.
			if(mTabSkip){
				return;
			}
			String action = intent.getAction();
			if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
					Log.i("onReceive ","按下home键");
					UnityPlayer.UnitySendMessage("Start","OnCallHomeBack","");
				} else if (TextUtils.equals(SYSTEM_DIALOG_REASON_RECENTAPPS_KEY, reason)) {
					Log.i("onReceive ","按下菜单键");
					UnityPlayer.UnitySendMessage("Start","OnCallMenuBack","");
				}
			}
		}
	};

	/**
	 * Public so other code can pause home and recent-apps forwarding; it is read on each
	 * broadcast.
	 */
	public static boolean mTabSkip = false;

}
