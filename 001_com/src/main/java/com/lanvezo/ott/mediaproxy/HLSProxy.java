/*
 * Serves one registered client's HLS stream through the local proxy. On the first playlist request
 * it downloads the remote playlist and decides from its lines whether it is a master or a media
 * playlist. It then builds the matching proxy and fills it with the raw lines, the HTTP response
 * and the request headers before calling parseM3u8(). Later requests for the master playlist,
 * variant playlists and segments are answered from that proxy through ResponseBuilder. The fetch
 * runs only inside methods that lock on this object, so two requests never replace the proxy
 * fields at the same time.
 */
package com.lanvezo.ott.mediaproxy;

import android.content.Context;
import android.util.Log;

import com.lanvezo.ott.mediaproxy.HttpClient.HTTPReponse;
import fi.iki.elonen.NanoHTTPD.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class HLSProxy {
    private static final String TAG = "HLSProxy";

    /**
     * 本地代理服务端口
     */
    private int mPort = 80;
    /**
     * 远程的m3u8地址
     */
    private String m3u8RemoteURL = null;
    /**
     * Random id from MediaProxyService; it goes into the local URL so ProxyHTTPD can route
     * requests back to this object.
     */
    private String clientID = null;
    /**
     * isMasterM3u8 and isFetched are set together by the first successful fetch, after which at
     * most one of the two proxy fields is non-null.
     */
    private boolean isMasterM3u8 = false;
    private MasterM3u8Proxy masterM3u8Proxy = null;
    private SubM3u8Proxy subM3u8Proxy = null;
    private boolean isFetched = false;
    private Context mContext = null;
    private HashMap<String, String> mHeaders = null;

    public HLSProxy(Context context , String clientID, String m3u8URL, int port) {
        mContext = context;
        this.clientID = clientID;
        m3u8RemoteURL = m3u8URL;
        mPort = port;
    }

    public void setHeaders(HashMap<String, String> headers){
        mHeaders = headers;
    }

    public String getRemoteM3u8URL() {
        return m3u8RemoteURL;
    }

    /**
     * Same form as the local URL of MasterM3u8Proxy; ProxyHTTPD finds this object by the clientID
     * query and treats it as a master request because the path contains "master.m3u8".
     */
    public String getLocalM3u8URL() {
        return "http://127.0.0.1:"+mPort+"/master.m3u8?clientID="+clientID;
    }

    /**
     * Returns null until a fetch has succeeded, because both proxy fields start as null.
     */
    public M3u8Proxy getM3u8Proxy() {
        if (isMasterM3u8) {
            return masterM3u8Proxy;
        } else {
            return subM3u8Proxy;
        }
    }

    /**
     * A fetched master playlist is reused from then on. A media playlist is reused only while
     * subM3u8Proxy.hasEndTag() is true; any other media playlist is downloaded again on each call.
     * Returns false only when the download fails, and leaves the earlier state as it was.
     */
    private boolean fetcheM3u8Content() {
        Log.i(TAG,"enter fetcheM3u8Content()");
        if (isFetched && isMasterM3u8 && masterM3u8Proxy != null) {
            Log.i(TAG,"leave fetcheM3u8Content() cached 1");
            return true;
        }
        if (isFetched && !isMasterM3u8 && subM3u8Proxy != null && subM3u8Proxy.hasEndTag()) {
            Log.i(TAG,"leave fetcheM3u8Content() cached 2");
            return true;
        }
        HTTPReponse m3u8RSP = new HTTPReponse();
        ArrayList<String> fromServer = M3u8Proxy.fetehConent(m3u8RemoteURL,mHeaders, m3u8RSP);
        if (fromServer == null) {
            //获取失败
            Log.e(TAG,"the playurl cannot get conntent. url=[" + m3u8RemoteURL + "]");
            return false;
        }

        // A new download may change the type, so the proxy for the other type is dropped and only
        // one is kept.
        isMasterM3u8 = isMasterM3u8(fromServer);
        isFetched = true;
        if (isMasterM3u8) {
            masterM3u8Proxy = new MasterM3u8Proxy(clientID,m3u8RemoteURL,mPort);
            subM3u8Proxy = null;
        } else {
            subM3u8Proxy = new SubM3u8Proxy(clientID,m3u8RemoteURL);
            masterM3u8Proxy = null;
        }
        M3u8Proxy proxy = getM3u8Proxy();
        if (proxy != null) {
            // These setters must run before parseM3u8(), which reads the lines and takes its base
            // URL from the response.
            proxy.setFromServerM3u8Lines(fromServer);
            proxy.setHttpReponse(m3u8RSP);
            proxy.setHeaders(mHeaders);
            proxy.parseM3u8();
        }
        Log.i(TAG,"leave fetcheM3u8Content()");
        return true;
    }

    /**
     * The first line that starts with either tag decides. For example, [#EXTM3U,
     * #EXT-X-STREAM-INF:..., v.m3u8] gives true and [#EXTM3U, #EXTINF:10, a.ts] gives false. A
     * list with neither tag counts as a media playlist.
     */
    private boolean isMasterM3u8(ArrayList<String> fromServer) {
        boolean result = false;
        for (int i = 0; i < fromServer.size(); i++) {
            String line = fromServer.get(i);
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                result = true;
                break;
            } else if (line.startsWith("#EXTINF")) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * cache() finishes before the reply is built, so "OK" is sent only after the playlist has been
     * fetched or the attempt has failed.
     */
    public Response createCacheResponse() {
        cache();
        return new Response("OK");
    }
    public Response createMasterResponse() {
        synchronized(this) {
            Log.i(TAG,"enter createMasterM3u8Response()");
            if (!fetcheM3u8Content()) {
                return new Response("BAD");
            }
            // A failed fetch has already returned "BAD" above; after a successful fetch, the
            // branch follows the detected type.
            if (isMasterM3u8 && (masterM3u8Proxy != null)) {
                Log.i(TAG,"leave createMasterM3u8Response() in master");
                return ResponseBuilder.createM3u8Response(masterM3u8Proxy);
            } else {
                if (!isMasterM3u8 && (subM3u8Proxy != null)) {
                    Log.i(TAG,"leave createMasterM3u8Response() in sub");
                    return ResponseBuilder.createM3u8Response(subM3u8Proxy);
                }
            }
            Log.i(TAG,"leave createMasterM3u8Response() in ts");
            return ResponseBuilder.createMediaResponse(m3u8RemoteURL, mHeaders);
        }
    }

    public Response createSubM3u8Response(String band) {
        synchronized (this) {
            return ResponseBuilder.createSubM3u8Response(masterM3u8Proxy, band);
        }
    }

    public Response createTSResponse(String band, Integer sequence) {
        synchronized (this) {
            // For a master playlist the segment comes from the variant proxy registered under
            // band; a media playlist ignores band.
            if (isMasterM3u8 &&  (masterM3u8Proxy != null)) {
                SubM3u8Proxy subProxy =  masterM3u8Proxy.getSubProxy(band);
                return ResponseBuilder.createTSResponse(subProxy, sequence);
            } else {
                if (!isMasterM3u8 && (subM3u8Proxy != null)) {
                    return ResponseBuilder.createTSResponse(subM3u8Proxy, sequence);
                }
            }
            return ResponseBuilder.createMediaResponse(m3u8RemoteURL, mHeaders);
        }
    }

    public void release() {
        M3u8Proxy proxy = getM3u8Proxy();
        if (proxy != null) {
            proxy.release();
        }
    }

    /**
     * Fetches first when no proxy exists yet, then reads the proxy again because the fetch
     * replaces the fields. If the fetch failed, nothing is cached.
     */
    public synchronized void  cache() {
        M3u8Proxy m3u8Proxy = getM3u8Proxy();
        if (m3u8Proxy == null) {
            fetcheM3u8Content();
        }
        m3u8Proxy = getM3u8Proxy();
        if (m3u8Proxy != null) {
            m3u8Proxy.cache();
        }
    }

}
