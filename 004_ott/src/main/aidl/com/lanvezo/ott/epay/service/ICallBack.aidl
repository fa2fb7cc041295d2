package com.lanvezo.ott.epay.service;

import com.lanvezo.ott.epay.service.BesTVpayResult;

/** The wallet's answer to a payment, implemented by epay.client.IBesTVWalletServiceCallBackListener. */
interface ICallBack {
	void getResult(in BesTVpayResult result);
}
