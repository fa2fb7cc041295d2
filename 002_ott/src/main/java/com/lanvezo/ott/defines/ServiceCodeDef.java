/*
 * Names the services as strings. The value of each constant equals its own field name, so the name
 * can be compared or logged as it is.
 */
package com.lanvezo.ott.defines;

public class ServiceCodeDef {
    public static final String SERVICE_LIVETV = "SERVICE_LIVETV";
    public static final String SERVICE_NTP = "SERVICE_NTP"; //ntp的服务名
    public static final String SERVICE_LOGFTP = "SERVICE_LOGFTP"; //log上传ftp服务
    public static final String SERVICE_USER = "SERVICE_USER"; //用户数据
    public static final String SERVICE_NETWORKTEST = "SERVICE_NETWORKTEST"; //网络状态检测
    public static final String SERVICE_OPERATOR = "SERVICE_OPERATOR";
    public static final String SERVICE_APPCONTROL = "SERVICE_APPCONTROL";
    public static final String SERVICE_WEATHER = "SERVICE_WEATHER";
}
