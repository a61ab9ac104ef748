/*
 * Single entry point the game talks to. init gathers the manifest meta-data, the properties asset,
 * device info and a channel SDK object created by reflection, then starts InitManager. Game
 * actions and Activity lifecycle hooks are forwarded to that channel object, and its results come
 * back through the onSdk* and onPay* methods to the game's ISdkListener. The onAnySdkInit* pair
 * sits between them: success starts the channel's own init, and failure reports straight to the
 * game. init must run first; before it the fields are null and every forwarding method throws
 * NullPointerException.
 */
package com.weldafen.sdk.any;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.weldafen.sdk.any.common.Constants;
import com.weldafen.sdk.any.common.IChannelSdk;
import com.weldafen.sdk.any.common.ISdkListener;
import com.weldafen.sdk.any.manager.InitManager;
import com.weldafen.sdk.any.model.GameConfig;
import com.weldafen.sdk.any.model.InitResult;
import com.weldafen.sdk.any.model.LoginResult;
import com.weldafen.sdk.any.model.OrderInfo;
import com.weldafen.sdk.any.model.PaymentInfo;
import com.weldafen.sdk.any.model.RoleInfo;
import com.weldafen.sdk.any.model.SdkParams;
import com.weldafen.sdk.any.utils.DeviceInfo;

import java.util.HashMap;

/**
 * Sytx any SytxSdk: the game's one entry
 */
public class SytxSdk {

	/**
	 * Created eagerly and shared by every caller; a second init call replaces all fields, which
	 * GameTest relies on each time it starts a new game Activity.
	 */
	private static SytxSdk sInstance = new SytxSdk();

	private Activity mActivity;
	private ISdkListener mListener;
	private GameConfig mGameConfig;
	private SdkParams mSdkParams;
	private DeviceInfo mDeviceInfo;
	private IChannelSdk mChannelSdk;
	private String mExtPayInfo;

	public static SytxSdk getInstance() {
		return sInstance;
	}

	/**
	 * Any failure while reading meta-data, opening the properties asset or creating the channel
	 * object is rethrown as RuntimeException, and InitManager.init is then never reached.
	 */
	public void init(Activity activity, ISdkListener listener) {
		mActivity = activity;
		mListener = listener;
		try {
			// Without GET_META_DATA the metaData Bundle would be null and GameConfig would throw.
			mGameConfig = new GameConfig(activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData);
			mSdkParams = new SdkParams(activity.getAssets().open(Constants.PROPERTIES_NAME));
			mDeviceInfo = new DeviceInfo(activity);
			// The class named by Constants.CHANNEL_SDK_NAME needs a public no-argument constructor
			// and must implement IChannelSdk, or init throws.
			mChannelSdk = (IChannelSdk) Class.forName(Constants.CHANNEL_SDK_NAME).newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Runs last because the init callbacks below read mActivity, mChannelSdk and mSdkParams.
		InitManager.init();
	}

	public Activity getActivity() {
		return mActivity;
	}

	public SdkParams getSdkParams() {
		return mSdkParams;
	}

	public GameConfig getGameConfig() {
		return mGameConfig;
	}

	public DeviceInfo getDeviceInfo() {
		return mDeviceInfo;
	}

	public String getExtPayInfo() {
		return mExtPayInfo;
	}

	public void setExtPayInfo(String extPayInfo) {
		mExtPayInfo = extPayInfo;
	}

	/**
	 * The onAnySdkInit* calls come from InitManager's thread.
	 */
	public void onAnySdkInitSuccess(InitResult initResult) {
		// The game's onInitSuccess is not sent here; it waits until the channel reports back
		// through onSdkInitSuccess.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mChannelSdk.init(mActivity, mSdkParams);
			}
		});
	}

	public void onAnySdkInitFail(final String msg) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mListener.onInitFail(msg);
			}
		});
	}

	/**
	 * These callbacks do not switch threads, so the listener runs on whichever thread the channel
	 * code calls from.
	 */
	public void onSdkInitSuccess() {
		mListener.onInitSuccess();
	}

	public void onSdkInitFail(String msg) {
		mListener.onInitFail(msg);
	}

	public void onSdkLoginSuccess(HashMap<String, String> resultMap) {
		mListener.onLoginSuccess(resultMap);
	}

	public void onSdkLoginFail(String msg) {
		mListener.onLoginFail(msg);
	}

	public void onPayFinish(String msg) {
		mListener.onPayFinish(msg);
	}

	public void onPayFail(String msg) {
		mListener.onPayFail(msg);
	}

	public void onSdkLogout() {
		mListener.onLogout();
	}

	public void onSdkExit() {
		mListener.onExit();
	}

	/**
	 * OK ends in the listener's onExit, while Cancel has no listener and only closes the dialog;
	 * call this from the UI thread, since the dialog is built and shown here.
	 */
	public void showExitDialog() {
		new AlertDialog.Builder(mActivity).setMessage("Exit the game?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onSdkExit();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	public void login() {
		mChannelSdk.login();
	}

	public void pay(PaymentInfo paymentInfo, OrderInfo orderInfo) {
		mChannelSdk.pay(paymentInfo, orderInfo);
	}

	public void submitExtraData(RoleInfo roleInfo) {
		mChannelSdk.submitExtraData(roleInfo);
	}

	public void logout() {
		mChannelSdk.logout();
	}

	public void exit() {
		mChannelSdk.exit();
	}

	public void onAuthFinish(LoginResult loginResult) {
		mChannelSdk.onAuthFinish(loginResult);
	}

	public void onCreate() {
		mChannelSdk.onCreate();
	}

	public void onStart() {
		mChannelSdk.onStart();
	}

	public void onResume() {
		mChannelSdk.onResume();
	}

	public void onPause() {
		mChannelSdk.onPause();
	}

	public void onStop() {
		mChannelSdk.onStop();
	}

	public void onDestroy() {
		mChannelSdk.onDestroy();
	}

	public void onRestart() {
		mChannelSdk.onRestart();
	}

	public void onBackPressed() {
		mChannelSdk.onBackPressed();
	}

	public void onNewIntent(Intent newIntent) {
		mChannelSdk.onNewIntent(newIntent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mChannelSdk.onActivityResult(requestCode, resultCode, data);
	}

}
