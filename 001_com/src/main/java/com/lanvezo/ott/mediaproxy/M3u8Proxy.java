/*
 * Base class for a proxied playlist. It holds the remote URL, the raw lines from the server, the
 * HTTP response that produced them, the rewritten lines sent to the player and the request
 * headers. Subclasses override parseM3u8() to turn fromServerM3u8Lines into toClientM3u8Lines, and
 * override release() to free their own state. The static helpers download a URL through
 * HttpClient, split the body into logical lines and resolve relative entries against a base URL.
 */
package com.lanvezo.ott.mediaproxy;

import android.util.Log;

import com.lanvezo.ott.mediaproxy.HttpClient.HTTPReponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class M3u8Proxy {
    private static final String TAG = "M3u8Proxy";

    /**
     * 远程的m3u8地址
     */
    private String remoteM3u8URL = null;
    /**
     * 本地代理的m3u8地址
     */
    private String localM3u8URL = null;
    /**
     * 同服务器交互状态参数
     */
    private HTTPReponse httpResponse = null;
    /**
     *来自服务器的m3u8文件中的行 一行一个元素
     */
    private ArrayList<String> fromServerM3u8Lines = null;

    /**
     * 提供给客户端的m3u8文件中的行 一行一个元素
     */
    private ArrayList<String> toClientM3u8Lines = null;

    /**
     * Request headers sent with each fetch that fetehM3u8() makes; null sends none.
     */
    HashMap<String,String> mHeaders = null;

    private String clientID = null;
    public M3u8Proxy(String clientID, String m3u8URL) {
        this.clientID = clientID;
        remoteM3u8URL = m3u8URL;
    }


    public String getRemoteM3u8URL() {
        return remoteM3u8URL;
    }

    public void setRemoteM3u8URL(String remoteM3u8URL) {
        this.remoteM3u8URL = remoteM3u8URL;
    }

    public void setHeaders(HashMap<String,String> headers){
        mHeaders = headers;
    }

    public HashMap<String,String> getHeaders(){
        return mHeaders;
    }

    public String getlocalM3u8URL() {
        return localM3u8URL;
    }

    public void setlocalM3u8URL(String localM3u8URL) {
        this.localM3u8URL = localM3u8URL;
    }

    public HTTPReponse getHttpReponse() {
        return httpResponse;
    }

    public void setHttpReponse(HTTPReponse httpReponse) {
        this.httpResponse = httpReponse;
    }

    public ArrayList<String> getFromServerM3u8Lines() {
        return fromServerM3u8Lines;
    }

    public void setFromServerM3u8Lines(ArrayList<String> fromServerM3u8Lines) {
        this.fromServerM3u8Lines = fromServerM3u8Lines;
    }

    public ArrayList<String> getToClientM3u8Lines() {
        return toClientM3u8Lines;
    }

    public void setToClientM3u8Lines(ArrayList<String> toClientM3u8Lines) {
        this.toClientM3u8Lines = toClientM3u8Lines;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void parseM3u8() {
        Log.e(TAG, "M3u8Proxy.parseM3u8 need to OverWride");
        //分析处理原始m3u8文件
    }

    /**
     * Downloads only when the lines or the response are missing, so a proxy already filled by its
     * creator does not fetch again.
     */
    public void cache() {
        fetehM3u8();
    }

    public void release() {
        Log.e(TAG, "M3u8Proxy.release need to OverWride");
        //释放相关资源
    }

    /**
     * parseM3u8() runs right after the download, so the rewritten lines follow the new content. A
     * failed download leaves fromServerM3u8Lines null, so the next call tries again.
     */
    public void fetehM3u8() {
        if ((fromServerM3u8Lines == null) || (httpResponse == null)) {
            httpResponse = new HTTPReponse();
            fromServerM3u8Lines = fetehConent(getRemoteM3u8URL(),mHeaders,httpResponse);
            parseM3u8();
        }
    }
    /**
     * 获取服务器的内容
     * @param remoteUrl 远程配置文件地址
     * @param headers 请求头
     * @param rsp 返回的http状态
     * @return 内容的行列表，获取失败时为 null
     */
    public static ArrayList<String> fetehConent(String remoteUrl,Map<String,String> headers, HTTPReponse rsp) {
        // Decodes with the platform default charset. Closing the reader also closes the stream
        // from HttpClient. Returns null when either the fetch or the read fails.
        InputStream in = HttpClient.fetcheContent(rsp, remoteUrl, headers);
        ArrayList<String> lines = null;
        if (in != null) {
            BufferedReader bufReader = new BufferedReader(
                    new InputStreamReader(in));
            lines = getLineArray(bufReader);
            try {
                bufReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return lines;
    }
    public static ArrayList<String> fetehConent(String remoteUrl,HTTPReponse rsp) {
        return fetehConent(remoteUrl,null,rsp);
    }

    /**
     * 按行读取内容，跳过空行，并把以反斜杠结尾的行与下一行合并
     */
    private static ArrayList<String> getLineArray(BufferedReader bufreader) {
        String tmpline = null;
        StringBuilder linebuilder = null;
        ArrayList<String> list = new ArrayList<String>();
        try {
            while ((tmpline = bufreader.readLine()) != null) {

                if (linebuilder == null) {
                    linebuilder = new StringBuilder();
                }
                int end = tmpline.length();
                if (end <= 0) { //空行 继续读取
                    continue;
                }
                if (tmpline.charAt(end - 1) == '\\') { //被转义继续追加
                    linebuilder.append(tmpline.substring(0, end - 1));
                } else {
                    linebuilder.append(tmpline);
                    list.add(linebuilder.toString());
                    linebuilder = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
    public static String getAbsoluteURL(String base,String path) {
        if (path != null) {
            if (path.toLowerCase().startsWith("http://") || path.toLowerCase().startsWith("https://")) {
                return path;
            } else {
                return base + path;
            }
        }
        return null;
    }
}
