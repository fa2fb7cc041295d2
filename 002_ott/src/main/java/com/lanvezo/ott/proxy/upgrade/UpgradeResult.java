/*
 * Holds one upgrade record as read by UpgradeProxy.detectVersion, together with the int codes for
 * its status, mode, action and description file type. The object is filled through its setters one
 * column at a time and read back through its getters. No setter checks its argument, so status and
 * mode hold whatever int the provider sends, listed or not.
 */
package com.lanvezo.ott.proxy.upgrade;

/**
 * Status codes are 0, 1, 2, 5 and 9, and only 0 means up to date; UpgradeProxy.checkVersion treats
 * any other status together with mode 1 as a forced upgrade.
 */
public class UpgradeResult {
    /** 无升级 **/
    public static final int UPGRADE_OS_STATUS_IS_LASTED_VERSION = 0;
    /** 检测到新版本 **/
    public static final int UPGRADE_OS_STATUS_NEW_VERSION_DETECTED = 1;
    /** 下载中 **/
    public static final int UPGRADE_OS_STATUS_IS_DOWNLOADING = 2;
    /** 下载完成 **/
    public static final int UPGRADE_OS_STATUS_HAS_DOWNLOADED = 5;
    /** 无效升级 **/
    public static final int UPGRADE_OS_STATUS_DETECTED_INVALID_URL = 9;

    /** 异常 **/
    public static final int UPGRADE_OS_MODE_EXCEPTION = -1;
    /** 无文件 **/
    public static final int UPGRADE_OS_MODE_NOFILE = 0;
    /** 强制 **/
    public static final int UPGRADE_OS_MODE_FORCE = 1;
    /** 普通 **/
    public static final int UPGRADE_OS_MODE_NORMAL = 2;
    /** 安静 **/
    public static final int UPGRADE_OS_MODE_SILENCE = 4;

    /** 0：非立即升级，1：立即升级，4：安静升级 **/
    public static final int AML_UPGRADE_NEXT = 0;
    /**
     * Action values 1 and 4 equal the forced and silent mode values, but actions are kept in their
     * own field, apart from the mode.
     */
    public static final int AML_UPGRADE_NOW = 1;
    public static final int AML_UPGRADE_SILENCE = 4;
    
    /** 0-txt **/
    public static final int UPGRADE_OS_DESC_FILE_TYPE_TXT = 0;
    /** 1-jpg **/
    public static final int UPGRADE_OS_DESC_FILE_TYPE_IMG = 1;
    /** 2-mp4 **/
    public static final int UPGRADE_OS_DESC_FILE_TYPE_VIDEO= 2;

    /** 检测是否为初始化升级  1表示是 0表示否 **/
    private boolean initUpgraded = false;
    /** 本地升级文件路径 **/
    private String localFile = "";
    /** 下载本地临时文件路径 **/
    private String localTempFile = "";
    /** 升级状态 **/
    private int upgradeStatus = UPGRADE_OS_STATUS_IS_LASTED_VERSION;
    /** 升级方式 **/
    private int upgradeMode = UPGRADE_OS_MODE_NOFILE;
    /** 0-非立即升级，1-立即升级，4-安静升级 **/
    private int upgradeAction = AML_UPGRADE_NEXT;
    /** 升级软件名称 **/
    private String softName;
    /** 升级软件大小 **/
    private Integer softSize;
    /** 升级软件编码 **/
    private String softCode;
    /** 最新版本 **/
    private String lastedVersion;
    /** 升级描述 **/
    private String desc;
    /** 下载至本地的升级描述文件 **/
    private String localDescFile;
    /** 升级描述文件类型，0-txt，1-jpg，2-mp4 **/
    private int descFileType = UPGRADE_OS_DESC_FILE_TYPE_TXT; 
    /** Beans最新版本 **/
    private String beansLastedVersion;
    /** Inside最新版本 **/
    private String insideLastedVersion;
        
    /**
     * False by default, and it stays false when no row was read.
     */
    public boolean isInitUpgraded() {
        return initUpgraded;
    }

    public void setInitUpgraded(boolean initUpgraded) {
        this.initUpgraded = initUpgraded;
    }

    /**
     * Defaults to an empty string, while the name, code, version and description fields start as
     * null.
     */
    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public String getLocalTempFile() {
        return localTempFile;
    }

    public void setLocalTempFile(String localTempFile) {
        this.localTempFile = localTempFile;
    }

    /**
     * The default of 0 means up to date, so an object built without a row reads as the latest
     * version.
     */
    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    /**
     * The default of 0 means no file; detectVersion presets -1 before reading, so its objects show
     * -1 when nothing was read.
     */
    public int getUpgradeMode() {
        return upgradeMode;
    }

    public void setUpgradeMode(int upgradeMode) {
        this.upgradeMode = upgradeMode;
    }

    /**
     * detectVersion never writes this, so it stays 0 (upgrade next time) unless a caller sets it.
     */
    public int getUpgradeAction() {
        return upgradeAction;
    }

    public void setUpgradeAction(int upgradeAction) {
        this.upgradeAction = upgradeAction;
    }

    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    /**
     * A boxed Integer, so it is null on an object whose size was never set, and unboxing that null
     * into an int throws.
     */
    public Integer getSoftSize() {
        return softSize;
    }

    public void setSoftSize(Integer softSize) {
        this.softSize = softSize;
    }

    public String getSoftCode() {
        return softCode;
    }

    public void setSoftCode(String softCode) {
        this.softCode = softCode;
    }

    public String getLastedVersion() {
        return lastedVersion;
    }

    public void setLastedVersion(String lastedVersion) {
        this.lastedVersion = lastedVersion;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLocalDescFile() {
        return localDescFile;
    }

    public void setLocalDescFile(String localDescFile) {
        this.localDescFile = localDescFile;
    }

    /**
     * The default of 0 means text; 1 is image and 2 is video, and any other int is stored as
     * given.
     */
    public int getDescFileType() {
        return descFileType;
    }

    public void setDescFileType(int descFileType) {
        this.descFileType = descFileType;
    }

    /**
     * Filled only by bean detection; it stays null on OS and inside results.
     */
    public String getBeansLastedVersion() {
        return beansLastedVersion;
    }

    public void setBeansLastedVersion(String beansLastedVersion) {
        this.beansLastedVersion = beansLastedVersion;
    }

    /**
     * Filled only by inside detection; it stays null on OS and bean results.
     */
    public String getInsideLastedVersion() {
        return insideLastedVersion;
    }

    public void setInsideLastedVersion(String insideLastedVersion) {
        this.insideLastedVersion = insideLastedVersion;
    }

    /**
     * Prints every field, with strings in single quotes, so an empty path shows as '' and an unset
     * one as 'null'.
     */
    @Override
    public String toString() {
        return "UpgradeResult{" +
                "initUpgraded=" + initUpgraded +
                ", localFile='" + localFile + '\'' +
                ", localTempFile='" + localTempFile + '\'' +
                ", upgradeStatus=" + upgradeStatus +
                ", upgradeMode=" + upgradeMode +
                ", upgradeAction=" + upgradeAction +
                ", softName='" + softName + '\'' +
                ", softSize=" + softSize +
                ", softCode='" + softCode + '\'' +
                ", lastedVersion='" + lastedVersion + '\'' +
                ", desc='" + desc + '\'' +
                ", localDescFile='" + localDescFile + '\'' +
                ", descFileType=" + descFileType +
                ", beansLastedVersion='" + beansLastedVersion + '\'' +
                ", insideLastedVersion='" + insideLastedVersion + '\'' +
                '}';
    }
}
