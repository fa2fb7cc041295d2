/*
 * Gathers shared settings: build-target names, HTTP and buffer limits, run-mode numbers, content
 * provider authorities with the URIs built from them, property keys, time and size units, and
 * log-switch preference keys. Every field is a compile-time constant, so a class that reads one
 * holds its own copy and must be rebuilt to see a change. The only derived values are the provider
 * URIs. Each joins PROVIDER_PRE to an authority, so an authority and its URI stay in step only
 * when the URI is built from the constant rather than written out.
 */
package com.lanvezo.ott.defines;

public class Define {
    /**
     * This is a fixed string, not read from the package at run time, so it changes only when this
     * line is edited.
     */
    public static final String FW_JAR_VERSION = "2.6.45";

    /**
     * Target names are plain strings compared as given. Each value equals the part of its name
     * after TARGET_OEM_, except TARGET_OEM_INSIDE_B2C, whose value is "EMBED".
     */
    public static final String TARGET_OEM_B2C = "B2C";
    public static final String TARGET_OEM_TELECOMM = "TELECOMM";
    public static final String TARGET_OEM_SHDX = "SHDX";
    public static final String TARGET_OEM_JSYD = "JSYD";
    public static final String TARGET_OEM_GZDX = "GZDX";
    public static final String TARGET_OEM_AHYD = "AHYD";
    public static final String TARGET_OEM_HBLT = "HBLT";
    public static final String TARGET_OEM_FJDX = "FJDX";
    public static final String TARGET_OEM_CQDX = "CQDX";
    public static final String TARGET_OEM_JLLT = "JLLT";
    public static final String TARGET_OEM_SHYD = "SHYD";

    public static final String TARGET_OEM_YCXH = "YCXH";

    public static final String TARGET_OEM_CANADA = "CANADA";

    public static final String TARGET_OEM_GDYD = "GDYD";

    public static final String TARGET_OEM_BJGH = "BJGH";

    public static final String TARGET_OEM_GZZQ = "GZZQ";

    public static final String TARGET_OEM_GZJD = "GZJD";

    public static final String TARGET_OEM_GST = "GST";

    public static final String TARGET_OEM_KONKA = "KONKA";

    public static final String TARGET_OEM_YDJD = "YDJD";

    public static final String TARGET_OEM_JSDX = "JSDX";

    public static final String TARGET_OEM_SHLT = "SHLT";

    public static final String TARGET_OEM_FJYD = "FJYD";

    public static final String TARGET_OEM_AHDX = "AHDX";

    public static final String TARGET_OEM_SDLT = "SDLT";

    public static final String TARGET_OEM_XLHZ = "XLHZ";

    public static final String TARGET_OEM_ZXJC = "ZXJC";

    public static final String TARGET_OEM_HBYD = "HBYD";

    public static final String TARGET_OEM_ZJYD = "ZJYD";

    public static final String TARGET_OEM_SXYD = "SXYD";

    public static final String TARGET_OEM_SDYD = "SDYD";

    public static final String TARGET_OEM_HLJG = "HLJG";

    public static final String TARGET_OEM_LNYD = "LNYD";

    public static final String TARGET_OEM_QHLT = "QHLT";

    public static final String TARGET_OEM_SDYDZTE = "SDYDZTE";

    public static final String TARGET_OEM_SHARP = "SHARP";

    public static final String TARGET_OEM_GAIKKO = "GAIKKO";
    public static final String TARGET_OEM_HUNYX = "HUNYX";
    public static final String TARGET_OEM_CSGAN = "CSGAN";

    /**
     * B2C定制版
     */
    public static final String TARGET_OEM_INSIDE_B2C = "EMBED";

    public static final String TARGET_OEM_BDBF = "BDBF";

    public static final String TARGET_OEM_SHCK = "SHCK";

    public static final String TARGET_OEM_HWRY = "HWRY";

