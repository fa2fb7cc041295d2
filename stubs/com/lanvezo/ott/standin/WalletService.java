package com.lanvezo.ott.standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lanvezo.ott.epay.service.BesTVpayRequest;
import com.lanvezo.ott.epay.service.BesTVpayResult;
import com.lanvezo.ott.epay.service.IBesTVWalletService;
import com.lanvezo.ott.epay.service.ICallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the BesTV wallet's payment service (a billing service in another app, action
 * com.lanvezo.ott.action.epay.service.IBesTVWalletService). It is not rebuilt here; this plain service implements
 * IBesTVWalletService.Stub:
 * - it keeps the callback registered for each package and drops it on unregisterCallback;
 * - pay takes no money: it answers the package's callback with an UNPAID BesTVpayResult (result FAIL, error code
 *   UNPAID and a message) that carries the request's own order fields back. Nothing here answers paid.
 */
public class WalletService extends Service {
	private static final String TAG = "WalletService";
	public static final String RESULT_FAIL = "FAIL";
	public static final String ERROR_UNPAID = "UNPAID";

	private final Map<String, ICallBack> callbacks = new HashMap<String, ICallBack>();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private final IBesTVWalletService.Stub binder = new IBesTVWalletService.Stub() {
		@Override
		public void registerCallback(String packageName, ICallBack call) {
			callbacks.put(packageName, call);
		}

		@Override
		public void unregisterCallback(String packageName, ICallBack call) {
			ICallBack kept = callbacks.get(packageName);
			if (kept != null && call != null && kept.asBinder() == call.asBinder()) callbacks.remove(packageName);
		}

		@Override
		public void pay(String packageName, BesTVpayRequest req) throws RemoteException {
			BesTVpayResult r = new BesTVpayResult();
			r.setResult(RESULT_FAIL);
			r.setErrorCode(ERROR_UNPAID);
			r.setErrorMsg("not paid: this wallet stand-in takes no payment");
			r.setTransState(RESULT_FAIL);
			if (req != null) {
				r.setMerchantCode(req.getMerchantCode());
				r.setOrderCode(req.getOrderCode());
				r.setOrderAmt(req.getOrderAmt());
				r.setOrderCur(req.getOrderCur());
				r.setOrderDate(req.getOrderDate());
				r.setPlatformCode(req.getPlatformCode());
				r.setRemark1(req.getRemark1());
				r.setRemark2(req.getRemark2());
				r.setAppCode(req.getAppCode());
			}
			ICallBack call = callbacks.get(packageName);
			Log.i(TAG, "pay from " + packageName + ", amount " + r.getOrderAmt() + " -> " + r.getErrorCode()
					+ (call == null ? ", no callback registered" : ""));
			if (call != null) call.getResult(r);
		}
	};
}
