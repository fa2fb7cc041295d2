/*
 * Local HTTP server that picks the HLSProxy by the clientID query parameter and passes the request
 * to it according to what the path contains.
 */
package com.lanvezo.ott.mediaproxy;

import android.util.Log;

import fi.iki.elonen.NanoHTTPD;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProxyHTTPD extends NanoHTTPD{
    private static final String TAG = "ProxyHTTPD";
    Map<String, HLSProxy> mapProxy = null;
    public ProxyHTTPD(int port) {
        super(port);
        mapProxy = Collections.synchronizedMap(new HashMap<String, HLSProxy>());
    }

    @Override
    public Response serve(IHTTPSession session) {
        String clientID = session.getParms().get("clientID");
        HLSProxy proxy = mapProxy.get(clientID);
        if (proxy == null) {
            //未注册的客户端直接返回 OK
            return new Response("OK");
        }
        return serve(proxy,session);
    }

    private Response serve(HLSProxy proxy, IHTTPSession session) {
        Log.i(TAG, "params = " + session.getParms());
        Log.i(TAG, "uri = " + session.getUri());
        Log.i(TAG, "headers = " + session.getHeaders());
        String uri = session.getUri();

        // The checks are substring tests run in this order, and the first match wins: cache,
        // master.m3u8, sub.m3u8, then .ts. Any other path gets "OK".
        if (uri.indexOf("cache") != -1) {
            return proxy.createCacheResponse();
        }

        if (uri.indexOf("master.m3u8") != -1) {
            return proxy.createMasterResponse();
        }

        if (uri.indexOf("sub.m3u8") != -1) {
            String band = session.getParms().get("band");
            return proxy.createSubM3u8Response(band);
        }

        // Segment requests need a band parameter and a decimal seq parameter; Integer.parseInt
        // throws when seq is missing or not a number.
        if (uri.indexOf(".ts") != -1) {
            String band = session.getParms().get("band");
            String sequence  =session.getParms().get("seq");
            return proxy.createTSResponse(band, Integer.parseInt(sequence));
        }

        return new Response("OK");
    }

    /**
     * A synchronized map, as clients are registered and deleted by the app while server threads
     * serve others.
     */
    public void addHLSProxy(String clientID, HLSProxy proxy) {
        mapProxy.put(clientID, proxy);
    }

    public void  deleteHLSProxy(String clientID) {
        mapProxy.remove(clientID);
    }

    public HLSProxy getHLSProxy(String clientID) {
        return mapProxy.get(clientID);
    }
}
