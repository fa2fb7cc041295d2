package com.lanvezo.ott.proxy.err;

/**
 * One entry of the error code mapping file, filled by Gson; the field name is the JSON key.
 */
public class ErrMappingInfo {
	/**
	 * Public and named after the JSON key; null when the entry has no MappingCode.
	 */
	public String MappingCode;
}
