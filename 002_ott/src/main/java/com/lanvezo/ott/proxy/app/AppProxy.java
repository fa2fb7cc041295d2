/*
 * Lists installed apps and reports whether the device is home. init stores the context and caches
 * the isHome result once. getApps uses that context to query a fixed content provider and turns
 * each row into an AppInfo, so init must run before getApps.
 */
package com.lanvezo.ott.proxy.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.intf.IAppMgr;
import com.lanvezo.ott.utils.LogUtils;
import com.lanvezo.ott.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class AppProxy implements IAppMgr {
    private static final String TAG = "AppProxy";
    // 上下文
    private Context mCT = null;
    // 实例
    private static AppProxy mInstance = null;
    /**
     * Defaults to true until init replaces it. The field is static, so every caller sees the same
     * value.
     */
    private static boolean mIsHome = true;

    public static AppProxy getInstance() {
        if (null == mInstance) {
            mInstance = new AppProxy();
        }
        return mInstance;
    }

    private AppProxy() {
    }

    @Override
    public void init(Context ct) {
        mCT = ct;
        // Worked out once here. isHome returns this cached value and does not check again.
        mIsHome = utils.isHome(ct);
    }

    // 从Cursor中提取AppInfo
    private AppInfo getAppInfo(Cursor cursor) {
        // PackageName
        int idx = cursor.getColumnIndex("PackageName");
        // Columns are looked up by name on the current row, so the cursor must already be on a
        // row.
        String pkgName = cursor.getString(idx);

		// Uri
        idx = cursor.getColumnIndex("Uri");
        String uri = cursor.getString(idx);

		// AppName
        idx = cursor.getColumnIndex("AppName");
        String appName = cursor.getString(idx);

        AppInfo app = new AppInfo();
        app.setAppName(appName);
        app.setPkgName(pkgName);
        app.setUri(uri);
        return app;
    }

    @Override
    public List<AppInfo> getApps() {
        List<AppInfo> ret = new ArrayList<AppInfo>();

        Cursor cursor = null;
        try {
            // Asks for all rows, with no projection, selection or sort order.
            Uri uri = Uri.parse("content://com.lanvezo.ott.appprovider/apks");
            ContentResolver cr = mCT.getContentResolver();
            cursor = cr.query(uri, null, null, null, null);

            while (cursor.moveToNext()) {
                AppInfo app = getAppInfo(cursor);

                LogUtils.debug(TAG, "getApps : " + app.getPkgName());
                ret.add(app);
            }
        } catch (Throwable e) {
            // Any Throwable is caught here, including one thrown when the query returns null or
            // mCT is unset before init. ret then holds the apps read before the failure, and it
            // may be empty.
            LogUtils.debug("fail to getApps, because of " + e.toString());
        } finally {
            // The cursor is closed on the normal path and on the failure path.
            if (null != cursor) {
                cursor.close();
            }
        }

        return ret;
    }

    @Override
    public boolean isHome() {
        return mIsHome;
    }
}
