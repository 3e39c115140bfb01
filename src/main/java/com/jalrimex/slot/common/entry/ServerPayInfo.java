package com.jalrimex.slot.common.entry;

/**
 * The order the slot server made for a payment.
 */
public class ServerPayInfo
{
	private String slotOrderId;
	private String orderNum;
	private String productName;
	private String fixProductDiyId;
	private int price;
	private int count;
	private int sdkId;
	private String ext;

	public String getSlotOrderId() {
		return slotOrderId;
	}
	public void setSlotOrderId(String slotOrderId) {
		this.slotOrderId = slotOrderId;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getFixProductDiyId() {
		return fixProductDiyId;
	}
	public void setFixProductDiyId(String fixProductDiyId) {
		this.fixProductDiyId = fixProductDiyId;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getSdkId() {
		return sdkId;
	}
	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}
	public String getExt() {
		return ext;
	}
	public void setExt(String ext) {
		this.ext = ext;
	}
}