    public static final String HTTP_PROTOCOL = "http://";
    public static final String UTF_8 = "UTF-8";
    public static final String FILE_SEPARATOR = "/";
    public static final String PARAM_SEPARATOR = "&";
    /**
     * 30 * 1000 evaluates to 30000. As a timeout in milliseconds, that is 30 seconds.
     */
    public static final int HTTP_DEF_TIMEOUT = 30 * 1000;
    /**
     * 1024 * 1024 evaluates to 1048576, the same number as BytePerM. The two are separate
     * constants, so changing one leaves the other as it is.
     */
    public static final int DEFAULT_READ_BUF_SIZE = 1024 * 1024;//1MB
    public static final int DEFAULT_READ_LINE_BUF_SIZE = 1024;

    /**
     * The mode numbers are not contiguous: 0 and 1 for the two full modes, then 10 for the lite
     * mode. Code must compare against these constants rather than treat them as a range or an
     * array index.
     */
    public static final int OTT_MODE_FULL_SYS = 0;
    public static final int OTT_MODE_FULL_SW = 1;
    public static final int OTT_MODE_INSIDE_LITE = 10;

    /**
     * For a content URI to resolve, each authority must equal the authorities value that its
     * provider declares.
     */
    public static final String PROVIDER_AUTHORITIES_CONFIG = "com.lanvezo.ott.provider.config";
    public static final String PROVIDER_AUTHORITIES_AUTHEN = "com.lanvezo.ott.provider.authen";
    public static final String PROVIDER_AUTHORITIES_USER = "com.lanvezo.ott.provider.user";
    public static final String PROVIDER_AUTHORITIES_MODULE = "com.lanvezo.ott.provider.module";
    public static final String PROVIDER_AUTHORITIES_AUTH = "com.lanvezo.ott.provider.auth";
    public static final String PROVIDER_AUTHORITIES_BOOKMARK = "com.lanvezo.ott.provider.bookmark";
    public static final String PROVIDER_AUTHORITIES_FAVORITE = "com.lanvezo.ott.provider.favorite";
    public static final String PROVIDER_AUTHORITIES_MESSAGE = "com.lanvezo.ott.provider.message";
    /**
     * Upgrade and apps authorities don't follow the "com.lanvezo.ott.provider." pattern, so they
     * can't be derived from a shared prefix.
     */
    public static final String PROVIDER_AUTHORITIES_UPGRADE = "com.lanvezo.ott.upgradeprovider";
    /**
     * Like the upgrade and apps authorities, the beans upgrade and inside upgrade authorities do
     * not use the "com.lanvezo.ott.provider." form.
     */
    public static final String PROVIDER_AUTHORITIES_BEANS_UPGRADE ="com.lanvezo.ott.beansupgrade.provider";
    public static final String PROVIDER_AUTHORITIES_INSIDE_UPGRADE = "com.lanvezo.ott.inside.upgrade.provider";
    public static final String PROVIDER_AUTHORITIES_SYS_PROPERTIES = "com.lanvezo.ott.provider.sysprop";
    public static final String PROVIDER_AUTHORITIES_APPS = "com.lanvezo.ott.appprovider";
    public static final String PROVIDER_AUTHORITIES_WEATHER = "com.lanvezo.ott.provider.weather";
    public static final String PROVIDER_AUTHORITIES_PARENTAL = "com.lanvezo.ott.provider.parentalcontrols";

