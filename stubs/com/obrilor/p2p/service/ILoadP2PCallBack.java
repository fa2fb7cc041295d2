package com.obrilor.p2p.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Obrilor P2P service's AIDL callback ILoadP2PCallBack (the service's .aidl is
 * not available here), written as aidl's output would be for its in-process use: the interface
 * and its Stub.
 */
public interface ILoadP2PCallBack extends IInterface {
	void loadP2PDataSuccess(String fspUrl, String hashId, String playUrl) throws RemoteException;

	void loadP2PDataFail(String url, String hashId, String playUrl) throws RemoteException;

	/**
	 * Unlike aidl's Stub, it has no onTransact, so it serves in-process calls only.
	 */
	public static abstract class Stub extends Binder implements ILoadP2PCallBack {
		private static final String DESCRIPTOR = "com.obrilor.p2p.service.ILoadP2PCallBack";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
