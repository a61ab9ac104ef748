/*
 * Defines the contract a channel SDK adapter fulfills: account and payment calls such as init,
 * login, pay, submitExtraData, logout and exit, plus hooks matching the host activity's lifecycle
 * and results, so the host can forward each event to the channel. BaseSdk supplies default
 * behaviour for all of them.
 */
package com.weldafen.sdk.any.common;

import android.app.Activity;
import android.content.Intent;

import com.weldafen.sdk.any.model.LoginResult;
import com.weldafen.sdk.any.model.OrderInfo;
import com.weldafen.sdk.any.model.PaymentInfo;
import com.weldafen.sdk.any.model.RoleInfo;
import com.weldafen.sdk.any.model.SdkParams;

/**
 * Sytx Any IChannelSdk
 */
public interface IChannelSdk {

	public void init(Activity activity, SdkParams sdkParams);

	public void login();

	public void pay(PaymentInfo paymentInfo, OrderInfo orderInfo);

	public void submitExtraData(RoleInfo roleInfo);

	public void logout();

	public void exit();

	/**
	 * BaseSdk returns true here for every subclass.
	 */
	public boolean isChannelSdk();

	public void onCreate();

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();

	public void onRestart();

	public void onBackPressed();

	public void onNewIntent(Intent newIntent);

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onAuthFinish(LoginResult loginResult);

}
