/*
 * Tests how a calling app obtains and uses BesTVServicesMgr. Before each test, setup registers the
 * remote service through OttStandIn, gets the manager and connects it, then drains the main looper
 * so the connection callback runs. Each test then reads the user profile, binds again after a
 * second app declares the same action, checks that auth and order calls come back unpaid, or adds
 * and deletes an app row. Teardown disconnects the manager, so every test starts with a fresh
 * bind.
 */
package com.lanvezo.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvezo.ott.framework.BesTVServicesMgr;
import com.lanvezo.ott.framework.services.ApkInfoService;
import com.lanvezo.ott.framework.services.OrderService;
import com.lanvezo.ott.framework.services.UserService;
import com.lanvezo.ott.provider.OttResolver;
import com.lanvezo.ott.util.bean.App;
import com.lanvezo.ott.util.bean.OrderParam;
import com.lanvezo.ott.util.bean.ResultParam;
import com.lanvezo.ott.util.bean.SubsParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** 004_ott's BesTVServicesMgr and its services, as a calling app joins them, against the remote service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesMgrTest {
	private BesTVServicesMgr mgr;
	private BesTVServicesMgr connected;

	@Before
	public void connect() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The service is registered before the manager is obtained and connected, so the bind that
		// connect makes has something to reach.
		OttStandIn.register(app);
		mgr = BesTVServicesMgr.getInstance(app);
		// connect returning true only shows that the bind was started; the callback, which stores
		// the manager in connected, arrives later.
		assertTrue(mgr.connect(m -> connected = m));
		// Robolectric posts service connections to the main looper, so without this idle,
		// connected would still be null and the first test's assertSame would fail.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void disconnect() {
		mgr.disconnect();
	}

	@Test
	public void managerConnectsAndUserServiceAnswersFromTheProfile() {
		assertSame(mgr, connected);
		UserService us = mgr.getUserService();
		assertEquals("u-1001", us.getUserID());
		assertEquals("G_SH", us.getUserGroup());
		assertEquals("tok-1001", us.getUserToken());
		assertEquals("G_VIP", us.getUserGroup2());
	}

	@Test
	public void managerBindsThePlatformsServiceThoughAnotherAppDeclaresItsAction() {
		// Disconnects first, so the connect below is a fresh bind made after the second app's
		// declaration exists.
		mgr.disconnect();
		OttStandIn.otherAppDeclares(RuntimeEnvironment.getApplication(), "com.lanvezo.ott.aidl.IAidlOttCService");
		assertTrue(mgr.connect(m -> connected = m));
		shadowOf(Looper.getMainLooper()).idle();
		// The same user ID shows that the bind reaches the same service, even though two apps now
		// answer the action.
		assertEquals("u-1001", mgr.getUserService().getUserID());
	}

	@Test
	public void authAndOrderAnswerUnpaidAndNoOrdersAreListed() {
		OrderService os = mgr.getOrderService();
		SubsParam sp = new SubsParam();
		sp.setItemCode("1073480");
		ResultParam auth = os.auth(sp);
		assertEquals(0, auth.getReturnCode());
		// When nothing is paid, the play URL may be either null or empty, and both are accepted.
		assertTrue(auth.getPlayURL() == null || auth.getPlayURL().isEmpty());
		assertEquals(0, os.order(sp).getReturnCode());

		// Clearing the log keeps only entries from the list query below, because an empty list
		// alone could also come from a result made without asking the service.
		ShadowLog.clear();
		assertTrue(os.getOrdersByParam(new OrderParam()).isEmpty());
		boolean answered = false;
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("OttCService"))
			answered |= l.msg.startsWith("getOrdersByParam -> code 0");
		assertTrue("the service was asked", answered);
	}

	@Test
	public void apkServiceAddsAndDeletesAnApp() {
		ApkInfoService apk = mgr.getApkService();
		assertEquals("1", apk.addAppInfo(new App("game", "Chess", "com.example.chess")));
		assertEquals("Chess", OttResolver.newResolverAppmain(RuntimeEnvironment.getApplication())
				.queryAppByPackagename("com.example.chess").getAppname());
		// Each call returns a string code: "1" when a row was added or removed, and "-1" on the
		// second delete, because the row is already gone.
		assertEquals("1", apk.deleteAppInfo("com.example.chess"));
		assertNull(OttResolver.newResolverAppmain(RuntimeEnvironment.getApplication()).queryAppByPackagename("com.example.chess"));
		assertEquals("-1", apk.deleteAppInfo("com.example.chess"));
	}
}
