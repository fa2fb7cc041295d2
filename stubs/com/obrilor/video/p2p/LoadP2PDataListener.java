package com.obrilor.video.p2p;

/**
 * Stand-in for the Obrilor P2P SDK's LoadP2PDataListener (the SDK is not available here):
 * how P2pHelper.executeP2pPlay answers.
 */
public interface LoadP2PDataListener {
	void LoadP2PDataSuccess(String privateFspUrl, String hashId, String playUrl);

	void LoadP2PDataFail(String errorCode, String hashId, String playUrl);
}
