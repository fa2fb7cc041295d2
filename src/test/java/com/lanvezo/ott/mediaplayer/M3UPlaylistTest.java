/*
 * Tests M3U list playback through BesTVMediaPlayer with proxy type 0. A local HttpServer serves
 * lists whose BESTV_TAG lines give each item's type, code, duration and other fields. The shadow
 * media player's info provider records each opened source and gives it a 15 000 ms length, so
 * advancing the main looper past 15 s ends an item. The first test checks play order, the ad flag,
 * the relation URL and the P2P kernel reports. The second sets a new list during playback, and the
 * third fetches a list from a server that never answers.
 */
package com.lanvezo.ott.mediaplayer;

import static com.lanvezo.ott.mediaplayer.TestServer.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvezo.ott.mediaplayer.m3u.M3UFetcher;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class M3UPlaylistTest {
	/**
	 * Thread-safe, because sources may be opened off the test thread.
	 */
	private final List<DataSource> opened = new CopyOnWriteArrayList<>();

	@Before
	public void recordOpenedSources() {
		// MediaInfo(15000, 0) means a 15 000 ms duration and no preparation delay, so each item
		// prepares at once and completes after 15 s of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { opened.add(ds); return new ShadowMediaPlayer.MediaInfo(15000, 0); });
	}

	@Test
	public void m3uListIsFetchedAndPlayedItemByItem() throws Exception {
		// Port 0 makes the system choose a free port, which is bound at create, so base can be
		// built before start.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		String list = "#BESTV_TAG:TYPE=\"AD\",CODE=\"101\",DURATION=15,RELATION_URL=\"" + base + "/about\",SEEKABLE=0\n"
				+ base + "/ad.mp4\n"
				+ "#EXTINF:-1\n"
				+ "#BESTV_TAG:TYPE=\"MV\",CODE=\"202\",SKIP_BEGIN=10,SKIP_END=20,DURATION=5400\n"
				+ base + "/movie.m3u8\n";
		answer(server, "/tv/list.m3u", list);
		server.start();
		try {
			BesTVMediaPlayer player = new BesTVMediaPlayer(RuntimeEnvironment.getApplication(), null);
			player.setProxyType(0);
			player.setPlayUrl(base + "/tv/list.m3u");
			player.play();
			// the first item, an ad, plays first, with its relation URL
			assertEquals(DataSource.toDataSource(base + "/ad.mp4"), opened.get(0));
			assertTrue(player.ifAD());
			assertEquals(base + "/about", player.getAdRelationURL());
			// when the ad ends, the next item, the movie, plays
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
			// The last opened source is checked, so the count of earlier opens does not matter.
			assertEquals(DataSource.toDataSource(base + "/movie.m3u8"), opened.get(opened.size() - 1));
			assertFalse(player.ifAD());
			// each item is reported to the P2P kernel as ad or not, by its type
			List<String> prepared = new ArrayList<>();
			for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("P2pHelper"))
				if (l.msg.endsWith("MEDIA_ON_PREPARED"))
					prepared.add(l.msg);
			// Exactly two prepared reports arrive, in play order: "tplay_ad" for the AD item and
			// "tplay" for the MV item.
			assertEquals(Arrays.asList("kernel report: null,tplay_ad,MEDIA_ON_PREPARED", "kernel report: null,tplay,MEDIA_ON_PREPARED"), prepared);
			player.destroy();
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void newListSetWhileAListPlaysStartsAtItsFirstItem() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Both lists share one layout, ad, ad, movie, differing only in their URL names, so which
		// list and which item opened is visible in the source.
		for (String name : new String[] { "a", "b" }) {
			String list = "#BESTV_TAG:TYPE=\"AD\",CODE=\"1\",DURATION=15,SEEKABLE=0\n" + base + "/" + name + "1.mp4\n"
					+ "#BESTV_TAG:TYPE=\"AD\",CODE=\"2\",DURATION=15,SEEKABLE=0\n" + base + "/" + name + "2.mp4\n"
					+ "#BESTV_TAG:TYPE=\"MV\",CODE=\"3\",DURATION=5400\n" + base + "/" + name + "3.mp4\n";
			answer(server, "/tv/" + name + ".m3u", list);
		}
		server.start();
		try {
			BesTVMediaPlayer player = new BesTVMediaPlayer(RuntimeEnvironment.getApplication(), null);
			player.setProxyType(0);
			player.setPlayUrl(base + "/tv/a.m3u");
			player.play();
			// both ads end: the first list plays its third item
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
			// Each 16 s step outlasts one 15 s ad, so two steps leave list a on its third item,
			// a3.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
			assertEquals(DataSource.toDataSource(base + "/a3.mp4"), opened.get(opened.size() - 1));
			// another list, set without a stop, plays from its own first item, the ad
			player.setPlayUrl(base + "/tv/b.m3u");
			player.play();
			// b1, not b3 or a continuation of list a, shows that the new list starts from its own
			// first item.
			assertEquals(DataSource.toDataSource(base + "/b1.mp4"), opened.get(opened.size() - 1));
			assertTrue(player.ifAD());
			player.destroy();
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void listFetchGivesUpOnAServerThatStalls() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		CountDownLatch stall = new CountDownLatch(1);
		// The handler blocks on the latch without writing any response, until the finally block
		// releases it.
		server.createContext("/tv/list.m3u", ex -> {
			try {
				stall.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			ex.close();
		});
		server.start();
		// M3UFetcher does its fetch in the constructor, so it runs on another thread. If the fetch
		// waited forever, fetch.get would throw TimeoutException after 15 s and fail the test.
		ExecutorService caller = Executors.newSingleThreadExecutor();
		try {
			// the server takes the request and sends nothing: the fetch ends, with no list, instead of waiting forever
			Future<M3UFetcher> fetch = caller.submit(() -> new M3UFetcher("http://127.0.0.1:" + server.getAddress().getPort() + "/tv/list.m3u"));
			assertFalse(fetch.get(15, TimeUnit.SECONDS).isM3UList());
		} finally {
			// Releasing the latch frees the server's handler thread before the server stops, and
			// shutdownNow interrupts the caller if it is still running.
			stall.countDown();
			caller.shutdownNow();
			server.stop(0);
		}
	}
}
