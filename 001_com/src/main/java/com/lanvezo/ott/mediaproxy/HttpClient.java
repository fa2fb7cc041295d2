/*
 * Opens an HTTP connection to a URL with the caller's headers and returns the body as a buffered
 * stream. It also fills an HTTPReponse with the status, the response headers and the base URL of
 * the final address. The caller owns the returned stream and must close it. On an IOException the
 * connection is disconnected and null is returned.
 */
package com.lanvezo.ott.mediaproxy;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpClient {
    private static final String TAG = "HttpClient";
    /**
     * Result holder filled in by fetcheContent. baseURL is the directory part of the final URL,
     * ending in a slash, and relative playlist entries are resolved against it.
     */
    public static class HTTPReponse {
        public int responseCode = 0;

        public String responseMsg = null;

        public Map<String, List<String>> responseHeaders = null;

        public String baseURL = null;
    }
    /**
     * Same as the four-argument form with no pre-read.
     */
    public static InputStream fetcheContent(HTTPReponse rsp,String remoteUrl, Map<String, String> headers) {
        return fetcheContent(rsp,remoteUrl,headers,false);
    }
    public static InputStream fetcheContent(HTTPReponse rsp, String remoteUrl, Map<String, String> headers, boolean bCache) {
        HttpURLConnection connection = null;
        try {
            Log.i(TAG,"fetehConent " + remoteUrl);
            URL url = new URL(remoteUrl);
            connection = (HttpURLConnection) url
                    .openConnection();
            // Caller headers are set first, so the User-Agent and Connection values set below
            // replace any caller value for those names.
            if (headers != null) {
                for (String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }

            // Only the connect step is limited, to 15000 ms; reading keeps the connection's
            // default read timeout.
            connection.setConnectTimeout(15000);
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);
            connection.setRequestProperty("User-Agent","BesTVMediaPlayer/2.0.1 (Android 4.X OS; zh_cn)");
            connection.setRequestProperty("Connection", "close");
            connection.connect();
            // getInputStream throws an IOException when the connection fails or the status is an
            // error such as 404, which ends in the catch block and a null result.
            InputStream in = connection.getInputStream();
            // This is -1 when the server sends no Content-Length, and in that case a plain
            // BufferedInputStream is used.
            int dataLen = connection.getContentLength();

            InputStream bufferedIn = null;
            if (dataLen > 0) {
                if (bCache) {
                    //缓存到内存中，再返回给客户端
                    bufferedIn = new BufferedInputStream(in){
                        @Override
                        public int available()  throws IOException{
                            return dataLen;
                        }
                    };
                    bufferedIn.mark(dataLen);
                    bufferedIn.read(); //read的时候才会真正的读取数据
                    bufferedIn.reset();
                } else {
                    bufferedIn = new BufferedInputStream(in){
                        @Override
                        public int available()  throws IOException{
                            return dataLen;
                        }
                    };
                }
            }
            else {
                bufferedIn = new BufferedInputStream(in);
            }

            rsp.responseCode = connection.getResponseCode();
            rsp.responseMsg = connection.getResponseMessage();
            rsp.responseHeaders = connection.getHeaderFields();
            //有可能发生了重定向
            String lastURL = connection.getURL().toString();
            if (lastURL.indexOf("?") != -1) {
                String withoutQuery = lastURL.substring(0, lastURL.indexOf("?"));
                rsp.baseURL = withoutQuery.substring(0,withoutQuery.lastIndexOf("/") + 1);
            } else {
                rsp.baseURL = lastURL.substring(0,lastURL.lastIndexOf("/") + 1);
            }

            Log.i(TAG, "response code = " + rsp.responseCode);
            Log.i(TAG, "response msg = " + rsp.responseMsg);
            Log.i(TAG, "response headers = " + rsp.responseHeaders);
            Log.i(TAG, "response base = " + rsp.baseURL);
            return bufferedIn;
        } catch (IOException e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
