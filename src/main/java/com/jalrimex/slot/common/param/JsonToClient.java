package com.jalrimex.slot.common.param;

import java.util.List;

/**
 * The SDK config shipped in the assets.
 */
public class JsonToClient
{
	private String gameId;
	private String chId;
	private String serverHost;
	private String dcHostUrl;
	private String dcGameKindId;
	private String dcChannel;
	private String talkingDataAppId;
	/** a JSON array of strings, each one channel's SdkParam */
	private String chDetailJson;
	private List<SdkSplashItem> splashList;

	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getChId() {
		return chId;
	}
	public void setChId(String chId) {
		this.chId = chId;
	}
	public String getServerHost() {
		return serverHost;
	}
	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}
	public String getDcHostUrl() {
		return dcHostUrl;
	}
	public void setDcHostUrl(String dcHostUrl) {
		this.dcHostUrl = dcHostUrl;
	}
	public String getDcGameKindId() {
		return dcGameKindId;
	}
	public void setDcGameKindId(String dcGameKindId) {
		this.dcGameKindId = dcGameKindId;
	}
	public String getDcChannel() {
		return dcChannel;
	}
	public void setDcChannel(String dcChannel) {
		this.dcChannel = dcChannel;
	}
	public String getTalkingDataAppId() {
		return talkingDataAppId;
	}
	public void setTalkingDataAppId(String talkingDataAppId) {
		this.talkingDataAppId = talkingDataAppId;
	}
	public String getChDetailJson() {
		return chDetailJson;
	}
	public void setChDetailJson(String chDetailJson) {
		this.chDetailJson = chDetailJson;
	}
	public List<SdkSplashItem> getSplashList() {
		return splashList;
	}
	public void setSplashList(List<SdkSplashItem> splashList) {
		this.splashList = splashList;
	}
}
