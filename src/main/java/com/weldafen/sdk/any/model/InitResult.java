package com.weldafen.sdk.any.model;

/**
 * Sytx any InitResult, the fusion server's answer to FusionInit
 */
public class InitResult {

	private boolean result;

	public InitResult(boolean result) {
		this.result = result;
	}

	public boolean isResult() {
		return result;
	}

	@Override
	public String toString() {
		return "InitResult{result=" + result + "}";
	}

}
