/*
 * Proxies one variant playlist: parseM3u8 copies tag lines through and replaces each segment URI
 * with a local relative URL carrying client id, band and sequence number. Each segment is kept as
 * a MediaTS entry in playlist order, numbered from the EXT-X-MEDIA-SEQUENCE value, so a later
 * request can be mapped back to its upstream URL. cache prefetches the first listed segment into
 * an open stream, which isCached and getCachedInputStream expose; release clears the list and
 * closes that stream.
 */
package com.lanvezo.ott.mediaproxy;

import android.annotation.SuppressLint;
import android.util.Log;

import com.lanvezo.ott.mediaproxy.HttpClient.HTTPReponse;
import com.lanvezo.ott.mediaproxy.MasterM3u8Proxy.SubM3u8;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressLint("UseSparseArrays")
public class SubM3u8Proxy extends M3u8Proxy
{
	private static final String TAG = "SubM3u8Proxy";
	
	public class MediaTS  {
		Integer sequence = 0;
		String base = null;
        String path = null;
	}
	
	/**
	 * Entries are in playlist order; index 0 is the segment that cache prefetches.
	 */
	private ArrayList<MediaTS> listTS = null;
	/**
	 * Placed into every rewritten segment URL as the band parameter.
	 */
	private String bandWidth = null;
	private boolean hasEndTag = false;
	private InputStream inFirstTS = null;
	

	public SubM3u8Proxy(String clientID, String m3u8URL) {
		super(clientID, m3u8URL);
		listTS = new ArrayList<MediaTS>();
		// A proxy built straight from a URL uses band "1" in its rewritten URLs.
		bandWidth = new String("1");
	}
	
	public SubM3u8Proxy(String clientID, SubM3u8 sub) {
		// The upstream URL is resolved from the variant entry's base and path.
		super(clientID, M3u8Proxy.getAbsoluteURL(sub.base, sub.path));
		listTS = new ArrayList<MediaTS>();
		bandWidth = sub.bandWidth;
	}
	
	
	public MediaTS getTS(Integer seq)
	{
		// Linear search by sequence number; null when no entry matches.
		for (int i = 0; i < listTS.size(); i++) {
			MediaTS ts = listTS.get(i);
			if (ts.sequence.equals(seq)) {
				// Entries of a playlist with an end tag stay listed and can be fetched again;
				// otherwise the entry is removed once handed out.
				if (!hasEndTag) {
					listTS.remove(i);
				}
				return ts;
			}
		}
		return null;
	}
	
	
	public boolean hasEndTag() {
		return hasEndTag;
	}
	
	public boolean isCached(Integer seq)
	{
		// Needs both an open prefetched stream and a match with the first entry's sequence number.
		if (inFirstTS != null && listTS.size() > 0) {
			if (seq.equals(listTS.get(0).sequence)) {
				return true;
			}
		}
		return false;
	}
	
	public InputStream getCachedInputStream()
	{
		return inFirstTS;
	}
	
	@Override
	public void parseM3u8() 
	{
		Log.i(TAG, "enter parseM3u8()");
		
		ArrayList<String> fromServer = getFromServerM3u8Lines();
		ArrayList<String> toClient = new ArrayList<String>();
		
		String base = null;
		HTTPReponse httpRes = getHttpReponse();
		if (httpRes != null) {
			base =  httpRes.baseURL;
		}
		
		Log.i(TAG, "parseM3u8.  base = " + base);

		// Numbering starts at 0 unless a media-sequence tag appears before the segment lines; a
		// non-numeric value there makes parseInt throw NumberFormatException.
		Integer nSeq = 0;
		// State is reset so reparsing a refreshed playlist does not keep old segments or a stale
		// end flag.
		listTS.clear();
		hasEndTag = false;
		for (int i = 0; i < fromServer.size(); i++) {
			String line = fromServer.get(i);
			// Every line starting with # is passed through unchanged; every other line is taken as
			// a segment URI.
			if (line.startsWith("#")) {
				
				toClient.add(line);
				if (line.startsWith("#EXTINF:")) {
					// segment info is passed through unchanged
				} else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
					nSeq = Integer.parseInt(line.substring("#EXT-X-MEDIA-SEQUENCE:".length()));
				} else if (line.startsWith("#EXT-X-ENDLIST")) {
					hasEndTag = true;
				}
				
			} else {
				MediaTS ts = new MediaTS();
				ts.path = line;
				ts.base = base;
				ts.sequence = nSeq;
				listTS.add(ts);
				// With clientID "c1", band "1" and nSeq 5 this gives
				// "5.ts?clientID=c1&band=1&seq=5", relative to the playlist's own URL.
				String proxyTSURL = nSeq.toString() + ".ts?clientID=" + getClientID() +"&band="+bandWidth+"&seq=" +nSeq;
				nSeq ++;
				toClient.add(proxyTSURL);
				
			}
		}

		
		setToClientM3u8Lines(toClient);
		Log.i(TAG, "parseM3u8.  nSeq = " + nSeq);
		Log.i(TAG, "leave parseM3u8()");
	}

	@Override
	public void cache() 
	{
		super.cache();
		
		if (listTS != null && listTS.size() > 0) {
			MediaTS firstTS = listTS.get(0);
			HTTPReponse rsp = new HTTPReponse();
			// Any earlier prefetch is closed first, so at most one stream is held open.
			if (inFirstTS != null) {
				try {
					inFirstTS.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				inFirstTS = null;
			}
			// The prefetched segment uses the same headers as the playlist fetch.
			inFirstTS = HttpClient.fetcheContent(rsp, M3u8Proxy.getAbsoluteURL(firstTS.base, firstTS.path), getHeaders(), true);
		}
	}
	
	@Override
	public void release()
	{
		Log.e(TAG, "MasterM3u8Proxy.release");
		if (listTS != null) {
			listTS.clear();
		}
		
		if (inFirstTS != null) {
			try {
				inFirstTS.close();
			} catch (IOException e) {
				
			}
			inFirstTS = null;
		}
	}
	


}
