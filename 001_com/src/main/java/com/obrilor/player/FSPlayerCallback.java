/*
 * Listener that a player calls to report preparation, errors, info, completion, buffering, size
 * changes, seeks and player switches.
 */
package com.obrilor.player;

public interface FSPlayerCallback {
	void onPrepare();

	void onSwitchPlayer(FSPlayer.Type type, int extra, int extra2);

	void onError(int kind, int what);

	void onInfo(int kind, int what);

	void onComplete();

	void onBufferingUpdate(int percent);

	void onVideoSizeChanged(int width, int height);

	void onSeekComplete();

	void resetView();
}
