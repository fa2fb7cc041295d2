/*
 * Tests BestvWalletPay as a paying app uses it. Setup signs the app and maps the wallet's action
 * intent to a WalletService binder, so the pay call's bind reaches that service. The listener
 * appends each delivered result to results. onlyResult drains the main looper and then requires
 * exactly one result, which must be an unpaid failure with a message. The tests cover tvPay and
 * rechargePay, a second app declaring the action, a service that restarts, and unregistering the
 * callback.
 */
package com.lanvezo.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.lanvezo.ott.epay.client.IBesTVWalletServiceCallBackListener;
import com.lanvezo.ott.epay.pay.BestvWalletPay;
import com.lanvezo.ott.epay.service.BesTVpayRequest;
import com.lanvezo.ott.epay.service.BesTVpayResult;
import com.lanvezo.ott.standin.WalletService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BestvWalletPay as a paying app calls it, against the wallet's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayTest {
	private Application app;
	private String pkg;
	/**
	 * Never cleared inside a test, so a second onlyResult call still expecting size 1 proves that
	 * no further result was delivered.
	 */
	private final List<BesTVpayResult> results = new ArrayList<BesTVpayResult>();
	private final IBesTVWalletServiceCallBackListener listener = new IBesTVWalletServiceCallBackListener() {
		@Override
		public void getResult(BesTVpayResult result) {
			results.add(result);
		}
	};

	@Before
	public void registerWallet() {
		app = RuntimeEnvironment.getApplication();
		pkg = app.getPackageName();
		OttStandIn.sign(app);
		Intent intent = new Intent("com.lanvezo.ott.action.epay.service.IBesTVWalletService").setClassName(pkg, WalletService.class.getName());
		// Robolectric hands this binder to bindService for this intent. setupService creates the
		// service and runs onCreate before onBind supplies the binder.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
				Robolectric.setupService(WalletService.class).onBind(intent));
	}

	private BesTVpayResult onlyResult() {
		// Results reach the listener through the main looper, so the looper is drained before the
		// count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, results.size());
		BesTVpayResult r = results.get(0);
		assertEquals(WalletService.RESULT_FAIL, r.getResult());
		assertEquals(WalletService.ERROR_UNPAID, r.getErrorCode());
		assertTrue(r.getErrorMsg().length() > 0);
		return r;
	}

	@Test
	public void tvPayDeliversAnUnpaidResultWithTheRequestsOrder() {
		BesTVpayRequest req = new BesTVpayRequest();
		req.setAppCode("70000002");
		req.setOrderCode("ORD-42");
		req.setOrderAmt("1500");
		assertTrue(new BestvWalletPay().tvPay(pkg, listener, req, app));
		BesTVpayResult r = onlyResult();
		// The unpaid result still echoes the request's amount, app code and order code, here
		// "1500", "70000002" and "ORD-42".
		assertEquals("1500", r.getOrderAmt());
		assertEquals("70000002", r.getAppCode());
		assertEquals("ORD-42", r.getOrderCode());
	}

	@Test
	public void rechargePayDeliversAnUnpaidResultWithTheAmountAndRechargeAppCode() {
		assertTrue(new BestvWalletPay().rechargePay(pkg, listener, "300", app));
		BesTVpayResult r = onlyResult();
		assertEquals("300", r.getOrderAmt());
		// rechargePay takes no app code, yet the result carries "80000001", so the recharge path
		// supplies that code itself.
		assertEquals("80000001", r.getAppCode());
	}

	@Test
	public void paymentGoesToTheWalletThoughAnotherAppDeclaresItsAction() {
		OttStandIn.otherAppDeclares(app, "com.lanvezo.ott.action.epay.service.IBesTVWalletService");
		assertTrue(new BestvWalletPay().rechargePay(pkg, listener, "300", app));
		onlyResult();
	}

	@Test
	public void aWalletThatRestartsAndReconnectsIsNotAskedToPayAgain() {
		assertTrue(new BestvWalletPay().rechargePay(pkg, listener, "300", app));
		onlyResult();
		// The first bound connection is the one the pay call made. The test replays a disconnect
		// on it and then a connect with a freshly created service, as a restart would look.
		ServiceConnection conn = shadowOf(app).getBoundServiceConnections().get(0);
		ComponentName cn = new ComponentName(pkg, WalletService.class.getName());
		conn.onServiceDisconnected(cn);
		conn.onServiceConnected(cn, Robolectric.setupService(WalletService.class).onBind(new Intent()));
		// After the reconnect, results still holds one entry, so the pay request was not sent
		// again.
		onlyResult();
	}

	@Test
	public void afterUnregisterCallbackNoResultArrives() {
		BestvWalletPay pay = new BestvWalletPay();
		pay.rechargePay(pkg, listener, "300", app);
		onlyResult();
		pay.unregisterCallback(pkg, listener);
		// Pays again directly through the service the pay object holds, reusing its last request,
		// after the listener was removed.
		pay.getPaymIWalletService().pay(pkg, pay.getPayreq());
		// The count stays at 1, so the removed listener received nothing.
		assertEquals(1, results.size());
		pay.disconnectService();
	}
}
