package com.weldafen.sdk.any.model;

/**
 * Sytx any OrderInfo: extInfo is JSON with order_sign and notifyUrl
 */
public class OrderInfo {

	private String orderId;
	private String extInfo;

	public OrderInfo(String orderId, String extInfo) {
		this.orderId = orderId;
		this.extInfo = extInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getExtInfo() {
		return extInfo;
	}

	@Override
	public String toString() {
		return "OrderInfo{orderId=" + orderId + ",extInfo=" + extInfo + "}";
	}

}
