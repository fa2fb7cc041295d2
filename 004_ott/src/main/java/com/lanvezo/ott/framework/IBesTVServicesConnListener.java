/*
 * Called with the manager once the remote service binding has arrived.
 */
package com.lanvezo.ott.framework;

public interface IBesTVServicesConnListener {		
	void onBesTVServicesConnected(BesTVServicesMgr mgr);
	
}
