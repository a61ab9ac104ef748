/*
 * Immutable amount that SytxSdk.pay hands to the channel SDK together with an OrderInfo.
 */
package com.weldafen.sdk.any.model;

/**
 * Sytx any PaymentInfo
 */
public class PaymentInfo {

	private int amount;

	public PaymentInfo(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return "PaymentInfo{amount=" + amount + "}";
	}

}
