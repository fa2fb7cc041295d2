package com.lanvezo.ott.mediaproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvezo.ott.mediaplayer.BesTVMediaPlayer;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HLSProxyTest {
	private static final String MASTER = "#EXTM3U\n"
			+ "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=500000\nlow/index.m3u8\n"
			+ "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1500000\nhigh/index.m3u8\n";

	@Test
	public void javaProxyRewritesMasterPlaylist() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/vod/master.m3u8", ex -> {
			byte[] body = MASTER.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		List<DataSource> opened = new CopyOnWriteArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { opened.add(ds); return new ShadowMediaPlayer.MediaInfo(600000, 0); });
		try {
			BesTVMediaPlayer player = new BesTVMediaPlayer(RuntimeEnvironment.getApplication(), null);
			player.setProxyType(2); // "java": the local HLS proxy
			player.setPlayUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/vod/master.m3u8");
			player.play();

			// the player opens the proxy's local master playlist, which serves the remote one rewritten
			assertEquals(1, opened.size());
			String local = source(opened.get(0));
			assertTrue(local, local.matches("http://127\\.0\\.0\\.1:\\d+/master\\.m3u8\\?clientID=[-0-9a-f]+"));
			String id = local.substring(local.indexOf("clientID=") + 9);
			assertEquals("#EXTM3U\r\n"
					+ "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=500000\r\nsub.m3u8?clientID=" + id + "&band=500000\r\n"
					+ "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1500000\r\nsub.m3u8?clientID=" + id + "&band=1500000\r\n",
					get(local));
			player.destroy();
		} finally {
			server.stop(0);
		}
	}

	private static String source(DataSource ds) throws Exception {
		Field f = DataSource.class.getDeclaredField("dataSource");
		f.setAccessible(true);
		return (String) f.get(ds);
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}
}
