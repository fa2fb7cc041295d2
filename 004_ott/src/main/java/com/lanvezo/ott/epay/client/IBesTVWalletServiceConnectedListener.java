/*
 * Receives the forwarding proxy once the wallet binding has arrived.
 */
package com.lanvezo.ott.epay.client;

//paybService连接回调
public interface IBesTVWalletServiceConnectedListener {
	
	
	void onBesTVWalletServiceConnected(BesTVWalletService.BesTVWalletImp service);
}
