/*
 * Holds one SDK's identity, version and class-name settings, plus two pay-type lists (supported
 * and needed) kept as comma-separated decimal strings. The is-methods split a list on commas and
 * compare each entry's text with the pay type. The add-methods check membership first so codes are
 * not repeated. findFpi searches the fixed pay items by diyId, and toJson serializes the whole
 * object with fastjson.
 */
package com.jalrimex.slot.common.param;

import com.alibaba.fastjson.JSON;
import com.jalrimex.slot.common.utils.SLog;
import com.jalrimex.slot.common.utils.StringUtils;

import java.util.List;

public class SdkParam {
	/**
	 * Stays 0 unless the five-argument constructor or the setter assigns it.
	 */
	private int sdkChildId;
	
	private int sdkId;
	private String version;
	/**
	 * Comma-separated pay type codes such as "1,3"; a null value is turned into "" the first time
	 * isSupportType runs.
	 */
	private String supportType;
	private String needType;
	private String inVer;
	private String showName;
	private String sdkProxyClass;
	private String sdkAppliClass;
	private List<SdkFixPayItem> fixPayInfoList;
	
	public SdkParam(){}
	
	public SdkParam(int sdkId, String showName, String version,String inVer){
		this.sdkId =sdkId;
		this.showName =showName;
		this.version =version;
		this.inVer =inVer;
	}
	
	public SdkParam(int sdkId, String showName, String version,String inVer,int sdkChildId){
		this.sdkId =sdkId;
		this.showName =showName;
		this.version =version;
		this.inVer =inVer;
		this.sdkChildId =sdkChildId;
	}
	
	
	   public int getSdkChildId() {
 		return sdkChildId;
 	}

 	public void setSdkChildId(int sdkChildId) {
 		this.sdkChildId = sdkChildId;
 	}
	
	public String getSdkProxyClass() {
			return sdkProxyClass;
		}
		public void setSdkProxyClass(String sdkProxyClass) {
			this.sdkProxyClass = sdkProxyClass;
		}

		public String getSdkAppliClass() {
			return sdkAppliClass;
		}
		public void setSdkAppliClass(String sdkAppliClass) {
			this.sdkAppliClass = sdkAppliClass;
		}
	public int getSdkId() {
		return sdkId;
	}
	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getSupportType() {
		return supportType;
	}
	public void setSupportType(String supportType) {
		this.supportType = supportType;
	}
	public String getNeedType() {
		return needType;
	}
	public void setNeedType(String needType) {
		this.needType = needType;
	}

	public boolean isSupportType(int payType)
	{
		// Turning null into "" lets addSupportType append safely: it calls this method first, so
		// it concatenates onto "" rather than onto null.
		if(supportType ==null) supportType ="";
		if(StringUtils.isEmpty(supportType))
		{
			return false;
		}else{
			String types[] =supportType.split(",");
			
			for(String type : types)
			{
				// Matching is by exact text, so entries like " 3" or "03" do not match pay type 3.
				if(type.equals( payType+""))
				{
					return true;
				}
			}
		}
		return false;
	}

	public void addSupportType(int payType)
	{
		if(isSupportType(payType)) return;
		// Example: "" with 5 gives ",5", and the leading comma is then stripped to "5"; "5" with 7
		// gives "5,7".
		supportType =supportType +","+payType;
		if(supportType.startsWith(","))supportType =supportType.substring(1);
	}
	public boolean isNeedType(int payType)
	{
		if(needType ==null) needType ="";
		if(StringUtils.isEmpty(needType))
		{
			return false;
		}else{
			String types[] =needType.split(",");
			
			for(String type : types)
			{
				if(type.equals( payType+""))
				{
					return true;
				}
			}
		}
		return false;
	}
	public void addNeedType(int payType)
	{
		if(isNeedType(payType)) return;
		// Works like addSupportType: isNeedType has already replaced a null list with "", and the
		// next line strips the leading comma.
		needType =needType +","+payType;
		if(needType.startsWith(","))needType =needType.substring(1);
	}
	public void delNeedType(int payType)
	{
		// A null or empty list returns here unchanged; unlike isNeedType, a null list stays null.
		if(StringUtils.isEmpty(needType))return;
		String types[] =needType.split(",");
		String tempNeedType ="";
		for(String type : types)
		{
			if(!type.equals( payType+""))
			{
				tempNeedType =tempNeedType +","+ type;
			}
		}
		// Every matching entry is dropped. Example: "2,4,2" without 2 builds ",4", which becomes
		// "4"; removing the only entry leaves "".
		needType =tempNeedType.isEmpty() ? "" : tempNeedType.substring(1);
	}
	
	public void setFixPayInfoList(List<SdkFixPayItem> fixPayInfoList) {
		this.fixPayInfoList = fixPayInfoList;
	}
	public List<SdkFixPayItem> getFixPayInfoList() {
		return fixPayInfoList;
	}
	
	public SdkFixPayItem findFpi(int functionId, String diyId) {
		if(StringUtils.isEmpty(diyId) || fixPayInfoList == null) return null;
		for(SdkFixPayItem fpi : fixPayInfoList) {
			// Logs each item as it is checked, up to and including the match.
			SLog.d("fpi :"+fpi);
			
			// The first item with an equal diyId wins; a null or empty diyId, or a missing list,
			// returns null before the list is read.
			if(fpi.getDiyId().equals(diyId)) {
				return fpi;
			}			
		}
		return null;
	}
	public void setInVer(String inVer) {
		this.inVer = inVer;
	}
	public String getInVer() {
		return inVer;
	}
	public String getShowName() {
		return showName;
	}
	public void setShowName(String showName) {
		this.showName = showName;
	}
	public String toJson()
	{
		// Output follows fastjson's bean property rules, so it reflects the getter values.
		return JSON.toJSONString(this);
	}
}
