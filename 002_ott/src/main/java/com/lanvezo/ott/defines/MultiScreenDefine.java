/*
 * Names the configuration tags shared with the multi-screen module and maps each tag string to a
 * small index through getIndexWithValue. The indexes are private, so callers only see the returned
 * int, which is 0 to 8, or -1 when the tag is empty or not recognised.
 */
package com.lanvezo.ott.defines;

import android.text.TextUtils;

/**
 * 多屏互动相关配置常量定义
 * */
public class MultiScreenDefine {

    public static final String getLocalConfigMethod = "getLocalConfig";

    /**
     * 与多屏互动模块对应的配置CODE,Mapping前一定要检查模块间相关Value是否为空
     */
    private static final int KEY_IS_FORCE_LOCAL = 0;
    /**
     * The nine indexes run from 0 to 8 with no gaps or repeats, and each one is returned for
     * exactly one tag below.
     */
    private static final int KEY_SUPPORT_MULTISCREEN = 1;
    private static final int KEY_HISFAV_URL = 2;
    private static final int KEY_FAVHIS_MD5KEY = 3;
    private static final int KEY_XMPP_SERVER_URL = 4;
    private static final int KEY_XMPP_SERVER_NAME = 5;
    private static final int KEY_PHONE_APP_ADDR = 6;
    private static final int KEY_XMPP_CONFIG = 7;
    private static final int KEY_FORCE_LOCAL_HISFAV_CONFIG = 8;  //和云端同步收藏历史slave机制

    /**
     * 与多屏互动模块对应的配置TAG
     */
    public static final String FORCE_USE_LOCAL_CONFIG = "ForceUseLocal";
    public static final String FORCE_USE_LOCAL_HISFAV_CONFIG = "CloudHisFav";
    public static final String MODULE_XMPP_SERVER = "XMPPSrvAddress";
    public static final String MODULE_XMPP_SERVER_NAME = "XMPPSrvName";
    public static final String MODULE_FAVHIS_URL = "HisAndFavSrvAddress";
    public static final String MODULE_FAVHIS_MD5KEY = "HisAndFasUdsMd5Key";
    public static final String MODULE_PHONE_APP_ADDR = "BestvPhoneAppAddress";
    public static final String MODULE_SUPPORT_MULTISCREEN= "SupportMultiScreen";
    public static final String MODULE_XMPP_CONFIG= "XMPPConfig";

    /**
     * Matching uses equals, so it is exact and case-sensitive: "XMPPSrvName" gives 5 and
     * "xmppsrvname" gives -1. The order of the checks does not change the result because all the
     * tags are distinct strings.
     */
    public static int getIndexWithValue(String value) {
        int index = -1;

        // Null or "" returns -1 before any equals call is made.
        if (TextUtils.isEmpty(value)) {
            return index;
        }

        if (MODULE_FAVHIS_MD5KEY.equals(value)) {
            index = KEY_FAVHIS_MD5KEY;
        }
        else if (MODULE_FAVHIS_URL.equals(value)) {
            index = KEY_HISFAV_URL;
        }
        else if (MODULE_PHONE_APP_ADDR.equals(value)) {
            index = KEY_PHONE_APP_ADDR;
        }
        else if (MODULE_XMPP_SERVER_NAME.equals(value)) {
            index = KEY_XMPP_SERVER_NAME;
        }
        else if (MODULE_XMPP_SERVER.equals(value)) {
            index = KEY_XMPP_SERVER_URL;
        }
        else if (FORCE_USE_LOCAL_CONFIG.equals(value)) {
            index = KEY_IS_FORCE_LOCAL;
        }
        else if (MODULE_SUPPORT_MULTISCREEN.equals(value)) {
            index = KEY_SUPPORT_MULTISCREEN;
        }
        else if (MODULE_XMPP_CONFIG.equals(value)) {
            index = KEY_XMPP_CONFIG;
        }
        else if ((FORCE_USE_LOCAL_HISFAV_CONFIG.equals(value))) {
            index = KEY_FORCE_LOCAL_HISFAV_CONFIG;
        }

        return index;
    }
}
