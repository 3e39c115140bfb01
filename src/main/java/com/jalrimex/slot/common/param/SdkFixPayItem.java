package com.jalrimex.slot.common.param;

/**
 * A fixed product of a channel, found by the game's product id (diyId).
 */
public class SdkFixPayItem
{
	private String diyId;

	public String getDiyId() {
		return diyId;
	}
	public void setDiyId(String diyId) {
		this.diyId = diyId;
	}
}