    public static final String PROVIDER_PRE = "content://";
    public static final String PROVIDER_CONFIG = PROVIDER_PRE + PROVIDER_AUTHORITIES_CONFIG;
    public static final String PROVIDER_AUTHEN = PROVIDER_PRE + PROVIDER_AUTHORITIES_AUTHEN;
    public static final String PROVIDER_USER = PROVIDER_PRE + PROVIDER_AUTHORITIES_USER;
    public static final String PROVIDER_MODULE = PROVIDER_PRE + PROVIDER_AUTHORITIES_MODULE;
    public static final String PROVIDER_AUTH = PROVIDER_PRE + PROVIDER_AUTHORITIES_AUTH;
    public static final String PROVIDER_BOOKMARK = PROVIDER_PRE + PROVIDER_AUTHORITIES_BOOKMARK;
    public static final String PROVIDER_FAVORITE = PROVIDER_PRE + PROVIDER_AUTHORITIES_FAVORITE;
    public static final String PROVIDER_MESSAGE = PROVIDER_PRE + PROVIDER_AUTHORITIES_MESSAGE;
    public static final String PROVIDER_UPGRADE = PROVIDER_PRE + PROVIDER_AUTHORITIES_UPGRADE;
    public static final String PROVIDER_BEANS_UPGRADE = PROVIDER_PRE + PROVIDER_AUTHORITIES_BEANS_UPGRADE;
    public static final String PROVIDER_INSIDE_UPGRADE = PROVIDER_PRE + PROVIDER_AUTHORITIES_INSIDE_UPGRADE;
    public static final String PROVIDER_SYS_PROPERTIES = PROVIDER_PRE + PROVIDER_AUTHORITIES_SYS_PROPERTIES;
    public static final String PROVIDER_APPS = PROVIDER_PRE + PROVIDER_AUTHORITIES_APPS + "/apks";
    public static final String PROVIDER_WEATHER = PROVIDER_PRE + PROVIDER_AUTHORITIES_WEATHER;
    public static final String PROVIDER_PARENTAL = PROVIDER_PRE + PROVIDER_AUTHORITIES_PARENTAL;
    /**
     * This authority sits after the URI list and has no URI built from it.
     * PROVIDER_LOCAL_MULTISCREEN_CONFIG writes the same text out as a literal instead.
     */
    public static final String PROVIDER_AUTHORITIES_LOCAL_MULTISCREEN_CONFIG = "com.lanvezo.ott.provider.multiscreenconfig";

    public static final String PROP_SYS_ENV = "BESTV_SYS_ENV";
    public static final String PROP_IMAGE_PATH = "BESTV_IMAGE_PATH";
    public static final String PROP_CONF_PATH = "BESTV_CONF_PATH";
    public static final String PROP_DATA_PATH = "BESTV_DATA_PATH";
    public static final String PROP_UPGRADE_PATH = "BESTV_UPGRADE_PATH";
    public static final String PROP_POWE_ON_PATH = "BESTV_POWE_ON_PATH";
    public static final String PROP_LOADING_PATH = "BESTV_LOADING_PATH";

    /**
     * MilliSecPerMin is 60000, MilliSecPerHour is 3600000, and MilliSecPerDay is 86400000. All
     * three are int values.
     */
    public static final int MilliSecPerMin = 60 * 1000;
    public static final int MilliSecPerHour = 60 * MilliSecPerMin;
    /**
     * 86400000 fits in an int, but 25 or more days in int arithmetic passes Integer.MAX_VALUE
     * (2147483647) and wraps negative. For example, 25 * MilliSecPerDay is 2160000000. Widen to
     * long first, as in 30L * MilliSecPerDay.
     */
    public static final int MilliSecPerDay = 24 * MilliSecPerHour;
    public static final int BytePerM = 1024 * 1024;

    /**
     * This is a bare file name with no directory part.
     */
    public static final String SHDX_CDN_TOKEN_FILE = "CDNToken.txt";

    public static final String KEY_LAST_FIRMWARE_VERSION = "MS_LAST_FIRMWARE_VERSION";

    /**
     * 调用回调接口 通过startActivity启动的
     */
    public static final int WEB_MESSAGE_TARGET_MODE_START_APK = 1;
    /**
     * 调用回调接口 通过执行loadUrl的
     */
    public static final int WEB_MESSAGE_TARGET_MODE_LOAD_URL = 2;

    /**
     * This literal evaluates to PROVIDER_PRE + PROVIDER_AUTHORITIES_LOCAL_MULTISCREEN_CONFIG but
     * is not built from them. Editing that authority does not update this URI, so both lines must
     * be changed together.
     */
    public static final String PROVIDER_LOCAL_MULTISCREEN_CONFIG = "content://com.lanvezo.ott.provider.multiscreenconfig";

    /**
     * 日志开关偏好设置文件
     */
    public static final String LOG_SWITCH_PREFER_NAME = "LOG_SWITCH_PREFER";
    /**
     * 日志开关标志
     */
    public static final String PREFER_LOG_SWITCH = "LOG_SWITCH";

    /**
     * debug日志打印开关标志
     */
    public static final String PREFER_DEBUG_LOG_SWITCH = "DEBUG_LOG_SWITCH";
}
