package com.obrilor.player.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import java.util.Locale;

/**
 * Stand-in for the Obrilor soft player FSMediaPlayer (its SDK and native decoder are not
 * available here): a MediaPlayer that takes the P2P SDK's own fsp:// URLs.
 */
public class FSMediaPlayer extends MediaPlayer {
	public FSMediaPlayer(Context context) {
		super();
	}

	/**
	 * True for the soft player's own scheme, fsp://; other URLs are left to the system player.
	 */
	public static boolean useFsPlayer(String url) {
		return url != null && url.toLowerCase(Locale.US).startsWith("fsp://");
	}

	public void setDisplaySurface(Surface surface) {
		setSurface(surface);
	}
}
