package com.test.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.Iterator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part of the host, not the app's: what the box would give the app.
 * - The decoder's stand-in: Robolectric's MediaPlayer gets media info for every data source that the app opens,
 *   with the duration that the property media.duration sets (ms). Nothing is decoded.
 * - Each service that the manifest declares is created once, and its binder is registered for its component and
 *   for each action of its intent filters, so that bindService reaches it as on the box.
 */
public final class Device {
	private Device() {}

	public static void boot(Application app) throws Exception {
		final int duration = Integer.getInteger("media.duration", 600000);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(duration, 0));

		PackageManager pm = app.getPackageManager();
		ServiceInfo[] services = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
		if (services == null)
			return;
		for (ServiceInfo s : services) {
			ComponentName cn = new ComponentName(s.packageName, s.name);
			Service svc = Robolectric.buildService(Class.forName(s.name).asSubclass(Service.class)).create().get();
			bind(app, svc, new Intent().setComponent(cn));
			for (IntentFilter f : shadowOf(pm).getIntentFiltersForService(cn))
				for (Iterator<String> a = f.actionsIterator(); a != null && a.hasNext();)
					bind(app, svc, new Intent(a.next()).setComponent(cn));
		}
	}

	private static void bind(Application app, Service svc, Intent intent) {
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), svc.onBind(intent));
	}
}
