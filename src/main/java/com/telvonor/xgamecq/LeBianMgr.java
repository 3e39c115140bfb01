/*
 * Wraps LebianSdk calls for an update query, a full resource download and a download-progress
 * query behind a lazily created single instance. Init must receive an activity first; until then
 * each of the three actions only logs and does nothing. SetUnityObjName names the Unity GameObject
 * that receives the progress value. Only the progress result is passed back to Unity; the
 * update-query result is just logged.
 */
package com.telvonor.xgamecq;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lbplay.sdk.IDownloadProportionCallback;
import com.lbplay.sdk.IQueryUpdateCallback;
import com.lbplay.sdk.LebianSdk;
import com.unity3d.player.UnityPlayer;

public class LeBianMgr {
	private static LeBianMgr instance;
	private Context context;
	private String UnityObjName;
	private LeBianMgr(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static LeBianMgr getInstance(){
		if(instance == null){
			instance = new LeBianMgr();
		}
		
		return instance;
	}
	
	public void Init(Activity context){
		this.context = context;
	}
	
	public void SetUnityObjName(String unityObjName){
		this.UnityObjName = unityObjName;
	}
	
	public void QueryUpdate() {
		Log.d("MainActivity", "queryUpdate");
		// The result code is only logged and never sent to Unity; queryUpdate gets null as its
		// third argument.
		IQueryUpdateCallback cb = new IQueryUpdateCallback(){
			@Override
			public void onUpdateResult(int result) {
				Log.d("MainActivity", "queryUpdate result=" + result);
			}		
		};
        if(context!=null)
        {
        	LebianSdk.queryUpdate(context, cb, null);
        }
        else
        {
        	Log.d("MainActivity", "QueryUpdate failed ,context null");
        }
    }
	
	 public void DownloadFullRes(){
		 if(context!=null)
	     {
		 	LebianSdk.downloadFullRes(context);
	     }
		 else
		 {
			 Log.d("MainActivity", "DownloadFullRes failed ,context null"); 
		 }
    }
    
    public void GetDownloadProportion(){
    	if(context == null){
    		Log.d("MainActivity", "GetDownloadProportion failed ,context null");
    		return;
    	}
    	IDownloadProportionCallback cb = new IDownloadProportionCallback() {
			@Override
			public void onDownloadProportion(int proportion) {
				Log.d("MainActivity", "LeBian GetDownloadProportion" + proportion);
				// Sends the proportion as decimal text to OnDownloadProportion on the object named
				// by SetUnityObjName; if that name was never set, null is passed.
				UnityPlayer.UnitySendMessage(UnityObjName,"OnDownloadProportion",String.valueOf(proportion));
			}		
        };
        LebianSdk.getDownloadProportion(context, cb);
    }
      
}
