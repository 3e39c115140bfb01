package com.jalrimex.slot.common.entry;

/**
 * The slot server's tips answer: code "S" and state 1 mean a tip is to be shown.
 */
public class SubPkgConfigRes
{
	private String code;
	private int state;
	private String configId;
	private String title;
	private String content;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getConfigId() {
		return configId;
	}
	public void setConfigId(String configId) {
		this.configId = configId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
