package com.jalrimex.slot.common.entry;

/**
 * The order the slot server made for a payment: what the game asked to pay for, with the
 * server's order id and the channel.
 */
public class ServerPayInfo extends UserPayInfo
{
	private String slotOrderId;
	private int sdkId;

	public String getSlotOrderId() {
		return slotOrderId;
	}
	public void setSlotOrderId(String slotOrderId) {
		this.slotOrderId = slotOrderId;
	}
	public int getSdkId() {
		return sdkId;
	}
	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}
}
