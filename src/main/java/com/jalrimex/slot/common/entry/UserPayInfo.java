package com.jalrimex.slot.common.entry;

/**
 * What the game asks to pay for.
 */
public class UserPayInfo
{
	private String orderNum;
	private String productName;
	private String fixProductDiyId;
	private int price;
	private int count;
	private String callbackUrl;
	private String ext;
	private String moneyCardNum;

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
	public String getCallbackUrl() {
		return callbackUrl;
	}
	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}
	public String getExt() {
		return ext;
	}
	public void setExt(String ext) {
		this.ext = ext;
	}
	public String getMoneyCardNum() {
		return moneyCardNum;
	}
	public void setMoneyCardNum(String moneyCardNum) {
		this.moneyCardNum = moneyCardNum;
	}
}
