package com.obrilor.video.p2p.client;

import android.content.Context;
import android.os.Bundle;

import com.obrilor.video.p2p.LoadP2PDataListener;
import com.obrilor.video.p2p.LogUtil;
import com.obrilor.video.p2p.P2PUtils;

import java.util.HashMap;

/**
 * Stand-in for the Obrilor P2P SDK's P2pHelper (the SDK and its P2P network are not available
 * here). A play task is kept under the URL's hash id and answered at once through the listener
 * with the requested URL itself as the local play URL, so the player opens the source directly.
 * Reports to the P2P kernel go to the log.
 */
public class P2pHelper {
	private static final String TAG = "P2pHelper";
	private static P2pHelper sInstance = null;
	private final HashMap<String, String> mTasks = new HashMap<String, String>();

	public static synchronized P2pHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new P2pHelper();
		}
		return sInstance;
	}

	public void executeP2pPlay(String url, String urlExt, boolean isLive, Bundle headers,
			boolean flag, LoadP2PDataListener listener, Object extra) {
		String hashId = P2PUtils.getHashId(url);
		synchronized (mTasks) {
			mTasks.put(hashId, url);
		}
		LogUtil.i(TAG, "executeP2pPlay " + hashId + " " + url + " live=" + isLive + " headers=" + headers);
		// The SDK's play URL carries a query that callers append to ("&level=..."), so a URL
		// without one gets an empty query.
		String playUrl = url.indexOf('?') == -1 ? url + "?" : url;
		listener.LoadP2PDataSuccess("fsp://" + hashId, hashId, playUrl);
	}

	public void stopTask(String hashId) {
		synchronized (mTasks) {
			mTasks.remove(hashId);
		}
		LogUtil.i(TAG, "stopTask " + hashId);
	}

	public void reportNetRequestToKernel(String info) {
		LogUtil.i(TAG, "kernel report: " + info);
	}

	public static void recordInfoToKernel(Context context, String info) {
		LogUtil.i(TAG, "kernel record: " + info);
	}
}
