/*
 * Tests that setMultiCDNPlayUrls moves from a first URL that cannot connect to a second one served
 * by a local HttpServer, without reporting an error. The info provider wraps the Device decoder
 * and records each opened source. State events (param2 == 6) are collected as their param3 codes.
 * Because work happens on other threads, the test alternates short real sleeps with 500 ms looper
 * steps, first until two sources have opened and then until a playing state follows the switch.
 */
package com.lanvezo.ott.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.test.bestvmediaplayer.PlayerApplication;
import com.test.host.Device;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** setMultiCDNPlayUrls: a source that fails on this machine switches to the next URL, on the host's decoder stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MultiCDNTest {
	@Test
	public void failedFirstUrlSwitchesToTheNextWithoutError() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		TestServer.answer(server, "/", "data");
		server.start();
		int refused;
		// The socket takes a free port and is closed at once, so nothing listens there and a
		// connection to the first URL is expected to be refused.
		try (ServerSocket s = new ServerSocket(0)) {
			refused = s.getLocalPort();
		}
		String first = "http://127.0.0.1:" + refused + "/movie.mp4";
		String second = "http://127.0.0.1:" + server.getAddress().getPort() + "/movie.mp4";
		List<DataSource> opened = new CopyOnWriteArrayList<>();
		ShadowMediaPlayer.MediaInfoProvider decoder = Device.decoder(600000);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { opened.add(ds); return decoder.get(ds); });

		List<Integer> states = new CopyOnWriteArrayList<>();
		BesTVMediaPlayer player = ((PlayerApplication) RuntimeEnvironment.getApplication()).makeMediaPlayer();
		player.setEventListener(e -> {
			if (e.getParam2() == 6)
				states.add(e.getParam3());
		});
		player.setMultiCDNPlayUrls(new ArrayList<>(Arrays.asList(first, second)), false);
		player.play();
		// At most 100 rounds, about 5 s of real time and 50 s of looper time, until both URLs have
		// been opened.
		for (int i = 0; i < 100 && opened.size() < 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		// Marks where the states after the switch begin, so the playing check below ignores
		// anything reported for the first URL.
		int switched = states.size();
		for (int i = 0; i < 100 && !states.subList(switched, states.size()).contains(3); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		server.stop(0);
		// 3 counts as playing only if it appears after the switch point.
		assertTrue(states.subList(switched, states.size()).contains(3)); // playing the second
		// the "p2p" proxy (the default) plays what its SDK hands back, the source with level and bit rate
		assertEquals(Arrays.asList(DataSource.toDataSource(first + "?&level=1&bandwidth=1300000"),
				DataSource.toDataSource(second + "?&level=1&bandwidth=1300000")), opened);
		// Error code 9 must not appear at any point, for either URL.
		assertFalse(states.contains(9)); // no error reported
	}
}
