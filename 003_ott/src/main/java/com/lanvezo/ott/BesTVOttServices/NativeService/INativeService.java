/*
 * Declares the single check for whether the service is opened.
 */
package com.lanvezo.ott.BesTVOttServices.NativeService;

public interface INativeService {
	//判断是否已开通
	public Boolean isOpened();
}
