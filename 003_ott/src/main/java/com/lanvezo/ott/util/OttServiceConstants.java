/*
 * Central constants for the service: a shared timestamp format, the AIDL intent name, size limits
 * for history lists, cache file names, and category and ordering codes. The init method replaces
 * the cache root with the app's private files directory. ROOT_FILE_PATH and USER_RECORD_COUNT are
 * not final, so any code can change them at runtime.
 */
package com.lanvezo.ott.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;

public class OttServiceConstants {
	/**
	 * One shared formatter. BookMark and Record use it in toString to stamp a missing CreateTime
	 * as year-month-day hour:minute:second.
	 */
	public static final SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	// Constants：服务AIDL接口的Intent name，客户端可通过此name添加服务控制接口
	public final static String C_INTERFACE_INTENT_NAME = "com.lanvezo.ott.aidl.IAidlOttCService";

	// Constants：观看记录、收藏、书签的最大记录数
	public static int USER_RECORD_COUNT = 50;
	public final static int USER_FAVORITE_COUNT = 50;
	public final static int USER_BOOKMARK_COUNT = 50;

	// Constants：缓存数据文件
	public static String ROOT_FILE_PATH = "/mnt/sdcard/ottCache/";
	public final static String RECORD_FILE_NAME = "ott_record.data";
	public final static String FAVORITE_FILE_NAME = "ott_favorite.data";
	public final static String BOOKMARK_FILE_NAME = "ott_bookmark.data";

	public final static int CATEGORY_TYPE_NORMAL = 1;
	public final static int CATEGORY_TYPE_RECOMMEND = 2;
	public final static int CATEGORY_TYPE_RANK = 3;
	public final static String CATEGORY_TEMPLATECODE_MOVIE = "MOVIE";
	public final static String CATEGORY_TEMPLATECODE_EPISODE = "EPISODE";
	public final static String CATEGORY_TEMPLATECODE_LIST = "LIST";
	public final static String CATEGORY_TEMPLATECODE_NEWS = "NEWS";

	public final static int ITEMS_ORDERTYPE_NEW = 0;
	public final static int ITEMS_ORDERTYPE_HOT = 1;
	public final static int ITEMS_ORDERTYPE_POPULAR = 2;

	/**
	 * Until this runs, ROOT_FILE_PATH holds the external-storage default above, so call it with a
	 * Context before using that path.
	 */
	public static void init(Context context) {
		ROOT_FILE_PATH = context.getFilesDir().getAbsolutePath()
				+ File.separator;
	}
}
