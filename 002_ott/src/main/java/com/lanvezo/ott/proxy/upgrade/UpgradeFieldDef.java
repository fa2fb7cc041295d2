/*
 * Column names that UpgradeProxy passes to DBUtils to read fields from the upgrade providers'
 * cursors; each string, exactly as spelled here, is the lookup key.
 */
package com.lanvezo.ott.proxy.upgrade;

public class UpgradeFieldDef {
    /**
     * The first three keys fill the return code, component code and message of the result; the
     * rest fill UpgradeResult.
     */
    public static final String KEY_RET_CODE = "RetCode";
    public static final String KEY_RESULT_CODE = "ResultCode";
    public static final String KEY_RESULT_MSG = "ResultMsg";
    public static final String KEY_UPGRADE_MODE = "UpgradeMode";
    public static final String KEY_INIT_UPGRADED = "InitUpgraded";
    public static final String KEY_UPGRADE_STATUS = "UpgradeStatus";
    public static final String KEY_UPGRADE_SOFT_NAME = "UpgadeSoftName";
    public static final String KEY_UPGRADE_SOFT_SIZE = "UpgadeSoftSize";
    public static final String KEY_UPGRADE_SOFT_CODE = "UpgradeSoftCode";
    public static final String KEY_UPGRADE_LASTED_VERSION = "UpgradeLastedVersion";
    public static final String KEY_UPGRADE_LOCAL_TEMP_FILE = "UpgradeLocalTempFile";
    public static final String KEY_UPGRADE_LOCAL_FILE = "UpgradeLocalFile";
    public static final String KEY_UPGRADE_DESC = "UpgradeDesc";
    public static final String KEY_UPGRADE_LOCAL_DESC_FILE = "UpgradeLocalDescFile";
    public static final String KEY_UPGRADE_DESC_FILE_TYPE = "UpgradeDescFileType";
    /**
     * Read only for bean detection, while the next key is read only for inside detection.
     */
    public static final String KEY_UPGRADE_BEANS_LASTED_VERSION = "BeansLastedVersion";
    public static final String KEY_UPGRADE_INSIDE_LASTED_VERSION = "InsideLastedVersion";
}
