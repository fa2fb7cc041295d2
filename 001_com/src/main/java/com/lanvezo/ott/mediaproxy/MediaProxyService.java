/*
 * Starts the local NanoHTTPD-based proxy server on construction, trying ports from 7171 upward,
 * and manages the clients on it. Each registered remote playlist gets a random UUID as its client
 * id and an HLSProxy in the server's map. Callers use that id to get the local play URL, warm the
 * cache or delete the client.
 */
package com.lanvezo.ott.mediaproxy;

import android.content.Context;

import com.lanvezo.ott.mediaproxy.HttpClient.HTTPReponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class MediaProxyService {
	private final static String TAG = "MediaProxyService";

	private ProxyHTTPD mHttpService = null;
	int mPort = 7171;
	int mPortNum = 20;

	public MediaProxyService() {
		start();
	}

	/**
	 * Stops at the first port that starts and leaves mPort at that port, which registerClient()
	 * then puts into local URLs. Returns false when none of the mPortNum attempts succeeds.
	 */
	public boolean start() {
		for (int i = 0; i < mPortNum; i++) {
			mPort += i;
			if (startWithPort(mPort)) {
				return true;
			}
		}
		return false;
	}

	private boolean startWithPort(int nPort) {
		mHttpService = new ProxyHTTPD(nPort);
		try {
			mHttpService.start();
		} catch (IOException ioe) {
			mHttpService = null;
			return false;
		}
		return true;
	}

	public String registerClient(String m3u8URL,Context context) {
		return registerClient(m3u8URL, null, context);
	}

	public String registerClient(String m3u8URL, HashMap<String, String> headers,Context context) {
		// Only plain http URLs are accepted, checked case-insensitively; anything else gives null
		// and registers no client.
		if (!m3u8URL.toLowerCase(Locale.US).startsWith("http://")) {
			return null;
		}
		String clientID = MediaProxyService.genUUID();
		HLSProxy hlsProxy = new HLSProxy(context,clientID, m3u8URL, mPort);

		hlsProxy.setHeaders(headers);
		mHttpService.addHLSProxy(clientID, hlsProxy);

		return clientID;
	}

	public void deleteClient(String clientID) {
		if (clientID == null) {
			return;
		}
		HLSProxy hlsProxy = mHttpService.getHLSProxy(clientID);
		if (hlsProxy == null) {
			return;
		}
		// The proxy is released before it is removed from the map, so its variant proxies get
		// their release() call.
		hlsProxy.release();
		mHttpService.deleteHLSProxy(clientID);
	}

	public void cache(String clientID) {
		if (clientID == null) {
			return;
		}
		final HLSProxy hlsProxy = mHttpService.getHLSProxy(clientID);
		if (hlsProxy == null) {
			return;
		}
		// The request goes through the local server, so the fetch runs in HLSProxy.cache() under
		// that proxy's lock. It runs on a new thread so the caller is not blocked, and the reply
		// body is only closed.
		final String url = "http://127.0.0.1:"+ mPort + "/cache?clientID=" + clientID;
		new Thread(new Runnable() {
			@Override
			public void run() {
				HTTPReponse rsp = new HTTPReponse();
				InputStream in = HttpClient.fetcheContent(rsp,url,null);
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	public String getLocalPlayurl(String clientID) {
		HLSProxy hlsProxy = mHttpService.getHLSProxy(clientID);
		if (hlsProxy == null) {
			return null;
		}
		return hlsProxy.getLocalM3u8URL();
	}
	public static String genUUID() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}

}
