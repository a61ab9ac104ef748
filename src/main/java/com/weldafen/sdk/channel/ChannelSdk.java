/*
 * Adapts the UCGameSdk channel library to BaseSdk. initSdkCallBack builds an event receiver whose
 * handlers turn channel events into BaseSdk's onSdk* callbacks. doSdkInit registers that receiver
 * and initializes the channel with the game id and orientation, and onDestroy unregisters it.
 * Login, logout and exit only start the channel flow; their outcomes arrive later through the
 * receiver. onAuthFinish keeps the account id that doSdkPay sends with each order.
 */
package com.weldafen.sdk.channel;

import android.app.Activity;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.weldafen.sdk.any.common.BaseSdk;
import com.weldafen.sdk.any.common.Constants;
import com.weldafen.sdk.any.model.LoginResult;
import com.weldafen.sdk.any.model.OrderInfo;
import com.weldafen.sdk.any.model.PaymentInfo;
import com.weldafen.sdk.any.model.RoleInfo;
import com.weldafen.sdk.any.model.SdkParams;
import com.weldafen.sdk.any.utils.LogUtil;

import org.json.JSONObject;

public class ChannelSdk extends BaseSdk {
	/**
	 * Created in initSdkCallBack and registered in doSdkInit, so BaseSdk.init's call order must
	 * keep initSdkCallBack first.
	 */
	private SDKEventReceiver mSdkEventReceiver;
	/**
	 * Set by onAuthFinish and sent by doSdkPay; it stays null until an auth result containing an
	 * accountId arrives.
	 */
	private String mAccountId;

	@Override
	public void initSdkCallBack() {
		mSdkEventReceiver = new SDKEventReceiver() {
			@Subscribe(event = 1)
			private void onInitSucc() {// 初始化成功
				onSdkInitSuccess();
			}

			@Subscribe(event = 2)
			private void onInitFailed(String msg) {// 初始化失败
				onSdkInitFail(msg);
			}

			@Subscribe(event = 4)
			private void onLoginSucc(String msg) {// 登录成功
				// The shared map is cleared first so that only this login's session id is passed
				// on.
				mHashMap.clear();
				mHashMap.put("sid", msg);
				onSdkLoginSuccess(mHashMap);
			}

			@Subscribe(event = 5)
			private void onLoginFailed(String desc) {// 登录失败
				onSdkLoginFail(desc);
			}

			@Subscribe(event = 13)
			private void onLogoutSucc() {
				// Logout state is changed only here, after the channel confirms it; logout()
				// itself leaves sdkState alone.
				onSdkLogoutGame();
			}

			@Subscribe(event = 14)
			private void onLogoutFailed() {

			}

			@Subscribe(event = 16)
			private void onExitCanceled(String desc) {// 退出失败或取消
			}

			@Subscribe(event = 15)
			private void onExit(String desc) {// 退出成功
				onSdkExitGame();
			}
		};

	}

	@Override
	public void onAuthFinish(LoginResult loginResult) {
		try {
			// extInfo must be a JSON object holding an accountId string; on a parse error or a
			// missing key, mAccountId keeps its earlier value.
			JSONObject jsonObj = new JSONObject(loginResult.getExtInfo());
			mAccountId = jsonObj.getString("accountId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doSdkInit(Activity activity, SdkParams params) {
		// GameId and the landscape flag come from the params given to init.
		int gameId = params.getInt("GameId");
		boolean isLandscape = params.getBoolean(Constants.ISLANDSCAPE);
		ParamInfo gameParamInfo = new ParamInfo();
		gameParamInfo.setGameId(gameId);
		if (isLandscape) {
			gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
		} else {
			gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
		}
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParamInfo);
		try {
			// Registering before initSdk lets the receiver get the init result.
			UCGameSdk.defaultSdk().registerSDKEventReceiver(mSdkEventReceiver);
			UCGameSdk.defaultSdk().initSdk(mActivity, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			onSdkInitFail(e.toString());
		}

	}

	@Override
	public void doSdkLogin() {
		try {
			// Both caught exceptions go to onSdkLoginFail, which also clears the pending-login
			// flag.
			UCGameSdk.defaultSdk().login(mActivity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			onSdkLoginFail(e.toString());
		} catch (AliNotInitException e) {
			e.printStackTrace();
			onSdkLoginFail(e.toString());
		}

	}

	@Override
	public void doSdkPay(PaymentInfo paymentInfo, OrderInfo orderInfo) {
		LogUtil.info(paymentInfo.toString());
		LogUtil.info(orderInfo.toString());
		try {
			// Order extInfo must hold order_sign and notifyUrl; if either is missing or the JSON
			// is malformed, the exception is caught, a stack trace is printed and no pay callback
			// is made.
			JSONObject jsonObj = new JSONObject(orderInfo.getExtInfo());
			String orderSign = jsonObj.getString("order_sign");
			String notifyUrl = jsonObj.getString("notifyUrl");
			SDKParams sdkParams = new SDKParams();
			// The order id is sent both as callbackInfo and as cpOrderId.
			sdkParams.put("callbackInfo", orderInfo.getOrderId());
			// The amount is sent as a string made by concatenation.
			sdkParams.put("amount", "" + paymentInfo.getAmount());
			sdkParams.put("notifyUrl", notifyUrl);
			sdkParams.put("cpOrderId", orderInfo.getOrderId());
			sdkParams.put("accountId", mAccountId);
			sdkParams.put("signType", "MD5");
			sdkParams.put("sign", orderSign);
			LogUtil.info("params=" + sdkParams);
			UCGameSdk.defaultSdk().pay(mActivity, sdkParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void submitExtraData(RoleInfo roleInfo) {
		try {
			SDKParams sdkParams = new SDKParams();
			sdkParams.put("roleId", roleInfo.getRoleId());
			sdkParams.put("roleName", roleInfo.getRoleName());
			// The role level is widened to long before it is sent.
			sdkParams.put("roleLevel", (long) roleInfo.getRoleLevel());
			sdkParams.put("roleCTime", roleInfo.getRoleCTime());
			sdkParams.put("zoneId", roleInfo.getServerId());
			sdkParams.put("zoneName", roleInfo.getServerName());
			UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void logout() {
		try {
			// Only starts the channel logout; the state change waits for onLogoutSucc.
			UCGameSdk.defaultSdk().logout(mActivity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void exit() {
		try {
			// Replaces the base exit dialog with the channel's exit flow; a successful exit then
			// reaches onSdkExitGame through the receiver.
			UCGameSdk.defaultSdk().exit(mActivity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in doSdkInit.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(mSdkEventReceiver);
	}

}
