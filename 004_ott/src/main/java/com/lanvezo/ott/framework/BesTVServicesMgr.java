/*
 * Holds one process-wide binding to the platform's IAidlOttCService. getInstance builds the
 * manager on first use from the application context, so the singleton keeps no activity alive;
 * later calls return it and ignore their argument. connect records the listener and start time.
 * bindCServerService then drops any earlier binding, creates a fresh ServiceConnection and binds
 * by action. When the binder arrives it is stored in mCS and the listener receives the manager.
 * The three service accessors return null until then, and again after the service disconnects.
 */
package com.lanvezo.ott.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lanvezo.ott.BesTVOttServices.BesTVOttMng;
import com.lanvezo.ott.aidl.IAidlOttCService;
import com.lanvezo.ott.framework.services.ApkInfoService;
import com.lanvezo.ott.framework.services.OrderService;
import com.lanvezo.ott.framework.services.UserService;

public class BesTVServicesMgr {	
	private static final String TAG = "BesTVServicesMgr";
	private Context mCT = null;
	private IAidlOttCService mCS = null;
	private ServiceConnection mConn = null;
	private IBesTVServicesConnListener mListener = null;
	
	private static BesTVServicesMgr mInstance = null;
	public static BesTVServicesMgr getInstance(Context ct){
		if (mInstance == null){
			mInstance = new BesTVServicesMgr(ct.getApplicationContext());
		}
		return mInstance;
	}
	
	private BesTVServicesMgr(Context ct){
		mCT = ct;
	}
	
	public Context getContext(){
		return mCT;
	}
	
	public IAidlOttCService cs(){
		return mCS;
	}
	
	/**
	 * Kept only to log how long binding took until onServiceConnected.
	 */
	private long bindStartTime = 0;
	
	public boolean connect(IBesTVServicesConnListener listener){
		boolean ret = false;
		// A later connect replaces the listener; only the newest one is told about the connection.
		mListener = listener;
		
		bindStartTime = System.currentTimeMillis();
		Log.d(TAG,"start bindCServerService");
		ret = bindCServerService();
		if(!ret){
			Log.e(TAG, "the aidlserverservice maybe not exist!");
		}
	
			return ret;
	
	}
	
	public void disconnect(){
		// Android's unbindService throws when the connection is not bound, so failures are logged
		// and ignored; this lets bindCServerService call disconnect before every bind.
		try{
			if(mCT != null && mConn != null){
				mCT.unbindService(mConn);
			}
		}catch(Exception e){
			Log.w(TAG, "unbind service fail, service not bind success");
		}
	}
	
	private boolean bindCServerService(){
		boolean ret = false;
		
		Log.i(TAG, "try to bind c serverservice ...");
		// Unbinding first keeps the connection that mConn is about to replace from staying bound.
		disconnect();
		mConn = new ServiceConnection(){

			@Override
			public void onServiceDisconnected(ComponentName componentname) {
				if(componentname == null){
					Log.i(TAG, "componentname is null . c server service disconnected");
				}else{
					Log.i(TAG, "Target:packageName=" + componentname.getPackageName() + "  Current:packageName=" + mCT.getPackageName() + ". c server service disconnected");
				}
				// Clearing mCS makes the service accessors return null until the binder is
				// delivered again.
				mCS = null;
			}

			@Override
			public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
				mCS = IAidlOttCService.Stub.asInterface(ibinder);
				if(componentname == null){
					Log.i(TAG, "componentname is null . c server service connect success");
				}else{
					Log.i(TAG, "Target:packageName=" + componentname.getPackageName() + "  Current:packageName=" + mCT.getPackageName() + ". c server service connect success");	
				}
				
				if(mListener != null){
					Log.d(TAG, "end bindCServerService , userd : " + (System.currentTimeMillis() - bindStartTime));
					
					// The manager itself is passed so the listener can fetch services right away,
					// since mCS is already set.
					mListener.onBesTVServicesConnected(BesTVServicesMgr.this);				
								
				}
			}

		};
		
		if(mCT != null){
			Intent intent = new Intent("com.lanvezo.ott.aidl.IAidlOttCService");
			// bind only the platform's service: a system app's, or one signed as this app
			ret = BesTVOttMng.bindPlatformService(mCT, intent, mConn);
			
		}
		return ret;
	}
	
	public UserService getUserService(){
		UserService ret = null;
		if (mCS != null){
			ret = UserService.getInstance(this);
		}				
		return ret;
	}		
	
	public OrderService getOrderService(){
		OrderService ret = null;
		if (mCS != null){
			ret = OrderService.getInstance(this);
		}				
		return ret;
	}
	
	public ApkInfoService getApkService(){
		ApkInfoService ret = null;
		if (mCS != null){
			ret = ApkInfoService.getInstance(this);
		}				
		return ret;
	}
}
