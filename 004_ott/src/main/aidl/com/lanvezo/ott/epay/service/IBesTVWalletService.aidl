package com.lanvezo.ott.epay.service;

import com.lanvezo.ott.epay.service.BesTVpayRequest;
import com.lanvezo.ott.epay.service.ICallBack;

/** The wallet's payment service, as epay.client.BesTVWalletService calls it. */
interface IBesTVWalletService {
	void pay(String packageName, in BesTVpayRequest req);
	void registerCallback(String packageName, ICallBack call);
	void unregisterCallback(String packageName, ICallBack call);
}
