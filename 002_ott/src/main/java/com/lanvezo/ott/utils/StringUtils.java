package com.lanvezo.ott.utils;

import com.lanvezo.ott.util.CommonTool;

/**
 * String helpers. isNull and isNotNull are CommonTool's (null or blank text counts as null).
 */
public class StringUtils extends CommonTool {

	/**
	 * Indexed by a nibble value from 0 to 15, so the order of these characters fixes each digit.
	 */
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * null becomes "", any other text is returned as it is.
	 */
	public static String safeString(String str) {
		return (null == str) ? "" : str;
	}

	/**
	 * Text that does not parse as an int gives 0.
	 */
	public static int stringToInt(String str) {
		return checkNull(str, 0);
	}

	/**
	 * Upper-case hex of size bytes from offset, without separators: {0x08, 0x00, 0x27} gives "080027".
	 */
	public static String byteArrayToHexString(byte[] data, int offset, int size) {
		StringBuilder sb = new StringBuilder();
		// The loop also stops at the array end, so a size past the data gives fewer digits instead
		// of throwing.
		for (int i = offset; i < offset + size && i < data.length; i++) {
			// The mask after the shift drops sign bits: byte 0xA5 is -91, and -91 >> 4 is -6,
			// which masks to 10, giving 'A'.
			sb.append(HEX_DIGITS[(data[i] >> 4) & 0x0F]).append(HEX_DIGITS[data[i] & 0x0F]);
		}
		return sb.toString();
	}
}
