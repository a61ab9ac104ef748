/*
 * Robolectric tests that start GameActivity against a local FusionServer on port 28391. They check
 * the game's Toast texts, read one at a time by next(), and the channel SDK's log lines, filtered
 * by uc(). tearDown stops each test's server so the next test can bind the port again.
 */
package com.weldafen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.weldafen.sdk.any.SytxSdk;
import com.weldafen.sdk.any.model.LoginResult;
import com.weldafen.sdk.any.model.OrderInfo;
import com.weldafen.sdk.any.model.PaymentInfo;
import com.weldafen.sdk.any.model.RoleInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fusion.FusionServer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * The same singleton every GameActivity initialises; each startGame re-runs its init.
	 */
	private SytxSdk mSdk = SytxSdk.getInstance();
	private HttpServer mServer;
	private ActivityController<GameActivity> mGame;
	/**
	 * How many Toasts next() has already consumed; tests also compare it with the shown count to
	 * prove that nothing new appeared.
	 */
	private int mToasts;

	@After
	public void tearDown() {
		mSdk.onDestroy();
		if (mServer != null) {
			mServer.stop(0);
		}
	}

	/**
	 * A null appKey starts no server, so the fusion request finds nothing listening; setup()
	 * drives create, start and resume, so GameActivity.onCreate runs SytxSdk.init.
	 */
	private void startGame(String appKey) throws Exception {
		if (appKey != null) {
			mServer = FusionServer.start(28391, "1001", appKey);
		}
		mGame = Robolectric.buildActivity(GameActivity.class).setup();
	}

	private void initedGame() throws Exception {
		startGame("game-key");
		assertEquals("onInitSuccess", next());
	}

	/**
	 * Runs the main thread until the game's next Toast.
	 */
	private String next() throws InterruptedException {
		// Runs at most 500 rounds: queued main-thread tasks run one at a time, and when none are
		// queued it sleeps 10 ms so background work can post more.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == mToasts; i++) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		// Fails unless exactly one new Toast appeared.
		assertEquals(++mToasts, ShadowToast.shownToastCount());
		return ShadowToast.getTextOfLatestToast();
	}

	private String loginSid() throws InterruptedException {
		mSdk.login();
		String text = next();
		assertTrue(text, text.matches("onLoginSuccess:\\{sid=[-0-9a-f]{36}\\}"));
		// "onLoginSuccess:{sid=" is 20 characters long, so indexes 20 to 56 cut out the
		// 36-character sid.
		return text.substring(20, 56);
	}

	private List<String> uc(String call) {
		List<String> calls = new ArrayList<String>();
		// Matching is by prefix, so uc("login") counts every line that starts with login.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
			if (item.msg.startsWith(call)) {
				calls.add(item.msg);
			}
		}
		return calls;
	}

	private static void assertHas(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text, text.contains(part));
		}
	}

	@Test
	public void init() throws Exception {
		initedGame();
		assertEquals("[initSdk gameId=654321,orientation=LANDSCAPE]", uc("initSdk").toString());
	}

	@Test
	public void initFailures() throws Exception {
		startGame("other-key");
		// A wrong key fails the sign check and a missing server fails the request, and both show
		// as "init fail"; a 404 reaches the game as ERROR:404.
		assertEquals("onInitFail:init fail", next());
		mServer.stop(0);
		startGame(null);
		assertEquals("onInitFail:init fail", next());
		mServer = FusionServer.start(28391, "1001", "game-key");
		// Changes the installed package's meta-data so the next init reads this host, a path the
		// server does not serve.
		shadowOf(mGame.get().getPackageManager()).getInternalMutablePackageInfo("com.weldafen.game")
				.applicationInfo.metaData.putString("Sytx_Host", "http://127.0.0.1:28391/none");
		startGame(null);
		assertEquals("onInitFail:ERROR:404", next());
		assertTrue(uc("initSdk").isEmpty());
	}

	@Test
	public void login() throws Exception {
		initedGame();
		mSdk.login();
		String sid = loginSid();
		// The second login, called while the first was pending, is ignored.
		assertEquals(1, uc("login").size());
		String nextSid = loginSid();
		assertNotEquals(sid, nextSid);
		// ExtPayInfo holds the latest sid as JSON text.
		assertEquals("{\"sid\":\"" + nextSid + "\"}", mSdk.getExtPayInfo());
	}

	@Test
	public void loginBeforeInit() throws Exception {
		startGame(null);
		// The fusion init, with no server here, fails; login inits the channel but does not wait.
		assertEquals("onInitFail:init fail", next());
		mSdk.login();
		assertEquals("onLoginFail:cn.gundam.sdk.shell.exception.AliNotInitException", next());
		assertEquals("onInitSuccess", next());
		loginSid();
	}

	@Test
	public void payAfterVerifiedLogin() throws Exception {
		initedGame();
		OrderInfo order = new OrderInfo("o1", "{order_sign:s1,notifyUrl:n1}");
		mSdk.pay(new PaymentInfo(600), order);
		// Paying before onAuthFinish starts a login instead and makes no channel pay call.
		assertTrue(next().startsWith("onLoginSuccess"));
		assertTrue(uc("pay").isEmpty());
		mSdk.onAuthFinish(new LoginResult("{accountId:a1}"));
		mSdk.pay(new PaymentInfo(600), order);
		mSdk.onAuthFinish(new LoginResult("{accountId:a2}"));
		mSdk.pay(new PaymentInfo(3000), new OrderInfo("o2", "{order_sign:s2,notifyUrl:n2}"));
		// o3 has no order_sign and is expected to produce no channel pay call.
		mSdk.pay(new PaymentInfo(100), new OrderInfo("o3", "{notifyUrl:n3}"));
		List<String> pays = uc("pay");
		assertEquals(2, pays.size());
		// orderId fills both callbackInfo and cpOrderId, and the leading space makes " sign="
		// match the sign key itself, not a longer key that ends in sign.
		assertHas(pays.get(0), "callbackInfo=o1", "cpOrderId=o1", "amount=600", "notifyUrl=n1", "accountId=a1", "signType=MD5", " sign=s1");
		assertHas(pays.get(1), "cpOrderId=o2", "amount=3000", "accountId=a2", " sign=s2");
	}

	@Test
	public void submitRoles() throws Exception {
		initedGame();
		mSdk.submitExtraData(new RoleInfo("r1", "Ann", 3, 1600000000L, "z1", "East"));
		mSdk.submitExtraData(new RoleInfo("r2", "Bo", 40, 1600000500L, "z2", "West"));
		List<String> roles = uc("submitRoleData");
		assertEquals(2, roles.size());
		// RoleInfo's serverId and serverName reach the channel as zoneId and zoneName.
		assertHas(roles.get(0), "roleId=r1", "roleName=Ann", "roleLevel=3", "roleCTime=1600000000", "zoneId=z1", "zoneName=East");
		assertHas(roles.get(1), "roleId=r2", "roleLevel=40");
	}

	@Test
	public void logout() throws Exception {
		initedGame();
		String sid = loginSid();
		mSdk.logout();
		assertEquals("onLogout", next());
		assertNotEquals(sid, loginSid());
		// Logout and the next login do not init the channel again.
		assertEquals(1, uc("initSdk").size());
	}

	@Test
	public void exit() throws Exception {
		initedGame();
		mSdk.exit();
		assertEquals("onExit", next());
		mSdk.showExitDialog();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(mToasts, ShadowToast.shownToastCount());
		mSdk.showExitDialog();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("onExit", next());
	}

	@Test
	public void hooks() throws Exception {
		initedGame();
		mSdk.login();
		// Unlike the login test, a pause and resume between two logins lets the second login reach
		// the channel too.
		mGame.pause().resume();
		mSdk.login();
		assertEquals(2, uc("login").size());
		next();
		next();
		mGame.pause().stop().destroy();
		// After destroy the channel still logs a login, but no Toast follows.
		mSdk.login();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, uc("login").size());
		assertEquals(mToasts, ShadowToast.shownToastCount());
	}

}
