/*
 * Each answer arrives as a post to the main looper, so mInited turns true only after the posted
 * init event has run; pay and submitRoleData just check their parameters and fire no event.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the UC game SDK, a sign-in and billing service: it logs each call and answers
 * later with events to the receivers' @Subscribe methods. Pay never charges.
 */
public class UCGameSdk {

	private static UCGameSdk sInstance = new UCGameSdk();

	private List<SDKEventReceiver> mReceivers = new ArrayList<SDKEventReceiver>();
	private boolean mInited;
	private boolean mLogined;

	public static UCGameSdk defaultSdk() {
		return sInstance;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		mReceivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		mReceivers.remove(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		ParamInfo info = (ParamInfo) params.get("gameParams");
		Log.i("UCGameSdk", "initSdk " + info);
		if (activity == null) {
			throw new AliLackActivityException();
		}
		fire(info != null && info.getGameId() > 0 ? 1 : 2, "gameId missing");
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity, "login", params);
		mLogined = true;
		fire(4, UUID.randomUUID().toString());
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity, "logout", params);
		fire(mLogined ? 13 : 14);
		mLogined = false;
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity, "exit", params);
		fire(15, "exit");
	}

	public void pay(Activity activity, SDKParams params) throws Exception {
		check(activity, "pay", params, "callbackInfo", "amount", "notifyUrl", "cpOrderId", "accountId", "signType", "sign");
	}

	public void submitRoleData(Activity activity, SDKParams params) throws Exception {
		check(activity, "submitRoleData", params, "roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName");
	}

	private void check(Activity activity, String call, SDKParams params, String... keys)
			throws AliLackActivityException, AliNotInitException {
		Log.i("UCGameSdk", call + " " + params);
		if (activity == null) {
			throw new AliLackActivityException();
		}
		if (!mInited) {
			throw new AliNotInitException();
		}
		for (String key : keys) {
			if (params.get(key) == null) {
				throw new IllegalArgumentException(key + " missing");
			}
		}
	}

	private void fire(final int event, final Object... args) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (event <= 2) {
					mInited = event == 1;
				}
				for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(mReceivers)) {
					for (Method method : receiver.getClass().getDeclaredMethods()) {
						Subscribe subscribe = method.getAnnotation(Subscribe.class);
						if (subscribe != null && subscribe.event() == event) {
							method.setAccessible(true);
							try {
								// Arguments are cut or padded with null to each handler's
								// parameter count, so a handler may take fewer arguments than were
								// fired.
								method.invoke(receiver, Arrays.copyOf(args, method.getParameterTypes().length));
							} catch (Exception e) {
								throw new RuntimeException(e);
							}
						}
					}
				}
			}
		});
	}

}
