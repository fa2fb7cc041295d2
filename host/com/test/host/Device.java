package com.test.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.media.MediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's part of the host, not the app's: what the box would give the app.
 * - The decoder's stand-in: Robolectric's MediaPlayer gets media info for every data source that the app opens,
 *   with the duration that the property media.duration sets (ms). Nothing is decoded. As a decoder does, it opens
 *   an http(s) source (a source on this machine has the start of it printed, as a decoder's first read); one that
 *   can't be opened (unknown host, refused, HTTP status 400 or above) ends, once started, in the error that a
 *   decoder gives: MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_SYSTEM. Other schemes play.
 * - Each service that the manifest declares is created once, and its binder is registered for its component and
 *   for each action of its intent filters, so that bindService reaches it as on the box.
 * - The app is signed, as every installed app is, so that a client that binds only a service signed as itself finds
 *   the stand-ins that the manifest declares.
 */
public final class Device {
	private Device() {}

	public static void boot(Application app) throws Exception {
		// Set before the app prepares any MediaPlayer, so every data source gets this info.
		// media.duration defaults to 600000 ms, which is ten minutes.
		ShadowMediaPlayer.setMediaInfoProvider(decoder(Integer.getInteger("media.duration", 600000)));

		PackageManager pm = app.getPackageManager();
		// The bytes only need to exist and be the same each time. The app and the services it
		// declares share this package, so a same-signature check passes.
		shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { new Signature("0a") };
		ServiceInfo[] services = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
		// A manifest that declares no services gives null, not an empty array.
		if (services == null)
			return;
		for (ServiceInfo s : services) {
			ComponentName cn = new ComponentName(s.packageName, s.name);
			// One instance per service, bound for every intent below, so the component and all its
			// actions reach the same object.
			Service svc = Robolectric.buildService(Class.forName(s.name).asSubclass(Service.class)).create().get();
			bind(app, svc, new Intent().setComponent(cn));
			for (IntentFilter f : shadowOf(pm).getIntentFiltersForService(cn))
				for (Iterator<String> a = f.actionsIterator(); a != null && a.hasNext();)
					bind(app, svc, new Intent(a.next()).setComponent(cn));
		}
	}

	/** The decoder's stand-in: media info of the given duration (ms) for each source, with an error for one that can't be opened. */
	public static ShadowMediaPlayer.MediaInfoProvider decoder(int duration) {
		return ds -> {
			// Prepares with no delay and reports the given duration.
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(duration, 0);
			// Reads the source string from the DataSource key. An unopened source gets its error 1
			// ms into playback, so the error comes only after start.
			if (!open(ReflectionHelpers.getField(ds, "dataSource")))
				info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_SYSTEM);
			return info;
		};
	}

	/** As a decoder opens its source: false for an http(s) source that can't be had; a stream on this machine has the start of it printed. */
	private static boolean open(String source) {
		// Only http and https are opened. Files, content URIs and other schemes always play.
		if (!source.matches("https?://.*"))
			return true;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(source).openConnection();
			// Three-second limits keep an unreachable host from stalling the run. A timeout counts
			// as unopened.
			c.setConnectTimeout(3000);
			c.setReadTimeout(3000);
			// getResponseCode sends the request. A status of 400 or above fails like a decoder's
			// open error.
			if (c.getResponseCode() >= 400) {
				System.out.println("decoder: " + source + " -> " + c.getResponseCode());
				return false;
			}
			try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()))) {
				char[] head = new char[600];
				// read returns -1 at end of stream. Taking max with 0 gives an empty head instead
				// of an exception.
				int n = Math.max(0, in.read(head));
				// Only loopback sources print their head.
				if (source.matches("http://(127\\.0\\.0\\.1|localhost)[:/].*"))
					System.out.println("decoder: " + source + " -> " + c.getResponseCode() + "\n" + new String(head, 0, n));
			}
			return true;
		} catch (Exception e) {
			// Any failure, such as an unknown host, a refused connection, a timeout or a malformed
			// URL, counts as a source that can't be opened.
			System.out.println("decoder: " + source + " -> " + e);
			return false;
		}
	}

	private static void bind(Application app, Service svc, Intent intent) {
		// onBind runs once for each intent, and its binder is registered for that exact intent.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), svc.onBind(intent));
	}
}
