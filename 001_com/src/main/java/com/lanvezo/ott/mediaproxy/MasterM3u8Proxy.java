/*
 * Handles a master (multi-variant) playlist. parseM3u8() turns each variant URI and its
 * #EXT-X-STREAM-INF attributes into a SubM3u8 entry, and rewrites the URI to a local sub.m3u8
 * address keyed by bandwidth, so the player asks this proxy for each variant. Variant proxies live
 * in a map keyed by the same bandwidth text. setSubM3u8List() fills that map with null entries,
 * and cache() adds a real proxy for the first variant. release() passes on to each variant proxy
 * that exists.
 */
package com.lanvezo.ott.mediaproxy;

import android.util.Log;

import com.lanvezo.ott.mediaproxy.HttpClient.HTTPReponse;

import java.util.ArrayList;
import java.util.HashMap;

public class MasterM3u8Proxy extends M3u8Proxy {
    private final static String TAG = "MasterM3u8Proxy";

    /**
     * One variant: bandWidth is the BANDWIDTH value as written, path is the raw URI line and base
     * is the master's base URL for resolving that path.
     */
    public class SubM3u8 {
        String bandWidth = null;
        String path = null;
        String base = null;
    }

    /**
     * Keyed by bandwidth text, so a second variant with the same bandwidth replaces the first
     * entry.
     */
    private HashMap<String, SubM3u8Proxy> subM3u8Proxies = null;
    private ArrayList<SubM3u8> subM3u8List = null;

    public MasterM3u8Proxy(String clientID, String m3u8URL, int port) {
        super(clientID, m3u8URL);
        setlocalM3u8URL("http://127.0.0.1:" + port + "/master.m3u8?clientID="
                + clientID);
    }

    /**
     * band must have a non-null entry in the map, because the lookup result is used directly.
     */
    public ArrayList<String> getSubToClientM3u8Lines(String band) {
        if (subM3u8Proxies != null) {
            return subM3u8Proxies.get(band).getToClientM3u8Lines();
        }
        return null;
    }

    public ArrayList<String> getSubFromServerM3u8Lines(String band) {
        if (subM3u8Proxies != null) {
            return subM3u8Proxies.get(band).getFromServerM3u8Lines();
        }
        return null;
    }

    public SubM3u8Proxy getSubProxy(String band) {
        if (subM3u8Proxies != null) {
            return subM3u8Proxies.get(band);
        }
        return null;
    }

    /**
     * Linear search in list order, so with duplicate bandwidths the first entry wins. Returns null
     * when no list has been parsed or no entry matches.
     */
    public SubM3u8 getSubM3u8(String band) {
        if (subM3u8List != null) {
            for (int i = 0; i < subM3u8List.size(); i++) {
                if (subM3u8List.get(i).bandWidth.equals(band)) {
                    return subM3u8List.get(i);
                }
            }
            return null;
        }

        return null;
    }

    /**
     * Registers every band with a null proxy, so getSubProxy() returns null for that band until a
     * proxy is added.
     */
    public void setSubM3u8List(ArrayList<SubM3u8> list) {
        subM3u8List = list;
        for (int i = 0; i < list.size(); i++) {
            addSubM3u8Proxy(list.get(i).bandWidth,null);
        }
    }

    public void addSubM3u8Proxy(String band, SubM3u8Proxy proxy) {
        if (subM3u8Proxies == null) {
            subM3u8Proxies = new HashMap<String, SubM3u8Proxy>();
        }
        subM3u8Proxies.put(band, proxy);
    }

    public ArrayList<SubM3u8> getSubM3u8List() {
        return subM3u8List;
    }

    /**
     * Each URI line takes its attributes from the most recent #EXT-X-STREAM-INF line. A URI before
     * any such line throws, because streamInfLine is still null.
     */
    @Override
    public void parseM3u8() {
        ArrayList<String> fromServer = getFromServerM3u8Lines();
        ArrayList<String> toClient = new ArrayList<String>();
        String base = null;
        HTTPReponse httpRes = getHttpReponse();
        if (httpRes != null) {
            base = httpRes.baseURL;
        }
        Log.i(TAG,"parseM3u8.  base = " + base);

        // Assigned directly rather than through setSubM3u8List(), so parsing adds no map entries.
        subM3u8List = new ArrayList<SubM3u8>();

        String streamInfLine = null;
        for (int i = 0; i < fromServer.size(); i++) {
            String line = fromServer.get(i);
            if (!line.startsWith("#")) {
                SubM3u8 sub = new SubM3u8();
                sub.path = line;
                sub.base = base;
                String attStr = streamInfLine.substring("#EXT-X-STREAM-INF:".length());
                String[] attributes = attStr.split(",");
                for (int j = 0; j < attributes.length; j++) {
                    Log.d(TAG, "attribute: " + attributes[j]);
                    // A variant without a BANDWIDTH attribute keeps a null bandWidth, and the
                    // local URI then ends with "band=null". AVERAGE-BANDWIDTH is not taken.
                    if (attributes[j].trim().startsWith("BANDWIDTH=")) {
                        int start = attributes[j].indexOf("=") + 1;
                        sub.bandWidth = attributes[j].substring(start);
                    }
                }
                subM3u8List.add(sub);
                // Example: #EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=800000 followed by
                // low/index.m3u8 yields the tag line unchanged, then
                // sub.m3u8?clientID=<id>&band=800000. The player resolves that against the local
                // master URL, and ProxyHTTPD sends the resulting request to the sub.m3u8 handler.
                String newPath = "sub.m3u8?clientID=" + getClientID() +"&band=" + sub.bandWidth;
                toClient.add(newPath);
            } else {
                // Every tag and comment line passes through unchanged and in order.
                toClient.add(line);
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    streamInfLine = line;
                }
            }
        }

        setToClientM3u8Lines(toClient);
    }

    @Override
    public void release() {
        Log.e(TAG, "SubM3u8Proxy.release");
        if (subM3u8Proxies != null) {
            for (SubM3u8Proxy v : subM3u8Proxies.values()) {

                if (v != null) {
                    v.release();
                }
            }
        }
        // The map keeps its entries after release; only the list is cleared.
        if (subM3u8List != null) {
            subM3u8List.clear();
            subM3u8List = null;
        }
    }

    @Override
    public void cache() {
        // super.cache() downloads only if no lines are held yet. After that, if no proxy exists
        // for the first listed variant, one is built, cached and registered, so a later
        // getSubProxy() for that band returns it.
        super.cache();
        SubM3u8Proxy subProxy = null;
        if ((subM3u8List != null) && (subM3u8List.size() > 0)) {
            subProxy =  getSubProxy(subM3u8List.get(0).bandWidth);
            if (subProxy == null) {
                subProxy = new SubM3u8Proxy(getClientID(),subM3u8List.get(0));
                subProxy.setHeaders(getHeaders());
                subProxy.cache();
                addSubM3u8Proxy(subM3u8List.get(0).bandWidth, subProxy);
            }
        }
    }

}
