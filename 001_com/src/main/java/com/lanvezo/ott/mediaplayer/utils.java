/*
 * Logging wrappers switched by compile-time flags, plus helpers that pack an int or a string into
 * a byte array and format bytes as hex text.
 */
package com.lanvezo.ott.mediaplayer;

import android.util.Log;

public class utils {
	/**
	 * All four flags are true, so every wrapper logs; each wrapper returns the Log call's result,
	 * or 0 when its flag is off.
	 */
	static final boolean mbLOGD = true;
	static final boolean mbLOGI = true;
	static final boolean mbLOGW = true;
	static final boolean mbLOGE = true;
	
	public static int LOGD(String tag, String log) {
		int ret = 0;
		
		if (mbLOGD) {
			ret = Log.e(tag, log);
		}
		
		return ret;
	}
	
	public static int LOGI(String tag, String log) {
		int ret = 0;
		
		if (mbLOGI) {
			ret = Log.i(tag, log);
		}
		
		return ret;
	}

	public static int LOGW(String tag, String log) {
		int ret = 0;
		
		if (mbLOGW) {
			ret = Log.w(tag, log);
		}
		
		return ret;
	}

	public static int LOGE(String tag, String log) {
		int ret = 0;
		
		if (mbLOGE) {
			ret = Log.e(tag, log);
		}
		
		return ret;
	}
	
	/**
	 * Writes big-endian: 0x01020304 at offset 2 fills dest[2..5] with 01 02 03 04. A null dest is
	 * ignored, and a dest shorter than offset+4 bytes throws.
	 */
	public static void intToByteArray(int source, byte[] dest, int offset) {
		if (dest == null)
			return;
		
		if (dest.length < (4 + offset)) {
		    throw new IndexOutOfBoundsException();
		}

		dest[0 + offset] = (byte) ((source >> 24) & 0xFF);
		dest[1 + offset] = (byte) ((source >> 16) & 0xFF);
		dest[2 + offset] = (byte) ((source >> 8) & 0xFF);
		dest[3 + offset] = (byte) ((source >> 0) & 0xFF);
	}
	
	/**
	 * Copies no more than the room left after offset: "hello" into a dest of length 8 at offset 5
	 * gives len 3, and the first three bytes are copied. Returns the count copied, or 0 for a null
	 * dest or an empty source.
	 */
	public static int stringToByteArray(String source, byte[] dest, int offset) {
		int len = source.length();
		
		if (dest == null || len <= 0)
			return 0;
		
		if (dest.length < (len + offset)) {
		    len = dest.length - offset;
		}
		byte[] strByte = source.getBytes();
		for (int index = 0; index < len; index++) {
			dest[index + offset] = strByte[index];
		}
		
		return len;
	}
	
	public static String ByteArrayToPrintString(byte[] source, int offset, int size) {
		String dest = "";
		String strTmp = null;
		int len = source != null ? source.length : 0;
		
		if (source == null || len <= 0)
			return dest;
		
	    // Stops at the end of the array or at offset+size, whichever comes first. %02x treats a
	    // byte as unsigned, so {0x0a, (byte)0xff} gives "0a ff ".
	    for (int tmp=offset; tmp<len && tmp < offset+size; tmp++) {
	        strTmp = String.format("%02x ", source[tmp]);
	        dest += strTmp;
	    }
	    
	    return dest;
	}
}
