package com.lanvezo.ott.mediaplayer;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;

/** The tests' local HTTP server: a path answered with a fixed body. */
public final class TestServer {
	private TestServer() {}

	/** The server answers the path (and those below it) with 200 and the body. */
	public static void answer(HttpServer server, String path, String body) {
		server.createContext(path, ex -> {
			// Content-Length is the UTF-8 byte count, which differs from body.length() for
			// non-ASCII text.
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
		});
	}
}
