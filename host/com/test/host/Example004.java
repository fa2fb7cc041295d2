/*
 * Runs one app session end to end under Robolectric: Device.boot prepares the application,
 * BesTVServicesMgr connects and its user and order services are read, then a BestvWalletPay
 * recharge is started and its callback prints the outcome. The item code and the amount come from
 * the item and amount system properties, with defaults. The manager is disconnected before the
 * wallet pay starts, and the pay service is disconnected last.
 */
package com.test.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvezo.ott.epay.client.IBesTVWalletServiceCallBackListener;
import com.lanvezo.ott.epay.pay.BestvWalletPay;
import com.lanvezo.ott.epay.service.BesTVpayResult;
import com.lanvezo.ott.framework.BesTVServicesMgr;
import com.lanvezo.ott.util.bean.ResultParam;
import com.lanvezo.ott.util.bean.SubsParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 004_ott's example: what an app that uses the library does, against the stand-ins that the device gives.
 * Run: mvn test -Dtest=Example004 -Dott.data=src/test/resources/ott-data.json [-Ditem=1073480] [-Damount=300]
 */
@RunWith(RobolectricTestRunner.class)
public class Example004 {
	@Test
	public void example() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Device.boot(app);

		BesTVServicesMgr mgr = BesTVServicesMgr.getInstance(app);
		System.out.println("connect: " + mgr.connect(m -> System.out.println("connected")));
		// Runs everything queued on the main looper; Robolectric delivers service connections
		// there, so the connect listener has run before the user service is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("user id: " + mgr.getUserService().getUserID());
		System.out.println("user group: " + mgr.getUserService().getUserGroup());

		SubsParam sp = new SubsParam();
		sp.setItemCode(System.getProperty("item", "1073480"));
		ResultParam auth = mgr.getOrderService().auth(sp);
		System.out.println("auth " + sp.getItemCode() + ": return code " + auth.getReturnCode() + " (" + auth.getReturnDec()
				+ "), play URL '" + auth.getPlayURL() + "'");
		mgr.disconnect();

		BestvWalletPay pay = new BestvWalletPay();
		System.out.println("rechargePay: " + pay.rechargePay(app.getPackageName(), new IBesTVWalletServiceCallBackListener() {
			@Override
			public void getResult(BesTVpayResult r) {
				System.out.println("pay result: " + r.getResult() + ", error " + r.getErrorCode() + " '" + r.getErrorMsg()
						+ "', amount " + r.getOrderAmt() + ", app code " + r.getAppCode());
			}
		}, System.getProperty("amount", "300"), app));
		// Idles again so a recharge callback posted to the main looper prints before
		// disconnectService.
		shadowOf(Looper.getMainLooper()).idle();
		pay.disconnectService();
	}
}
