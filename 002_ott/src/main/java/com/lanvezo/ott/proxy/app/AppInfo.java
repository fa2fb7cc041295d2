package com.lanvezo.ott.proxy.app;

/**
 * One row of the platform's app list: the app's name, package name and URI.
 */
public class AppInfo {
    /**
     * Every field is null until its setter runs; nothing here checks the values.
     */
    private String appName;
    private String pkgName;
    private String uri;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
