/*
 * Tests the local HLS proxy selected by proxy type 2. The player opens a loopback URL with a
 * clientID, and the proxy serves rewritten copies of the remote playlists at that address. The
 * info provider records opened sources. source reads the URL string from a DataSource, and get
 * reads a whole response body. The tests check the master rewrite, forwarding of the client's
 * headers to the remote server, fetching an absolute https variant from its own host, and serving
 * a new playlist after stop and reset.
 */
package com.lanvezo.ott.mediaproxy;

import static com.lanvezo.ott.mediaplayer.TestServer.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvezo.ott.mediaplayer.BesTVMediaPlayer;
import com.lanvezo.ott.mediaplayer.MediaPlayerAdapter;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HLSProxyTest {
	/**
	 * Two variants with relative URIs and bandwidths 500000 and 1500000. Other tests reuse it as
	 * the remote master.
	 */
	private static final String MASTER = "#EXTM3U\n"
			+ "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=500000\nlow/index.m3u8\n"
			+ "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1500000\nhigh/index.m3u8\n";
	private final List<DataSource> opened = new CopyOnWriteArrayList<>();

	@Before
	public void recordOpenedSources() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { opened.add(ds); return new ShadowMediaPlayer.MediaInfo(600000, 0); });
	}

	@Test
	public void javaProxyRewritesMasterPlaylist() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		answer(server, "/vod/master.m3u8", MASTER);
		server.start();
		try {
			BesTVMediaPlayer player = new BesTVMediaPlayer(RuntimeEnvironment.getApplication(), null);
			player.setProxyType(2); // "java": the local HLS proxy
			player.setPlayUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/vod/master.m3u8");
			player.play();

			// the player opens the proxy's local master playlist, which serves the remote one rewritten
			assertEquals(1, opened.size());
			String local = source(opened.get(0));
			assertTrue(local, local.matches("http://127\\.0\\.0\\.1:\\d+/master\\.m3u8\\?clientID=[-0-9a-f]+"));
			// 9 is the length of "clientID=", so id is everything after it.
			String id = local.substring(local.indexOf("clientID=") + 9);
			// Lines end in CRLF, and each variant URI becomes sub.m3u8 with the clientID and the
			// line's bandwidth. For example, low/index.m3u8 under BANDWIDTH=500000 becomes
			// sub.m3u8?clientID=<id>&band=500000.
			assertEquals("#EXTM3U\r\n"
					+ "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=500000\r\nsub.m3u8?clientID=" + id + "&band=500000\r\n"
					+ "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1500000\r\nsub.m3u8?clientID=" + id + "&band=1500000\r\n",
					get(local));
			player.destroy();
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void javaProxyFetchesVariantAndSegmentWithTheClientHeaders() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// One context under "/vod/" answers the master, both variant playlists and segments,
		// choosing the body by the path's ending.
		server.createContext("/vod/", ex -> {
			String path = ex.getRequestURI().getPath();
			String body = path.endsWith("master.m3u8") ? MASTER
					: path.endsWith("index.m3u8") ? "#EXTM3U\n#EXTINF:10,\nseg0.ts\n#EXT-X-ENDLIST\n" : "segment";
			// the server answers only requests that carry the client's token
			int status = "t1".equals(ex.getRequestHeaders().getFirst("token")) ? 200 : 403;
			ex.sendResponseHeaders(status, status == 200 ? body.length() : -1);
			if (status == 200)
				ex.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
			ex.close();
		});
		server.start();
		try {
			BesTVMediaPlayer player = new BesTVMediaPlayer(RuntimeEnvironment.getApplication(), null);
			player.setProxyType(2);
			Map<String, String> headers = new HashMap<>();
			headers.put("token", "t1");
			player.setPlayUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/vod/master.m3u8", headers, false);
			player.play();
			String local = source(opened.get(0));
			String id = local.substring(local.indexOf("clientID=") + 9);
			get(local);
			// the variant the player picks, and its segment, come from the server with the token too
			String sub = local.replace("master.m3u8", "sub.m3u8") + "&band=500000";
			// The variant's seg0.ts is rewritten as a local 0.ts URL carrying the clientID, the
			// band and seq=0.
			assertEquals("#EXTM3U\r\n#EXTINF:10,\r\n0.ts?clientID=" + id + "&band=500000&seq=0\r\n#EXT-X-ENDLIST\r\n", get(sub));
			// The "segment" body can only come back with status 200, so the proxy also sent the
			// token when fetching the segment.
			assertEquals("segment", get(local.replace("master.m3u8", "0.ts") + "&band=500000&seq=0"));
			player.destroy();
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void javaProxyFetchesAnHttpsVariantFromItsOwnHost() throws Exception {
		// A plain socket on loopback stands as the https host. It accepts and closes connections
		// without any handshake, which is enough to show it was contacted.
		try (ServerSocket tls = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
			String master = "#EXTM3U\n#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=500000\nhttps://127.0.0.1:" + tls.getLocalPort() + "/low/index.m3u8\n";
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			answer(server, "/vod/master.m3u8", master);
			server.start();
			CountDownLatch reached = new CountDownLatch(1);
			Thread host = new Thread(() -> {
				try {
					while (true) {
						// Loops until the socket is closed by the enclosing try, which makes
						// accept throw and ends the thread.
						tls.accept().close();
						reached.countDown();
					}
				} catch (IOException e) {
					// closed at the end of the test
				}
			});
			// Daemon, so that a thread still blocked in accept does not keep the JVM alive.
			host.setDaemon(true);
			host.start();
			try {
				BesTVMediaPlayer player = new BesTVMediaPlayer(RuntimeEnvironment.getApplication(), null);
				player.setProxyType(2);
				player.setPlayUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/vod/master.m3u8");
				player.play();
				String local = source(opened.get(0));
				get(local);
				// the variant's own https address is asked for (the host here takes the connection only)
				get(local.replace("master.m3u8", "sub.m3u8") + "&band=500000");
				// The latch counts down on the first accepted connection, so this shows the proxy
				// connected to the variant's own host and port.
				assertTrue(reached.await(15, TimeUnit.SECONDS));
				player.destroy();
			} finally {
				server.stop(0);
			}
		}
	}

	@Test
	public void javaProxyPlaysANewPlaylistSetAfterStop() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		answer(server, "/vod/", MASTER);
		// The "/live/" master differs only in 800000 in place of 500000, which marks which
		// playlist the proxy served.
		answer(server, "/live/", MASTER.replace("500000", "800000"));
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		MediaPlayerAdapter mp = new MediaPlayerAdapter(RuntimeEnvironment.getApplication(), 2, null);
		try {
			mp.setPlayUrlMP(base + "/vod/master.m3u8", new HashMap<>(), false, false);
			mp.playMP();
			shadowOf(Looper.getMainLooper()).idle();
			mp.stopMP();
			// Stop and reset come before the second setPlayUrlMP, so the same adapter is reused
			// after a full stop.
			mp.reset();
			// the same player, stopped and reset, is given another playlist: the proxy serves that one
			mp.setPlayUrlMP(base + "/live/master.m3u8", new HashMap<>(), false, false);
			mp.playMP();
			// One source per playlist, so the second play opened a new local URL.
			assertEquals(2, opened.size());
			String local = source(opened.get(1));
			// The body read through the second local URL carries the "/live/" bandwidth.
			assertTrue(get(local), get(local).contains("BANDWIDTH=800000"));
		} finally {
			mp.releaseMP();
			server.stop(0);
		}
	}

	private static String source(DataSource ds) throws Exception {
		// DataSource keeps the URL string in a private field, which is read by reflection.
		Field f = DataSource.class.getDeclaredField("dataSource");
		f.setAccessible(true);
		return (String) f.get(ds);
	}

	private static String get(String url) throws Exception {
		// The "\\A" delimiter makes the whole stream one token, and an empty body gives hasNext
		// false, returning "".
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}
}
