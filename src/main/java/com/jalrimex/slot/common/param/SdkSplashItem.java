package com.jalrimex.slot.common.param;

/**
 * One splash logo of the config: its order, how long it shows in milliseconds, its asset image.
 */
public class SdkSplashItem
{
	private int seq;
	private int delayTime;
	private String img;

	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public int getDelayTime() {
		return delayTime;
	}
	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
}
