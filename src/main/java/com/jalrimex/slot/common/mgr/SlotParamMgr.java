/*
 * Reads two JSON asset files when the app starts and keeps their contents for the rest of the SDK.
 * The parameter file is parsed into a JsonToClient and handed to SlotMgr. That object also
 * supplies SlotDataLogMgr's URL and a preLog text, and its chDetailJson array becomes a list of
 * SdkParamServer, each holding a raw entry with its parsed SdkParam. The encoding file becomes a
 * map from integer keys to strings. Load errors are logged, not rethrown, and initInApp must run
 * before the getters return loaded data.
 */
package com.jalrimex.slot.common.mgr;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrimex.slot.common.constant.SlotInnerConst;
import com.jalrimex.slot.common.exp.SlotException;
import com.jalrimex.slot.common.floatwin.SlotFloatWindow;
import com.jalrimex.slot.common.param.JsonToClient;
import com.jalrimex.slot.common.param.SdkParam;
import com.jalrimex.slot.common.param.SdkParamServer;
import com.jalrimex.slot.common.utils.AndroidUtil;
import com.jalrimex.slot.common.utils.FileUtil;
import com.jalrimex.slot.common.utils.SLog;
import com.jalrimex.slot.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlotParamMgr {
	
	private String orgJsonStr = null;
	/**
	 * Stays null until initInApp runs; after that it is at least empty, and a failure partway
	 * through keeps the entries added before it.
	 */
	private List<SdkParamServer> sdkParamList = null;
	
	/**
	 * Starts as an empty map, so getSdkEncDataMap does not return null and stays empty if the
	 * encoding file fails to load.
	 */
	private Map<Integer,String> sdkEncDataMap = new HashMap<Integer,String>();
	
	private static SlotParamMgr instance;
	
	public static SlotParamMgr getInstance(){
		if(instance == null)
			instance = new SlotParamMgr();
		return instance;
	}
	
	public void initInApp(Application application) {
		this.initSlotJson(application);
		this.initEncJson(application);
	}
	
	private void initSlotJson(Application application){
		StringBuffer txt = new StringBuffer();
		try {
			this.orgJsonStr = FileUtil.getFromAssets(application.getAssets(), SlotInnerConst.PARAM_CONFIG_FILE);
            if (!StringUtils.isEmpty(this.orgJsonStr)){
                JsonToClient jtc = JSON.parseObject(this.orgJsonStr, JsonToClient.class);
                SlotMgr.getInstance().setJtc(jtc);
                
                //初始化数据统计模块
                SlotDataLogMgr.initUrl(jtc.getDcHostUrl());
                
                txt.append(SlotFloatWindow.getInstance().genGlobalTxt(JsonToClient.class, jtc));
                
                // chDetailJson is a JSON array of strings, and each string is decoded again below
                // into an SdkParam.
                List<String> sdkParamListTmp = JSON.parseArray(jtc.getChDetailJson(), String.class);
                sdkParamList = new ArrayList<SdkParamServer>();
                for (String sdkParamJson : sdkParamListTmp) {
                    SdkParamServer sdkParamServer = new SdkParamServer();
                    sdkParamServer.setOrgStr(sdkParamJson);
                    sdkParamServer.setSdkParam(JSON.parseObject(sdkParamJson, SdkParam.class));
                    txt.append(SlotFloatWindow.getInstance().genSdkTxt(SdkParam.class, JSON.parseObject(sdkParamJson, SdkParam.class)));
                    sdkParamList.add(sdkParamServer);
                }
                SlotMgr.getInstance().setPreLog(txt.toString());
                // This is set after setPreLog, so the channel is on jtc but was not there when the
                // preLog text was built.
                jtc.setDcChannel(AndroidUtil.getMetaDataStringApplication("slot_dc_channel", "", application));
            }else{
            	// An empty or missing file goes to the catch block so it gets the same fallbacks
            	// as a parse error.
            	throw new SlotException("参数为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SLog.i(SlotInnerConst.PARAM_CONFIG_FILE+" read fail...");
            // Fallbacks only fill what is still null, so a jtc set before the failure is kept, and
            // so is a partly filled sdkParamList.
            if(SlotMgr.getInstance().getJtc() == null)
            	SlotMgr.getInstance().setJtc(new JsonToClient());
        	if(sdkParamList == null)
                sdkParamList = new ArrayList<SdkParamServer>();
        }
        return ;
	}

	private void initEncJson(Application application){
		Map<Integer,String> data = new HashMap<Integer,String>();
		try {
			JSONObject encObj = JSON.parseObject(FileUtil.getFromAssets(application.getAssets(), SlotInnerConst.PARAM_ENC_FILE));

			// Each key must parse as an integer; a non-numeric key throws NumberFormatException,
			// which the catch block handles.
			for(String key : encObj.keySet()){
				data.put(Integer.valueOf(key),encObj.getString(key));
			}
			
			// The map is replaced only after every key converts, so a failure leaves the previous
			// map rather than a partial one.
			this.sdkEncDataMap = data;
			return ;
		} catch (Exception e) {
			e.printStackTrace();
			SLog.i(SlotInnerConst.PARAM_ENC_FILE+ " read fail...");
			return ;
		}
	}
	

	public List<SdkParamServer> getSdkParamList() {
		return sdkParamList;
	}

	public Map<Integer, String> getSdkEncDataMap() {
		return sdkEncDataMap;
	}

	public void setSdkParamList(List<SdkParamServer> sdkParamList) {
		this.sdkParamList = sdkParamList;
	}
}
