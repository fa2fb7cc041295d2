package com.lanvezo.ott.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.test.bestvmediaplayer.PlayerApplication;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bsd:// source goes through BSDPlayerAdapter to OttMediaPlayer (the box's native player is its stand-in). */
@RunWith(RobolectricTestRunner.class)
public class BSDPlayerTest {
	@After
	public void tearDown() {
		// System properties are process-wide; clearing this one keeps the 4000 ms duration out of
		// later tests.
		System.clearProperty("media.duration");
	}

	@Test
	public void bsdUrlPlaysThroughBSDPlayerAdapter() throws Exception {
		// A duration of 4000 ms is reported in seconds, as total time 4 in the playing state.
		System.setProperty("media.duration", "4000");
		List<int[]> states = new CopyOnWriteArrayList<>();
		BesTVMediaPlayer player = ((PlayerApplication) RuntimeEnvironment.getApplication()).makeMediaPlayer();
		player.setEventListener(e -> {
			// Only param2 6 events are state reports. param3 is the state, param4 the total time
			// and param5 the current time, both in seconds.
			if (e.getParam2() == 6)
				states.add(new int[] { e.getParam3(), e.getParam4(), e.getParam5() });
		});
		player.setPlayUrl("bsd://127.0.0.1/tv2.0/service/programInfoJson?vCode=1", null, false);
		assertTrue(player.isBSD());
		player.play();
		assertEquals(2, states.get(0)[0]); // buffering
		looper(1500);
		// the player's status thread reports playing with total and current time (s) from what BSDPlayerAdapter got
		waitFor(states, s -> s[0] == 3 && s[1] == 4 && s[2] == 1);

		// a seek made while paused (the console's D-pad) completes and plays on from there
		player.pause();
		// After a seek to 2 s and 1.5 s of looper time, playing resumes with current time 3.
		player.setSeekTimeEx(2);
		looper(1500);
		waitFor(states, s -> s[0] == 3 && s[2] == 3);

		// while paused the player's clock stands: an end reached meanwhile would be lost, and none would follow
		player.pause();
		// A 10 s pause is longer than the 4 s media, so a running clock would place the end inside
		// the pause. The 5 s after unpause covers what is left.
		looper(10000);
		player.unpause();
		looper(5000);
		waitFor(states, s -> s[0] == 6); // end, from BSDPlayerAdapter's completion
		assertFalse(states.stream().anyMatch(s -> s[0] == 9));
	}

	private static void looper(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Polls at most 100 × 50 ms = 5 s, since state reports come from the player's own thread, not
	 * from the looper.
	 */
	private static void waitFor(List<int[]> states, java.util.function.Predicate<int[]> state) throws InterruptedException {
		for (int i = 0; i < 100 && states.stream().noneMatch(state); i++)
			Thread.sleep(50);
		assertTrue(states.stream().anyMatch(state));
	}
}
