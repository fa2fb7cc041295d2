/*
 * Sends one payment or recharge request to the remote wallet. tvPay and rechargePay store the
 * caller's package, callback and request in fields, then create a new BesTVWalletService and bind
 * it. The request itself leaves later, from onConnectedListener, once the binder arrives. That
 * listener registers the callback on every connection but sends the request only while paysent is
 * false, and each entry call resets paysent, so a reconnection does not repeat the charge.
 * Releasing the binding and the callback is left to disconnectService and unregisterCallback.
 */
package com.lanvezo.ott.epay.pay;

import android.content.Context;
import android.util.Log;

import com.lanvezo.ott.epay.client.BesTVWalletService;
import com.lanvezo.ott.epay.client.IBesTVWalletServiceCallBackListener;
import com.lanvezo.ott.epay.client.IBesTVWalletServiceConnectedListener;
import com.lanvezo.ott.epay.service.BesTVpayRequest;

public class BestvWalletPay{
	//paybs
	private BesTVWalletService paybws;
	
	//packageName
	private String paypackageName;
	//BesTVWalletImp
	private BesTVWalletService.BesTVWalletImp paymIWalletService;
	//CallBack
	private IBesTVWalletServiceCallBackListener payonCallBackListener;
	//BesTVpayRequest
	private BesTVpayRequest payreq;
	//context
	private Context paycontext;
	//本次请求是否已发出（服务重连时不再重发）
	private boolean paysent;
	//pay方法,入参：调用者的包名（调用者提供）+ BesTVpayRequest + callback
	public Boolean tvPay(String packageName,IBesTVWalletServiceCallBackListener onCallBackListener,BesTVpayRequest req,Context context){
		
		paypackageName = packageName;
		payonCallBackListener = onCallBackListener;
		payreq = req;
		paycontext = context;
		paysent = false;
		
		// The Boolean returned only reports whether binding started; the payment outcome comes
		// later through the callback's getResult.
		paybws = new BesTVWalletService(context);
		
		//调用connect方法绑定远程服务
		return paybws.connect(this.onConnectedListener);
	 
			
	}
	
	public Boolean rechargePay(String packageName, IBesTVWalletServiceCallBackListener onCallBackListener, String orderAmt,
			Context context) {

		paypackageName = packageName;
		payonCallBackListener = onCallBackListener;
		// Recharge builds its own request carrying just a fixed app code and the amount string,
		// which is passed on unparsed.
		payreq = new BesTVpayRequest();
		payreq.setAppCode("80000001");
		payreq.setOrderAmt(orderAmt);
		paycontext = context;
		paysent = false;

		paybws = new BesTVWalletService(context);

		// 调用connect方法绑定远程服务
		return paybws.connect(this.onConnectedListener);
	}

	//服务连接回调
	private IBesTVWalletServiceConnectedListener onConnectedListener = new IBesTVWalletServiceConnectedListener(){
		//获取到远程服务时注册回调并调用pay方法
		@Override
		public void onBesTVWalletServiceConnected(BesTVWalletService.BesTVWalletImp service){
			//如果服务连接成功
			paymIWalletService = service;
			// Registering before pay puts the callback in place before the service can report a
			// result for this request.
			paymIWalletService.registerCallback(paypackageName, payonCallBackListener);
			if (!paysent) {
				paysent = true;
				paymIWalletService.pay(paypackageName, payreq);	
				Log.d("=================pay============================", "");
			}
		}
	};
	
	
	public void disconnectService(){
		if (paybws != null) {
			paybws.disconnect();
		}
	}
	
	//取消回调
	public void unregisterCallback(String packageName,IBesTVWalletServiceCallBackListener onCallBackListener){
		// The proxy stays null until the first connection, so unregistering before then does
		// nothing.
		if(paymIWalletService!=null){
			try {
				paymIWalletService.unregisterCallback(packageName, onCallBackListener);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
					
	}


	public Context getPaycontext() {
		return paycontext;
	}


	public BesTVWalletService.BesTVWalletImp getPaymIWalletService() {
		return paymIWalletService;
	}


	public BesTVWalletService getPaybws() {
		return paybws;
	}


	public IBesTVWalletServiceCallBackListener getPayonCallBackListener() {
		return payonCallBackListener;
	}




	public BesTVpayRequest getPayreq() {
		return payreq;
	}


	public String getPaypackageName() {
		return paypackageName;
	}


	public IBesTVWalletServiceConnectedListener getOnConnectedListener() {
		return onConnectedListener;
	}
	
	
}
