/*
 * Holds one user's authentication profile: identity, group, tokens, and primary and backup
 * addresses for many services. All of it is copied from the current row of a database cursor by
 * init and then handed out through getters. Callers must call init before any getter, since no
 * field has a default and each stays null until init reads it. Apart from init, getSvrTime is the
 * only method that computes anything: it uses the stored server time and the boot-elapsed time
 * recorded with it to estimate the present server time.
 */
package com.lanvezo.ott.proxy.authen;

import android.database.Cursor;
import android.os.SystemClock;

import com.lanvezo.ott.utils.DBUtils;
import com.lanvezo.ott.utils.LogUtils;

public class UserProfile {
    /**
     * Tag for the debug lines that getSvrTime writes through LogUtils.
     */
    private final static String TAG = "UserProfile";

    /**
     * Every field below is set only in init, from the column named by a string literal there, so
     * renaming a field does not change which column is read.
     */
    private String UserID;// 用户账号标识
    private String UserGroup;// 用户分组信息
    private String UserGroup2;// 用户二级分组信息
    private String UserToken;// 用户 TOKEN（每次续播使用的凭证）
    private String ServerAuth;// 平台请求的通用鉴权码
    private String AAASrvAddress;// 用户AAA服务地址
    private String AAASrvAddress2;// 用户AAA服务备份地址
    private String AAASrvAddress3;
    private String EpgSrvAddress;// EPG服务地址（默认ＥＰＧ地址）
    private String EpgSrvAddress2;// EPG服务备份地址
    private String PlaySrvAddress;
    private String PlaySrvAddress2;
    private String UpgradeSrvAddress;// 升级服务地址
    private String UpgradeSrvAddress2;// 升级服务备份地址
    private String IMGSrvAddress;
    private String IMGSrvAddress2;
    private String ServiceAddress;// 版本信息上报和获取视频流地址
    private String DRMSrvAddress;
    private String DRMSrvAddress2;
    private String DTAlogAdress;
    private String DTAlogAdress2;// 日志提交地址备份（用户域）
    private String LogAddress;
    private String LogAddress2;
    private String SmallThirdAddress;
    private String SmallThirdAddress2;
    private Integer ForcedUpgrade;// 是否强制升级标志 0，1，不可为空
    private String OperAAASrvAddress;// OperToken刷新服务
    private String OperAAASrvAddress2;// OperToken刷新服务
    private String OperAAASrvAddress3;// OperToken刷新服务
    private String ModuleAddress; // 浏览器模块化地址
    private String ModuleAddress2;//模块化地址2
    private String MsgSrvAddress;//消息服务器地址
    private String MsgSrvAddress2;//消息服务器地址2
    private String OperToken;//用于跟支付计费和运营支撑平台通信最上层的一种安全机制
    private Integer BindStatus;//标示用户是否需要再次绑定，1表示需要绑定，0表示不需要绑定
    private Integer BindTimeout;//循环等待用户绑定超时时间,每次请求的误差(单位：秒)
    private String PayAgentAddress;//支付计费代理地址
    private String PayAgentAddress2;//支付计费代理备份地址
    private String MarketAddress;//应用市场
    private String MarketAddress2;//应用市场备份地址
    private String DefaultLauncherAction;//默认启动应用ACTION
    private String DefaultLauncherParam;//默认启动应用参数
    private String OperAuthInfo;//认证cookie信息

    private String CurrentTime;// 策略服务器当前时间距1970.1.1的毫秒数
    private String ElapsedTime;// 开机到现在的毫秒数


