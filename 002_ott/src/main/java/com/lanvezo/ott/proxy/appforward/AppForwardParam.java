/*
 * A single key and value pair attached to a forward entry.
 */
package com.lanvezo.ott.proxy.appforward;

public class AppForwardParam {
    public String key = null;
    public String value = null;
}
