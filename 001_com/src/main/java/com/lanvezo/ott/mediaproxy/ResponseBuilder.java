/*
 * Builds NanoHTTPD responses for a local HLS proxy: playlists come from the proxy objects'
 * rewritten lines, and segments come either from a prefetched stream or from a fresh upstream
 * fetch. Variant proxies are created on first request for a band, filled from the server, parsed,
 * and stored in the master proxy for reuse. The HTTP status is picked by matching the upstream
 * reason text against each NanoHTTPD Status description, and stays OK when nothing matches.
 */
package com.lanvezo.ott.mediaproxy;

import android.util.Log;

import com.lanvezo.ott.mediaproxy.HttpClient.HTTPReponse;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;
import com.lanvezo.ott.mediaproxy.SubM3u8Proxy.MediaTS;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class ResponseBuilder 
{
	private static final String TAG = "ResponseBuilder";

	public static Response createM3u8Response(M3u8Proxy mp)
	{
		Log.i(TAG, "enter createM3u8Response(" + mp +")");
		
		// OK is kept when the upstream message is null or matches no Status description, since
		// equals on a non-matching value returns false.
		Status res = Status.OK;
		for (Status status : Status.values()) {
			if (status.getDescription().equals(mp.getHttpReponse().responseMsg)) {
				res = status;
				break;
			}
		}
		
		ArrayList<String> lines = mp.getToClientM3u8Lines();
		// Every line, the last included, is followed by CRLF; an empty list yields an empty body.
		StringBuffer sbM3u8 = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			String l = lines.get(i);
			sbM3u8.append(l);
			sbM3u8.append("\r\n");
		}
		
		Log.i(TAG, "m3u8 is [" + sbM3u8.toString() +"]");
		Log.i(TAG, "leave createM3u8Response()");
		return new Response(res, "audio/x-mpegurl", sbM3u8.toString());
	}
	
	public static Response createSubM3u8Response(MasterM3u8Proxy mp, String band)
	{
		Log.i(TAG, "enter createSubM3u8Response(" + band +")");

		// The variant proxy is built only once per band; later requests reuse its parsed state
		// without refetching.
		SubM3u8Proxy sp = mp.getSubProxy(band);
		if (sp == null) {
			Log.i(TAG, "subProxy == null, we need new one SubM3u8Proxy with band = " + band);
			sp = new SubM3u8Proxy(mp.getClientID(), mp.getSubM3u8(band));
			HTTPReponse m3u8RSP = new HTTPReponse();
			ArrayList<String> fromServer =  M3u8Proxy.fetehConent(sp.getRemoteM3u8URL(), mp.getHeaders(), m3u8RSP);
			// Nothing is registered on failure, so the next request for this band retries the
			// fetch.
			if (fromServer == null) {
				return new Response("BAD");
			}
			sp.setFromServerM3u8Lines(fromServer);
			sp.setHttpReponse(m3u8RSP);
			sp.setHeaders(mp.getHeaders());
			// Parsing must follow setHttpReponse because parseM3u8 takes each segment's base URL
			// from that response.
			sp.parseM3u8();
			mp.addSubM3u8Proxy(band, sp);
		}
		Log.i(TAG, "leave createSubM3u8Response()");
		return createM3u8Response(mp.getSubProxy(band));
	}
	
	public static Response createTSResponse(SubM3u8Proxy sp, Integer sn)
	{
		// The prefetched stream is served only when sn is the first segment still listed.
		if (sp.isCached(sn)) {
			InputStream in = sp.getCachedInputStream();
			return new Response(Status.OK, "video/mp2t",  in);
		} else {
			// For a playlist without an end tag, getTS also drops the matching entry from the
			// list.
			MediaTS ts = sp.getTS(sn);
			if (ts != null) {
				String tsURL = M3u8Proxy.getAbsoluteURL(ts.base, ts.path);
				return createMediaResponse(tsURL, sp.getHeaders());
			}
		}
		Log.e(TAG, "createTSResponse() error. sequence=" + sn);
		return new Response(Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found");
	}
	
	public static Response createMediaResponse(String url, Map<String, String> headers)
	{
		HTTPReponse rsp = new HTTPReponse();
		// A null stream from the fetch becomes a 500 reply with plain-text body.
		InputStream in = HttpClient.fetcheContent(rsp, url, headers);
		
		if (in != null) {
			Status res = Status.OK;
			for (Status status : Status.values()) {
				if (status.getDescription().equals(rsp.responseMsg)) {
					res = status;
					break;
				}
			}
			return new Response(res, "video/mp2t",  in);
		}
		return new Response(Status.INTERNAL_ERROR, NanoHTTPD.MIME_PLAINTEXT, "Fetch failed");
	}
}