    /**
     * Reads a single row; the cursor must already be positioned on the row to load, because no
     * move method is called here. Columns are read in the order written and each field is assigned
     * as soon as its value is read.
     */
    public void init(Cursor c) {
        try {
            UserID = DBUtils.getString(c, "UserID");
            UserGroup = DBUtils.getString(c, "UserGroup");
            UserGroup2 = DBUtils.getString(c, "UserGroup2");
            UserToken = DBUtils.getString(c, "UserToken");
            ServerAuth = DBUtils.getString(c, "ServerAuth");

            AAASrvAddress = DBUtils.getString(c, "AAASrvAddress");
            AAASrvAddress2 = DBUtils.getString(c, "AAASrvAddress2");
            AAASrvAddress3 = DBUtils.getString(c, "AAASrvAddress3");

            EpgSrvAddress = DBUtils.getString(c, "EpgSrvAddress");
            EpgSrvAddress2 = DBUtils.getString(c, "EpgSrvAddress2");
            PlaySrvAddress = DBUtils.getString(c, "PlaySrvAddress");
            PlaySrvAddress2 = DBUtils.getString(c, "PlaySrvAddress2");

            UpgradeSrvAddress = DBUtils.getString(c, "UpgradeSrvAddress");
            UpgradeSrvAddress2 = DBUtils.getString(c, "UpgradeSrvAddress2");

            IMGSrvAddress = DBUtils.getString(c, "IMGSrvAddress");
            IMGSrvAddress2 = DBUtils.getString(c, "IMGSrvAddress2");
            ServiceAddress = DBUtils.getString(c, "ServiceAddress");
            DRMSrvAddress = DBUtils.getString(c, "DRMSrvAddress");
            DRMSrvAddress2 = DBUtils.getString(c, "DRMSrvAddress2");
            DTAlogAdress = DBUtils.getString(c, "DTAlogAdress");
            DTAlogAdress2 = DBUtils.getString(c, "DTAlogAdress2");
            // Stored as text in the database and turned into an Integer by DBUtils; BindStatus and
            // BindTimeout are read the same way.
            ForcedUpgrade = DBUtils.getStringToInt(c, "ForcedUpgrade");

            LogAddress = DBUtils.getString(c, "LogAddress");
            LogAddress2 = DBUtils.getString(c, "LogAddress2");

            SmallThirdAddress = DBUtils.getString(c, "SmallThirdAddress");
            SmallThirdAddress2 = DBUtils.getString(c, "SmallThirdAddress2");

            OperAAASrvAddress = DBUtils.getString(c, "OperAAASrvAddress");
            OperAAASrvAddress2 = DBUtils.getString(c, "OperAAASrvAddress2");
            OperAAASrvAddress3 = DBUtils.getString(c, "OperAAASrvAddress3");

            ModuleAddress = DBUtils.getString(c, "ModuleAddress");
            ModuleAddress2 = DBUtils.getString(c, "ModuleAddress2");

            MsgSrvAddress = DBUtils.getString(c, "MsgSrvAddress");
            MsgSrvAddress2 = DBUtils.getString(c, "MsgSrvAddress2");
            OperToken = DBUtils.getString(c, "OperToken");

            BindStatus = DBUtils.getStringToInt(c, "BindStatus");
            BindTimeout = DBUtils.getStringToInt(c, "BindTimeout");

            PayAgentAddress = DBUtils.getString(c, "PayAgentAddress");
            PayAgentAddress2 = DBUtils.getString(c, "PayAgentAddress2");

            MarketAddress = DBUtils.getString(c, "MarketAddress");
            MarketAddress2 = DBUtils.getString(c, "MarketAddress2");

            DefaultLauncherAction = DBUtils.getString(c, "DefaultLauncherAction");
            DefaultLauncherParam = DBUtils.getString(c, "DefaultLauncherParam");

            OperAuthInfo = DBUtils.getString(c, "OperAuthInfo");

            // Both time values stay as strings here and are parsed only in getSvrTime, so a
            // malformed value shows up there rather than in init.
            CurrentTime = DBUtils.getString(c, "CurrentTime");
            ElapsedTime = DBUtils.getString(c, "ElapsedTime");


        } catch (Throwable e) {
            // Any Throwable from a read ends init early: fields read before the failure keep their
            // new values, the rest keep whatever they held, and only a stack trace is left to show
            // it.
            e.printStackTrace();
        }
    }

    /**
     * Getters return each field as loaded, with no fallback from a primary address to its backup;
     * choosing between them is left to callers.
     */
    public String getUserToken() {
        return UserToken;
    }

