/*
 * Drives FSPlayerImpl of TYPE_SOFT against ShadowMediaPlayer. setUp installs a media info provider
 * and a callback that counts prepare and complete calls and keeps the last buffering percent. Each
 * test calls play, runs the main looper so preparation is reported, then calls start. It then lets
 * simulated time pass with idle before checking positions or callback counts.
 */
package com.obrilor.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The soft player on the decoder's stand-in: every source plays for 10 s, buffered to half after 1 s. */
@RunWith(RobolectricTestRunner.class)
public class FSPlayerImplTest {
	private static final String URL = "fsp://127.0.0.1/movie";
	private int prepared;
	private int completed;
	private int buffered;
	private FSPlayerImpl player;

	@Before
	public void setUp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			// Duration 10000 ms and preparation delay 0, so play's preparation completes on the
			// next idle(0).
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(10000, 0);
			// as the decoder reports buffering, through the player's own listener
			info.scheduleEventAtOffset(1000, (mp, smp) -> ReflectionHelpers.<MediaPlayer.OnBufferingUpdateListener>getField(mp,
					"mOnBufferingUpdateListener").onBufferingUpdate(mp, 50));
			return info;
		});
		Context context = RuntimeEnvironment.getApplication();
		// Only onPrepare, onComplete and onBufferingUpdate record anything; the other callbacks
		// are empty.
		player = new FSPlayerImpl(new FSPlayerCallback() {
			public void onPrepare() { prepared++; }
			public void onSwitchPlayer(FSPlayer.Type type, int extra, int extra2) {}
			public void onError(int kind, int what) {}
			public void onInfo(int kind, int what) {}
			public void onComplete() { completed++; }
			public void onBufferingUpdate(int percent) { buffered = percent; }
			public void onVideoSizeChanged(int width, int height) {}
			public void onSeekComplete() {}
			public void resetView() {}
		}, new SurfaceView(context).getHolder(), FSPlayer.Type.TYPE_SOFT, context);
	}

	@Test
	public void bufferedPositionIsThePartOfTheDurationBuffered() throws Exception {
		player.play(URL, 0);
		idle(0);
		player.start();
		// 2000 ms of looper time passes the buffering event set at 1000 ms.
		idle(2000);
		assertEquals(50, buffered);
		// The 50 percent is expected to be scaled by the duration: 10000 × 50 / 100 = 5000 ms.
		assertEquals(5000, player.getBuffedPositon());
	}

	@Test
	public void playStartsAtTheOffsetGiven() throws Exception {
		// 5000 is the start offset in milliseconds.
		player.play(URL, 5000);
		idle(0);
		assertEquals(1, prepared);
		player.start();
		idle(1000);
		// The 5000 ms offset plus 1000 ms played gives 6000.
		assertEquals(6000, player.getCurrentPosition());
	}

	@Test
	public void startAfterTheEndPlaysAgain() throws Exception {
		player.play(URL, 0);
		idle(0);
		player.start();
		// 10000 ms reaches the end of the 10 s duration, so completion is reported once.
		idle(10000);
		assertEquals(1, completed);
		// After completion the player is sent back to the start before start is called again.
		player.seek(0);
		idle(0);
		player.start();
		assertTrue(player.isPlaying());
	}

	private static void idle(long ms) {
		// Advances the main looper's clock by ms and runs whatever falls due, including the events
		// scheduled on the shadow player.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
