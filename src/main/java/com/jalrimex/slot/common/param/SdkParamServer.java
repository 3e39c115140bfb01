package com.jalrimex.slot.common.param;

/**
 * One channel entry of the config: its raw JSON text and the SdkParam parsed from it.
 */
public class SdkParamServer
{
	private String orgStr;
	private SdkParam sdkParam;

	public String getOrgStr() {
		return orgStr;
	}
	public void setOrgStr(String orgStr) {
		this.orgStr = orgStr;
	}
	public SdkParam getSdkParam() {
		return sdkParam;
	}
	public void setSdkParam(SdkParam sdkParam) {
		this.sdkParam = sdkParam;
	}
}
