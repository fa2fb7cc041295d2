/*
 * Binds to a remote wallet payment service over AIDL and exposes it through a forwarding proxy.
 * connect stores the listener and starts the binding. When Android delivers the binder,
 * mServerConn turns it into IBesTVWalletService and passes the listener the inner BesTVWalletImp.
 * The proxy forwards pay and callback registration only while mService is set. It prints any
 * Throwable instead of throwing, so calls made before connection or after the service drops are
 * lost without notice.
 */
package com.lanvezo.ott.epay.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanvezo.ott.BesTVOttServices.BesTVOttMng;
import com.lanvezo.ott.epay.service.BesTVpayRequest;
import com.lanvezo.ott.epay.service.IBesTVWalletService;
import com.lanvezo.ott.epay.service.ICallBack;

public class BesTVWalletService{
	//上下文
	private Context mCT = null;
	//连接监听器
	private IBesTVWalletServiceConnectedListener mListener = null;
	//远程接口
	private IBesTVWalletService mService = null;
	//本地代理
	private BesTVWalletService.BesTVWalletImp mImp = null;
	
	//构造函数，传入上下文
	public BesTVWalletService(Context ct){
		mCT = ct;
		mImp = new BesTVWalletImp();
	}
	
	//pay服务本地代理
	public class BesTVWalletImp{
		
		public void pay(String packageName, BesTVpayRequest req){
			try{
				if(mService != null){
					mService.pay(packageName, req);
				}
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		
		public void registerCallback(String packageName, ICallBack.Stub call){
			
			try{
				if(mService != null){
					mService.registerCallback(packageName, call);
				}
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		public void unregisterCallback(String packageName, ICallBack.Stub call){
			try{
				if(mService != null){
					mService.unregisterCallback(packageName, call);
				}
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		
	}
	
	//绑定远程服务
	public boolean connect(IBesTVWalletServiceConnectedListener listener){
		boolean ret = false;
		// The listener is stored before binding because onServiceConnected reads it; the return
		// value only tells whether binding started.
		mListener = listener;
		
		if(mCT != null){
			Intent intent = new Intent("com.lanvezo.ott.action.epay.service.IBesTVWalletService");
			//只绑定系统应用或与本应用同签名的支付服务
			ret = BesTVOttMng.bindPlatformService(mCT, intent, mServerConn);

		}
		return ret;
		
	}
	

	//断开远程服务
	public void disconnect(){
		if(mCT != null){
			mCT.unbindService(mServerConn);
		}
	}
	
	//服务连接对象
	private ServiceConnection mServerConn = new ServiceConnection(){
		public void onServiceConnected(ComponentName name, IBinder service){
			mService = IBesTVWalletService.Stub.asInterface(service);
			if(mListener != null){
				// The same mImp built in the constructor is handed over on every connection, so
				// the listener can run again after the service reconnects.
				mListener.onBesTVWalletServiceConnected(mImp);				
			}
		}
		
		public void onServiceDisconnected(ComponentName name){
			mService = null;
		}
	};
}