    public String getServerAuth() {
        return ServerAuth;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserGroup() {
        return UserGroup;
    }

    public String getAAASrvAddress() {
        return AAASrvAddress;
    }

    public String getAAASrvAddress2() {
        return AAASrvAddress2;
    }

    public String getEpgSrvAddress() {
        return EpgSrvAddress;
    }

    public String getEpgSrvAddress2() {
        return EpgSrvAddress2;
    }

    public String getPlaySrvAddress() {
        return PlaySrvAddress;
    }

    public String getPlaySrvAddress2() {
        return PlaySrvAddress2;
    }

    public String getUpgradeSrvAddress() {
        return UpgradeSrvAddress;
    }

    public String getUpgradeSrvAddress2() {
        return UpgradeSrvAddress2;
    }

    public String getIMGSrvAddress() {
        return IMGSrvAddress;
    }

    public String getServiceAddress() {
        return ServiceAddress;
    }

    public String getDRMSrvAddress() {
        return DRMSrvAddress;
    }

    public String getDRMSrvAddress2() {
        return DRMSrvAddress2;
    }

    public String getDTAlogAdress() {
        return DTAlogAdress;
    }


    public String getDTAlogAdress2() {
        return DTAlogAdress2;
    }

    public Integer getForcedUpgrade() {
        return ForcedUpgrade;
    }

    public String getUserGroup2() {
        return UserGroup2;
    }

    public String getLogAddress() {
        return LogAddress;
    }

    public String getLogAddress2() {
        return LogAddress2;
    }

    public String getSmallThirdAddress() {
        return SmallThirdAddress;
    }

    public String getSmallThirdAddress2() {
        return SmallThirdAddress2;
    }

    public String getAAASrvAddress3() {
        return AAASrvAddress3;
    }

    public String getIMGSrvAddress2() {
        return IMGSrvAddress2;
    }

    public String getOperAAASrvAddress() {
        return OperAAASrvAddress;
    }

    public String getOperAAASrvAddress2() {
        return OperAAASrvAddress2;
    }

    public String getOperAAASrvAddress3() {
        return OperAAASrvAddress3;
    }

    public String getModuleAddress() {
        return ModuleAddress;
    }

    public String getModuleAddress2() {
        return ModuleAddress2;
    }

    public String getMsgSrvAddress() {
        return MsgSrvAddress;
    }

    public String getMsgSrvAddress2() {
        return MsgSrvAddress2;
    }

    public String getOperToken() {
        return OperToken;
    }

    /**
     * Unboxes BindStatus, so init must have set it to a non-null value; any value other than 1,
     * including 0, means no binding is needed.
     */
    public boolean isNeedBindUser() {
        return (1 == BindStatus.intValue());
    }

    /**
     * May be null if init did not load it; per the field comment the value is in seconds.
     */
    public Integer getBindTimeout() {
        return BindTimeout;
    }

    public String getPayAgentAddress() {
        return PayAgentAddress;
    }

    public String getPayAgentAddress2() {
        return PayAgentAddress2;
    }

    public String getMarketAddress() {
        return MarketAddress;
    }

    public String getMarketAddress2() {
        return MarketAddress2;
    }

    public String getDefaultLauncherAction() {
        return DefaultLauncherAction;
    }

    public String getDefaultLauncherParam() {
        return DefaultLauncherParam;
    }

    public String getOperAuthInfo() {
        return OperAuthInfo;
    }

    //默认1分钟
    private static final long DEFAULT_TIME_DIFF = 60 * 1000;

    /**
     * Returns an estimate of the current server time in milliseconds. It projects the stored
     * server time forward by the time elapsed since it was recorded, then prefers the device clock
     * whenever the two agree within DEFAULT_TIME_DIFF, which is one minute.
     */
    protected long getSvrTime() {

        // Fallback result: if either stored string is missing or not a number, parsing throws and
        // the device clock is returned.
        long serverTime = System.currentTimeMillis();
        try {
            LogUtils.debug(TAG, "CurrentTime:" + CurrentTime + " ElapsedTime:" + ElapsedTime);
            long initSvrTime = Long.parseLong(CurrentTime);
            long initSysElapsedTime = Long.parseLong(ElapsedTime);//开机时间
            // elapsedRealtime counts from boot and is not moved by changes to the wall clock, so
            // the difference is only meaningful if ElapsedTime was recorded during the same boot.
            long curSysElapsedTime = SystemClock.elapsedRealtime();//当前开机时间
            // Example: CurrentTime 1,000,000 and ElapsedTime 5,000, with elapsedRealtime now
            // 65,000, gives 1,000,000 + 60,000 = 1,060,000.
            long curSvrTime = initSvrTime + (curSysElapsedTime - initSysElapsedTime);

            long curSysTime = System.currentTimeMillis();
            //当前系统增量是否有一分钟的误差
            if (Math.abs(curSysTime - curSvrTime) <= DEFAULT_TIME_DIFF) {
                // Continuing the example, a device clock of 1,100,000 differs from the projection
                // by 40,000, within one minute, so the device clock is returned.
                serverTime = curSysTime;
            } else {
                // A device clock of 1,200,000 differs by 140,000, more than one minute, so the
                // projected server time 1,060,000 is returned instead.
                serverTime = curSvrTime;
            }
        } catch (Exception e) {
            // Only the message is logged; the caller still receives the device clock set as the
            // fallback above.
            LogUtils.debug(TAG, "error occurs in getServerTime,because " + e.getMessage());
        }
        return serverTime;
    }


}
