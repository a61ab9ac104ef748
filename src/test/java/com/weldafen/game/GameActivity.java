/*
 * Sample game Activity that is also its own ISdkListener. onCreate initialises SytxSdk, each
 * listener callback shows its name and message in a short Toast, and each lifecycle event is
 * forwarded to the SDK after the framework call. GameTest reads those Toast texts to check
 * results.
 */
package com.weldafen.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.weldafen.sdk.any.SytxSdk;
import com.weldafen.sdk.any.common.ISdkListener;

import java.util.HashMap;

/**
 * The example game: inits the SDK, shows each result in a Toast and forwards its hooks.
 */
public class GameActivity extends Activity implements ISdkListener {

	private SytxSdk mSdk = SytxSdk.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must come before onCreate is forwarded, since init creates the channel object that
		// onCreate calls into.
		mSdk.init(this, this);
		mSdk.onCreate();
	}

	private void show(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * GameTest compares these texts exactly, e.g. "onInitFail:" followed by the message.
	 */
	public void onInitSuccess() {
		show("onInitSuccess");
	}

	public void onInitFail(String msg) {
		show("onInitFail:" + msg);
	}

	public void onLoginSuccess(HashMap<String, String> resultMap) {
		// HashMap.toString gives text such as "{sid=...}", the form GameTest matches.
		show("onLoginSuccess:" + resultMap);
	}

	public void onLoginFail(String msg) {
		show("onLoginFail:" + msg);
	}

	public void onPayFinish(String msg) {
		show("onPayFinish:" + msg);
	}

	public void onPayFail(String msg) {
		show("onPayFail:" + msg);
	}

	public void onLogout() {
		show("onLogout");
	}

	public void onExit() {
		show("onExit");
	}

	@Override
	protected void onStart() {
		super.onStart();
		mSdk.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSdk.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSdk.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mSdk.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSdk.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mSdk.onRestart();
	}

	@Override
	public void onBackPressed() {
		// super runs first, and by default it finishes the Activity.
		super.onBackPressed();
		mSdk.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mSdk.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mSdk.onActivityResult(requestCode, resultCode, data);
	}

}
