/*
 * Registers the app with the fusion server. init starts a background thread that collects app and
 * device fields into a map and posts them, with the app key, to the host's FusionInit path. It
 * then parses the reply. Parsed success goes to SytxSdk.onAnySdkInitSuccess; an error reply, an
 * unsuccessful result or any exception goes to onAnySdkInitFail. These callbacks run on the worker
 * thread, not on the thread that called init.
 */
package com.weldafen.sdk.any.manager;

import com.weldafen.sdk.any.SytxSdk;
import com.weldafen.sdk.any.common.Constants;
import com.weldafen.sdk.any.model.GameConfig;
import com.weldafen.sdk.any.model.InitResult;
import com.weldafen.sdk.any.utils.DeviceInfo;
import com.weldafen.sdk.any.utils.JsonParser;
import com.weldafen.sdk.any.utils.LogUtil;
import com.weldafen.sdk.any.utils.MyHttpUtils;

import java.util.HashMap;

/**
 * Sytx Any InitManager
 */
public class InitManager {

	private static void initAnySdk() {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			GameConfig gameConfig = SytxSdk.getInstance().getGameConfig();
			DeviceInfo deviceInfo = SytxSdk.getInstance().getDeviceInfo();

			params.put("appid", gameConfig.getAppId() + "");
			params.put("ver", gameConfig.getAgent());
			params.put("device", "1");
			params.put("udid", deviceInfo.getUuid());
			params.put("imei", deviceInfo.getImei());
			params.put("screen", deviceInfo.getDeviceScreen());
			params.put("mobile", deviceInfo.getNativePhoneNumber());
			params.put("systeminfo", deviceInfo.getSystemInfo());
			// A millisecond timestamp serves as the request id.
			params.put("requestid", System.currentTimeMillis() + "");
			params.put("sysversion", deviceInfo.getSystemVer());
			params.put("sdkversion", Constants.SYAPP_VER);
			params.put("pkversion", deviceInfo.getAppVersion());
			params.put("model", deviceInfo.getModel());
			params.put("imsi", deviceInfo.getImsi());
			params.put("mac", deviceInfo.getMac());
			params.put("idfa", "");
			params.put("idfv", "");
			params.put("iscrack", "1");
			params.put("ua", "");

			String result = MyHttpUtils.httpPost(gameConfig.getHost() + "/Api/Common/FusionInit", params, gameConfig.getAppKey());
			LogUtil.info("initAnySdk>>>result=" + result);
			// Error replies start with ERROR, and substring(6) drops that prefix plus one
			// separator, so "ERROR:500" logs code=500. A reply of exactly "ERROR" makes substring
			// throw, and a null reply throws on startsWith; both end in the catch, which reports
			// "init fail".
			if (result.startsWith("ERROR")) {
				LogUtil.warning("code=" + result.substring(6));
				SytxSdk.getInstance().onAnySdkInitFail(result);
			} else {
				InitResult initResult = JsonParser.parseInitMsg(result);
				LogUtil.info("initResult=" + initResult);
				if (initResult.isResult()) {
					SytxSdk.getInstance().onAnySdkInitSuccess(initResult);
				} else {
					SytxSdk.getInstance().onAnySdkInitFail("init fail");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			SytxSdk.getInstance().onAnySdkInitFail("init fail");
		}

	}

	public static void init() {

		// The HTTP post blocks, so it runs on a new thread; init returns before any result is
		// known.
		new Thread(new Runnable() {
			@Override
			public void run() {
				initAnySdk();
			}
		}).start();
	}

}
