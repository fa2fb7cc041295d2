package com.lanvezo.ott.standin;

import android.util.Log;

import com.lanvezo.ott.mediaplayer.PlayReport;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native "report" library behind com.lanvezo.ott.mediaplayer.PlayReport (it can't load here): a
 * Robolectric shadow, registered for every test and the start in src/test/resources/robolectric.properties, as
 * ShadowOttMediaPlayer is. Shadowing makes Robolectric instrument the class, which turns its System.loadLibrary call
 * into a no-op, so the library counts as loaded and PlayReport's Java code (init, enableReport, its gate on each
 * report) runs as written. The native methods that the Java side calls record each call, its name and values, to the
 * Android log under the tag "report"; nothing is sent anywhere.
 */
@Implements(PlayReport.class)
public class ShadowPlayReport {
	static final String TAG = "report";

	private static void record(String name, Object... values) {
		Log.i(TAG, name + " " + Arrays.toString(values));
	}

	@Implementation
	protected void native_init(String dumpDataPath, int logLevel) {
		record("native_init", dumpDataPath, logLevel);
	}

	/** The library would keep the weak reference to call back; this one has nothing to call back with. */
	@Implementation
	protected void native_setup(Object p2p_weak_this) {
		record("native_setup");
	}

	@Implementation
	protected void setupDevInfo(String dev, String mac, String channelid, String appversion, int connetType) {
		record("setupDevInfo", dev, mac, channelid, appversion, connetType);
	}

	@Implementation
	protected void initWithPlayPos(float playPos, String sendUrl, String playType, String vesionName) {
		record("initWithPlayPos", playPos, sendUrl, playType, vesionName);
	}

	@Implementation
	protected void onBootstrap(int bootType, int runmem, int romvolume, int stovolume, String density) {
		record("onBootstrap", bootType, runmem, romvolume, stovolume, density);
	}

	@Implementation
	protected void onPlayBuffering(float playpos) {
		record("onPlayBuffering", playpos);
	}

	@Implementation
	protected void onPlayBufferOK(String url) {
		record("onPlayBufferOK", url);
	}

	@Implementation
	protected void onPlayStop(float playpos, int type) {
		record("onPlayStop", playpos, type);
	}

	@Implementation
	protected void onPlayDragFromPlayPos(float fromPlayPos, float playableTolPlayPos, float toPlayPos) {
		record("onPlayDragFromPlayPos", fromPlayPos, playableTolPlayPos, toPlayPos);
	}

	@Implementation
	protected void pauseButtonClicked() {
		record("pauseButtonClicked");
	}

	@Implementation
	protected void playButtonClicked() {
		record("playButtonClicked");
	}
}
