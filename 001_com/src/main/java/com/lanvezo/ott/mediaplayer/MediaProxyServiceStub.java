/*
 * Offers a service-style P2P API but calls FSP2P and P2pHelper directly in the same process;
 * several methods only log and return fixed values. init must run first, because it stores the
 * context that every P2P call uses. executeP2pPlay turns the headers into a Bundle and registers
 * mLoadP2PDataListener. That listener sends success or failure to the single registered
 * ILoadP2PCallBack and adds the bitrate to the returned URL.
 */
package com.lanvezo.ott.mediaplayer;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.obrilor.p2p.service.ILoadP2PCallBack;
import com.obrilor.video.p2p.FSP2P;
import com.obrilor.video.p2p.LoadP2PDataListener;
import com.obrilor.video.p2p.LogUtil;
import com.obrilor.video.p2p.P2PUtils;
import com.obrilor.video.p2p.client.P2pHelper;

import java.util.HashMap;

public class MediaProxyServiceStub {

	private final String TAG = getClass().getSimpleName();
	/**
	 * Static, so setBitRate affects every instance; it is read each time a load succeeds.
	 */
	public static int mBitRate = 1300000;
	/**
	 * Holds only one callback: registering replaces it, and unregisterCallback leaves it in place.
	 */
	ILoadP2PCallBack mListenner = null;
	private Context mContext = null;
	
	public void init(Context context){
		mContext = context;
		FSP2P.getInstance(mContext).startP2P();
		Log.i(TAG, "startService return ");		
	}

	public void uninit(){
	}

	public boolean isServiceBound() {
		return true;
	}

	public boolean startP2P(boolean bIsLive) {
		Log.i(TAG,"startP2P(" + bIsLive+")");
	  FSP2P.getInstance(mContext).startP2P();
		return true;
	}

	public boolean registerCallback(ILoadP2PCallBack loadP2PCallBack) {
		mListenner = loadP2PCallBack;
		Log.i(TAG,"registerCallback("+ loadP2PCallBack +")");
		return true;
	}

	public boolean unregisterCallback(ILoadP2PCallBack loadP2PCallBack) {
		Log.i(TAG,"unregisterCallback("+ loadP2PCallBack +")");
		return true;
	}

	public String getHashId(String sbestvUrl) {
		Log.i(TAG,"getHashId("+ sbestvUrl+")");
		return P2PUtils.getHashId(sbestvUrl);
	}

	public boolean executeP2pPlay(String sbestv_baseid, String sbestv_urlext, boolean bFlag, HashMap<String, String> headers, boolean isMute) {
		Log.i(TAG,"executeP2pPlay("+ sbestv_baseid+")");
		Bundle httpHeader = new Bundle();
		// A null or empty map gives an empty Bundle; otherwise each entry is copied as a string.
		if (null != headers && !headers.isEmpty()) {
			for (String key : headers.keySet()) {
				httpHeader.putString(key, headers.get(key));
			}
		}
		P2pHelper.getInstance(mContext).executeP2pPlay(sbestv_baseid, sbestv_urlext, bFlag, httpHeader, true, mLoadP2PDataListener, null);
		return true;
	}

	public boolean seekToPostion(long postion) {
		Log.i(TAG, "seekToPostion(" + postion + ")");
		return true;
	}

	public boolean deleteTask(String hashId) {
		Log.i(TAG, "deleteTask(" + hashId + ")");
		P2pHelper.getInstance(mContext).stopTask(hashId);
		return true;
	}

	public boolean reportNetRequestToKernel(String sbestv) {
		Log.i(TAG,"reportNetRequestToKernel("+ sbestv + ")");
		P2pHelper.getInstance(mContext).reportNetRequestToKernel(sbestv);
		return true;
	}

	public String getTaskInfo(String hash, String type) {
		Log.i(TAG,"getTaskInfo("+ hash + ", " + type + ")");
		return "";
	}

	private final LoadP2PDataListener mLoadP2PDataListener = new LoadP2PDataListener() {
		
		@Override
		public void LoadP2PDataSuccess(String privateFspUrl, String hashId, String resId) {
			// The current bitrate is appended to resId; for example, "x" becomes
			// "x&level=1&bandwidth=1300000".
			resId += ("&level=1&bandwidth=" + mBitRate);
			LogUtil.i("","**********loadP2PDataSuccess() loacalPlayUrl="+resId);
			// With no callback registered the result is dropped, and a RemoteException is only
			// printed.
			try {
				if(null != mListenner)
					mListenner.loadP2PDataSuccess(privateFspUrl, hashId, resId);				
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		
		@Override
		public void LoadP2PDataFail(String errorcode, String hash, String fspUrl) {
			LogUtil.i("","**********LoadP2PDataFail() failreason="+errorcode);
			LogUtil.i("","**********LoadP2PDataFail() mILoadP2PCallBack="+mListenner);
			
			try {
				// As on success, a failure is lost when no callback has been registered.
				if(null != mListenner)
				mListenner.loadP2PDataFail(errorcode, hash, fspUrl);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};

	public static void setBitRate(int bitRate) {
		mBitRate = bitRate;
	}
}
