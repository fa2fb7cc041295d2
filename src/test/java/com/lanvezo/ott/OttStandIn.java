package com.lanvezo.ott;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.lanvezo.ott.aidl.IAidlOttCService;
import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.standin.OttCService;
import com.lanvezo.ott.util.OttServiceConstants;

import java.io.File;
import java.lang.reflect.Proxy;

import org.robolectric.Robolectric;

/** Test setup: the run's data file and the stand-in's binder, registered as the box would bind it, in the app signed as installed apps are. */
final class OttStandIn {
	private OttStandIn() {}

	static void register(Application app) throws Exception {
		// The default data file is the one on the test classpath.
		register(app, new File(OttStandIn.class.getResource("/ott-data.json").toURI()).getPath());
	}

	static void register(Application app, String dataFile) throws RemoteException {
		register(app, dataFile, null);
	}

	/** As register, but the service answers the named call (if any) with code -1 and no object, as when it refuses it. */
	static void register(Application app, String dataFile, String refusedCall) throws RemoteException {
		// The app gets a signature, as installed apps have one, before the service is bound.
		sign(app);
		System.setProperty(OttCService.DATA_PROPERTY, dataFile);
		Intent intent = new Intent(OttServiceConstants.C_INTERFACE_INTENT_NAME).setClassName(app.getPackageName(), OttCService.class.getName());
		// onBind runs once here, and every later bind for this intent is given the same binder.
		IBinder service = Robolectric.setupService(OttCService.class).onBind(intent);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
				refusedCall == null ? service : refusing(service, refusedCall));
	}

	private static IBinder refusing(IBinder service, String call) throws RemoteException {
		IAidlOttCService cs = IAidlOttCService.Stub.asInterface(service);
		OttResult refused = new OttResult();
		refused.setCode(-1);
		Binder binder = new Binder();
		// The wrapper carries the real descriptor, so asInterface in this process returns the
		// proxy. The named call gets the refusal, asBinder returns the wrapper, and every other
		// call goes to the real service.
		binder.attachInterface((IInterface) Proxy.newProxyInstance(IAidlOttCService.class.getClassLoader(),
				new Class<?>[] { IAidlOttCService.class },
				(proxy, m, args) -> call.equals(m.getName()) ? refused : "asBinder".equals(m.getName()) ? binder : m.invoke(cs, args)),
				service.getInterfaceDescriptor());
		return binder;
	}

	/** Another installed app, neither a system app nor signed as this one, that declares a service for the action. */
	static void otherAppDeclares(Application app, String action) {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		shadowOf(app.getPackageManager()).installPackage(other);
		ComponentName cn = new ComponentName(other.packageName, other.packageName + ".Service");
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
		IntentFilter filter = new IntentFilter(action);
		// The priority ranks this service above the platform's one when the action is resolved.
		filter.setPriority(100);
		shadowOf(app.getPackageManager()).addIntentFilterForService(cn, filter);
	}

	static void sign(Application app) {
		// Any fixed signature will do; it only has to exist for the package.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { new Signature("0a") };
	}
}
