package com.lanvezo.ott.proxy.authen;

/**
 * A trailer's play address of an auth reply (AuthResult.TrailerPlayUrlList), filled by Gson.
 */
public class TrailerPlayUrl {
	/**
	 * The key must be PlayURL exactly; any other spelling leaves the field null.
	 */
	private String PlayURL;

	public String getPlayURL() {
		return PlayURL;
	}
}
