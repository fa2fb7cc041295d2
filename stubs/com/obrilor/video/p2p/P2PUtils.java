package com.obrilor.video.p2p;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the Obrilor P2P SDK's P2PUtils (the SDK is not available here). The task id of a
 * URL is the hex MD5 of the URL.
 */
public class P2PUtils {
	public static String getHashId(String url) {
		if (url == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
