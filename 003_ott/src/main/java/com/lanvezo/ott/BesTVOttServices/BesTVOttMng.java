package com.lanvezo.ott.BesTVOttServices;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.lanvezo.ott.aidl.IAidlOttCService;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.OttServiceConstants;

/** 绑定com.bestv.ott.aidl包中的服务类 */
public class BesTVOttMng {
	private Context context;
	private boolean isAvailable;
	private IAidlOttCService cs;
	private IBesTVOttConnListener mListener;
	private ServiceConnection cServerCon;

	public BesTVOttMng(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return this.context;
	}

	private long bindStartTime = 0;

	/**
	 * 绑定com.bestv.ott.aidl包中的服务类
	 *
	 * @param listener
	 *            服务连接成功时的回调
	 * @return 成功返回TRUE，否则FALSE
	 */
	public boolean connect(IBesTVOttConnListener listener) {
		this.mListener = listener;
		// Start time for the bind duration logged once the service connects.
		this.bindStartTime = System.currentTimeMillis();
		OttLog.d("start bindCServerService");
		boolean result = this.bindCServerService();
		if (!result) {
			OttLog.e("the aidlserverservice maybe not exist!");
		}
		return result;
	}

	@Deprecated
	protected void reConnect() {
		boolean result = this.bindCServerService();
		if (!result) {
			OttLog.e("the aidlserverservice maybe not exist!");
		}
	}

	public IAidlOttCService cs() {
		return cs;
	}

	/**
	 * Any failure, such as unbinding a connection that never bound, is caught and only logged.
	 */
	public void disconnect() {
		try {
			if (context != null) {
				if (cServerCon != null) {
					context.unbindService(cServerCon);
				}
			}
		} catch (Exception e) {
			OttLog.w("unbind service fail, service not bind success");
		}
	}

	private boolean bindCServerService() {
		boolean result = false;
		OttLog.i("try to bind c serverservice ...");
		// A fresh connection object is built on every bind, so disconnect() only unbinds the most
		// recent one.
		cServerCon = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName componentName) {
				if (componentName == null) {
					OttLog.i("componentname is null . c server service disconnected");
				} else {
					OttLog.i("Target:packageName=" + componentName.getPackageName() + "  Current:packageName=" + context.getPackageName() + ". c server service disconnected");
				}
				// Clearing cs here makes the stack lookup in BesTVOttServices pass over this manager
				// until it connects again.
				cs = null;
				isAvailable = false;
			}

			@Override
			public void onServiceConnected(ComponentName componentName, IBinder binder) {
				cs = IAidlOttCService.Stub.asInterface(binder);
				if (componentName == null) {
					OttLog.i("componentname is null . c server service connect success");
				} else {
					OttLog.i("Target:packageName=" + componentName.getPackageName() + "  Current:packageName=" + context.getPackageName() + ". c server service connect success");
				}
				// Availability is set and the listener told only when a listener was given; with a
				// null listener cs is set but isAvailable stays false.
				if (BesTVOttMng.this.mListener != null) {
					isAvailable = true;
					OttLog.d("end bindCServerService , userd : " + (System.currentTimeMillis() - bindStartTime));
					BesTVOttMng.this.mListener.onBesTVOttServiceConnected();
				}
			}
		};
		if (context != null) {
			Intent intent = new Intent(OttServiceConstants.C_INTERFACE_INTENT_NAME);
			// Returns false when the context is null or no platform service answers the action, and
			// the connect() callback never fires in that case.
			result = bindPlatformService(context, intent, cServerCon);
		}
		return result;
	}

	/**
	 * Android 5+ binds only explicit intents: names the service that declares the intent's action,
	 * and only the platform's (a system app's, or one signed as this app), then binds it. Returns
	 * false when there is none.
	 */
	public static boolean bindPlatformService(Context context, Intent intent, ServiceConnection conn) {
		PackageManager pm = context.getPackageManager();
		for (ResolveInfo ri : pm.queryIntentServices(intent, 0)) {
			if ((ri.serviceInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
					|| pm.checkSignatures(context.getPackageName(), ri.serviceInfo.packageName) == PackageManager.SIGNATURE_MATCH) {
				intent.setClassName(ri.serviceInfo.packageName, ri.serviceInfo.name);
				return context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
			}
		}
		return false;
	}

	public boolean isAvailable() {
		return isAvailable;
	}

	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

}
