/*
 * Provides the shared state machine for a channel SDK adapter: public calls such as init, login
 * and pay check sdkState and an in-progress login flag, then hand off to abstract do* hooks that a
 * subclass implements. The subclass reports results through the onSdk* methods, which forward each
 * result to the SytxSdk singleton and then move sdkState forward or back. init runs
 * initSdkCallBack before doSdkInit. pay reaches doSdkPay only after a login callback has set
 * STATE_LOGINED. The lifecycle methods are empty defaults except onResume.
 */
package com.weldafen.sdk.any.common;

import static com.weldafen.sdk.any.common.Constants.STATE_DEFAULT;
import static com.weldafen.sdk.any.common.Constants.STATE_INITED;
import static com.weldafen.sdk.any.common.Constants.STATE_INITING;
import static com.weldafen.sdk.any.common.Constants.STATE_LOGINED;
import static com.weldafen.sdk.any.common.Constants.STATE_LOGOUT;

import android.app.Activity;
import android.content.Intent;

import com.weldafen.sdk.any.SytxSdk;
import com.weldafen.sdk.any.model.LoginResult;
import com.weldafen.sdk.any.model.OrderInfo;
import com.weldafen.sdk.any.model.PaymentInfo;
import com.weldafen.sdk.any.model.RoleInfo;
import com.weldafen.sdk.any.model.SdkParams;
import com.weldafen.sdk.any.utils.LogUtil;
import com.weldafen.sdk.any.utils.Utils;

import java.util.HashMap;

/**
 * Sytx any BaseSdk
 */
public abstract class BaseSdk implements IChannelSdk {

	/**
	 * Set on every init call, even one rejected because init is already pending; subclasses pass
	 * it to their channel calls.
	 */
	public Activity mActivity = null;
	/**
	 * Scratch map that subclasses may fill and hand to onSdkLoginSuccess; because it is reused,
	 * each login result replaces the previous contents.
	 */
	public HashMap<String, String> mHashMap = new HashMap<String, String>();

	/**
	 * Holds one of the Constants STATE_ values; login relies on their numeric order.
	 */
	public int sdkState = STATE_DEFAULT;
	/**
	 * Blocks a second login while one is pending; both login callbacks and onResume clear it.
	 */
	private boolean isLogining = false;

	@Override
	public void init(Activity activity, SdkParams sdkParams) {
		LogUtil.info("init>>>>activity=" + activity + ",sdkParams=" + sdkParams);
		mActivity = activity;
		// Only a pending init is rejected; an sdk already in STATE_INITED or a later state is
		// initialized again.
		if (sdkState == STATE_INITING) {
			LogUtil.warning("The sdk is initing,return");
		} else {
			sdkState = STATE_INITING;
			// Callbacks are prepared before doSdkInit so the channel can report init success or
			// failure through them.
			initSdkCallBack();
			doSdkInit(mActivity, sdkParams);
		}
	}

	public abstract void initSdkCallBack();

	public abstract void doSdkInit(Activity activity, SdkParams sdkParams);

	@Override
	public void login() {
		LogUtil.info("login>>>>sdkState=" + sdkState);
		if (isLogining) {
			LogUtil.warning("The sdk is logining");
			return;
		} else if (sdkState < STATE_INITED) {
			LogUtil.warning("The sdk is not inited,now to init the sdk");
			// doSdkLogin below still runs in this same call, without waiting for any init
			// callback.
			init(SytxSdk.getInstance().getActivity(), SytxSdk.getInstance().getSdkParams());
		}
		isLogining = true;
		doSdkLogin();
	}

	public abstract void doSdkLogin();

	@Override
	public void pay(PaymentInfo paymentInfo, OrderInfo orderInfo) {
		LogUtil.info("pay>>>>sdkState=" + sdkState);
		// Only STATE_LOGINED reaches doSdkPay; otherwise login is started and this payment request
		// is not kept, so the caller must call pay again after logging in.
		if (sdkState != STATE_LOGINED) {
			LogUtil.warning("Current user is not login,now to login");
			login();
		} else {
			doSdkPay(paymentInfo, orderInfo);
		}
	}

	public abstract void doSdkPay(PaymentInfo paymentInfo, OrderInfo orderInfo);

	@Override
	public void submitExtraData(RoleInfo roleInfo) {
		LogUtil.info("submitExtraData>>>>");
	}

	@Override
	public void logout() {
		LogUtil.info("logout>>>>");
		onSdkLogoutGame();
	}

	@Override
	public void exit() {
		LogUtil.info("exit>>>>");
		// The default exit shows the host's exit dialog; subclasses may override it with the
		// channel's own exit flow.
		SytxSdk.getInstance().showExitDialog();
	}

	@Override
	public boolean isChannelSdk() {
		return true;
	}

	public void onSdkInitSuccess() {
		LogUtil.info("onInitSuccess>>>>");
		SytxSdk.getInstance().onSdkInitSuccess();
		// The state changes after SytxSdk is notified, so code run inside that call still sees
		// STATE_INITING.
		sdkState = STATE_INITED;
	}

	public void onSdkInitFail(String msg) {
		LogUtil.info("onInitFail>>>>" + msg);
		SytxSdk.getInstance().onSdkInitFail(msg);
		// Resetting to STATE_DEFAULT lets a later init, or a login that triggers one, start over.
		sdkState = STATE_DEFAULT;
	}

	public void onSdkLoginSuccess(HashMap<String, String> resultMap) {
		LogUtil.info("onLoginSuccess>>>>");
		SytxSdk.getInstance().onSdkLoginSuccess(resultMap);
		// The same login result map is also converted to JSON and stored as extra pay info.
		setExtPayInfo(resultMap);
		sdkState = STATE_LOGINED;
		isLogining = false;
	}

	public void onSdkLoginFail(String msg) {
		LogUtil.info("onLoginFail>>>>" + msg);
		SytxSdk.getInstance().onSdkLoginFail(msg);
		// sdkState is left unchanged on failure, so pay keeps routing to login.
		isLogining = false;
	}

	public void setExtPayInfo(HashMap<String, String> resultMap) {
		SytxSdk.getInstance().setExtPayInfo(Utils.hashMapToJson(resultMap));
	}

	public void onSdkPayFinish(String msg) {
		LogUtil.info("onPayFinish>>>>" + msg);
		SytxSdk.getInstance().onPayFinish(msg);
	}

	public void onSdkPayFail(String msg) {
		LogUtil.info("onPayFail>>>>" + msg);
		SytxSdk.getInstance().onPayFail(msg);
	}

	public void onSdkLogoutGame() {
		LogUtil.info("onLogoutGame>>>>");
		SytxSdk.getInstance().onSdkLogout();
		// STATE_LOGOUT is above STATE_INITED, so a later login skips re-init, while pay still
		// requires a new login.
		sdkState = STATE_LOGOUT;
	}

	public void onSdkExitGame() {
		LogUtil.info("onExitGame>>>>");
		SytxSdk.getInstance().onSdkExit();
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
		// Clearing the flag here lets login be retried when the activity comes back without any
		// login callback having arrived.
		isLogining = false;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onNewIntent(Intent newIntent) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onAuthFinish(LoginResult loginResult) {
	}

}
