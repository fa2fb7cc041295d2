package com.lanvezo.ott;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.lanvezo.ott.standin.OttCService;
import com.lanvezo.ott.util.OttServiceConstants;

import java.io.File;

import org.robolectric.Robolectric;

/** Test setup: the run's data file and the stand-in's binder, registered as the box would bind it, in the app signed as installed apps are. */
final class OttStandIn {
	private OttStandIn() {}

	static void register(Application app) throws Exception {
		register(app, new File(OttStandIn.class.getResource("/ott-data.json").toURI()).getPath());
	}

	static void register(Application app, String dataFile) {
		sign(app);
		System.setProperty(OttCService.DATA_PROPERTY, dataFile);
		Intent intent = new Intent(OttServiceConstants.C_INTERFACE_INTENT_NAME).setClassName(app.getPackageName(), OttCService.class.getName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
				Robolectric.setupService(OttCService.class).onBind(intent));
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
		filter.setPriority(100);
		shadowOf(app.getPackageManager()).addIntentFilterForService(cn, filter);
	}

	static void sign(Application app) {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { new Signature("0a") };
	}
}
