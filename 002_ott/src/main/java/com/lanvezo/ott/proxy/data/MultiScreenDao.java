/*
 * Holds seven public string fields and no methods; callers read and assign them directly.
 */
package com.lanvezo.ott.proxy.data;

public class MultiScreenDao {
    public String supportMulti;
    public String supportCloudHisFav;
    public String phoneAppAddr;
    public String xmppAddr;
    public String xmppName;
    public String md5;
    public String url;
}
