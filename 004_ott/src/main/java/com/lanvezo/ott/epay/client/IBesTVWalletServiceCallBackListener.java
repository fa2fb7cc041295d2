/*
 * Base for payment-result callbacks: subclasses implement getResult, invoked through the AIDL
 * ICallBack stub.
 */
package com.lanvezo.ott.epay.client;

import com.lanvezo.ott.epay.service.BesTVpayResult;
import com.lanvezo.ott.epay.service.ICallBack;

public abstract class IBesTVWalletServiceCallBackListener extends ICallBack.Stub{

	@Override  
    public abstract void getResult(BesTVpayResult result);  
}
