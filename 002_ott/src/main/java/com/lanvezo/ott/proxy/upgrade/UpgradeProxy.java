/*
 * Asks separate content providers for OS, bean and inside upgrade information and turns the single
 * row each returns into status codes or an UpgradeResult. checkVersion reads only the mode and
 * status columns to decide whether a forced upgrade is pending, checking the OS first and the
 * beans second, and returns one of the OS_VERSION_* codes. detectVersion reads the full row for
 * one upgrade type, chosen by the public detect methods, and wraps it in a result object whose
 * codes start as error codes and are replaced only when a row is read. getInstance gives one
 * shared instance, and the query methods use the Context passed to them.
 */
package com.lanvezo.ott.proxy.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.beans.BesTVResult;
import com.lanvezo.ott.defines.ErrCodeDef;
import com.lanvezo.ott.utils.DBUtils;
import com.lanvezo.ott.utils.LogUtils;
import com.lanvezo.ott.utils.StringUtils;

/**
 * 升级代理
 * 
 */

public class UpgradeProxy {
	private static final String TAG = "UpgradeProxy";
	/**
	 * Upgrade types that the detect methods pass to detectVersion, which uses them to pick the
	 * provider URI, the error base and the extra version column.
	 */
	private final int UPGRADE_TYPE_OS = 1;
	private final int UPGRADE_TYPE_BEANS = 2;
	private final int UPGRADE_TYPE_INSIDE = 3;

	/** 检测到OS异常 **/
	public final static int OS_INIT_VERSION_EXCEPTION = -1;
	/** 无需升级OS 和 BEANS **/
    public final static int OS_INIT_VERSION_NO_UPGRADE = 0;
    /** 需要升级OS **/
    public final static int OS_INIT_VERSION_NEED_UPGRADE = 1;
    /** 需要升级BEANS **/
    public final static int OS_INIT_VERSION_NEED_UPGRADE_BEANS = 2;
    /** 没有强制升级 **/
    public final static int OS_VERSION_NO_FORCED_UPGRADE = 10;
    /** 需要强制升级OS **/
    public final static int OS_VERSION_NEED_FORCED_UPGRADE = 11;
    /** 需要强制升级BEANS **/
    public final static int OS_VERSION_NEED_FORCED_UPGRADE_BEANS = 12;
    /**
     * queryOsUri and queryBeansUri feed checkVersion, and the three detect URIs feed
     * detectVersion; detectBeansUri is the same string as queryBeansUri.
     */
    static final String queryOsInitUri = "content://com.lanvezo.ott.upgradeprovider/queryOsInitVersion";
    static final String queryBeansInitUri = "content://com.lanvezo.ott.beansupgrade.provider/queryInitVersion";
    static final String getBeansInitedUri = "content://com.lanvezo.ott.beansupgrade.provider/queryInitBeanUpgrade";
    static final String queryOsUri = "content://com.lanvezo.ott.upgradeprovider/queryOsVersion";
    static final String queryBeansUri = "content://com.lanvezo.ott.beansupgrade.provider/queryNormalVersion";
    static final String queryInsideUri = "content://com.lanvezo.ott.inside.upgrade.provider/queryNormalVersion";
    static final String detectOsUri = "content://com.lanvezo.ott.upgradeprovider/detectOsVersion";
    static final String detectBeansUri = "content://com.lanvezo.ott.beansupgrade.provider/queryNormalVersion";
    static final String detectInsideUri = "content://com.lanvezo.ott.inside.upgrade.provider/detectInsideVersion";
    
	Context mCT = null;
	private static UpgradeProxy mInstance = null;

	/**
	 * Creates the instance on the first call and returns the same one after that.
	 */
	public static UpgradeProxy getInstance() {
		if (null == mInstance) {
			mInstance = new UpgradeProxy();
		}
		return mInstance;
	}

	private UpgradeProxy() {
	}

	public void init(Context ct) {
		// A null context is ignored, which leaves any earlier context in place.
		if (null != ct) {
	        mCT = ct.getApplicationContext();
		}
	}

	/**
	 * 检测系统是否需要升级
	 * 
		<Upgrade RetCode="0" ResultCode="0" ResultMsg="0">
		<InitUpgraded>0</InitUpgraded>
		<UpgradeStatus>0</UpgradeStatus>
		<UpgadeSoftName>101升级软件</UpgadeSoftName>
		<UpgadeSoftSize>323277</UpgadeSoftSize>
		<UpgradeSoftCode>AMLOS0001</UpgradeSoftCode>
		<UpgradeLastedVersion>1.0.0.2</UpgradeLastedVersion>
		<UpgradeLocalTempFile>/mnt/upgrade/OSTemp.bin</UpgradeLocalTempFile>
		<UpgradeLocalFile>/mnt/upgrade/OS.bin</UpgradeLocalFile>
		<UpgradeMode>0</UpgradeMode>
		<UpgradeDesc>美丽的广西，广西桂林</UpgradeDesc>
		<UpgradeLocalDescFile>mnt/upgrade/OSDESC.bin</UpgradeLocalDescFile>
		<UpgradeDescFileType>0</UpgradeDescFileType>
		</Upgrade>
	 * 
	 * @param ct
	 * @return
	 */
	public int checkVersion(Context ct, boolean checkBean) {
		// Starts as 'no forced upgrade', so a missing row, an empty column or a caught exception
		// all end with 10.
		int ret = UpgradeProxy.OS_VERSION_NO_FORCED_UPGRADE;
		Cursor cursor = null;
        
		try {
			// These defaults mean 'no file' and 'latest version'. They stay in force when the
			// cursor is null or a column is empty, and that pair never triggers a forced upgrade.
			int upgradeMode = UpgradeResult.UPGRADE_OS_MODE_NOFILE;
			int upgradeStatus = UpgradeResult.UPGRADE_OS_STATUS_IS_LASTED_VERSION;
			String temp = null;
			// The OS query has its own try, so a failure there is only printed and the bean check
			// below still runs.
			try {
				cursor = ct.getContentResolver().query(Uri.parse(queryOsUri), null, null, null, null);
				if (null != cursor) {
					cursor.moveToFirst();
					
					// 升级方式
					temp = DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_MODE);
					LogUtils.debug(TAG, "queryOsVersion , upgradeMode is " + temp);
						
					// An empty or null column keeps the default instead of being converted.
					if (StringUtils.isNotNull(temp)) {
						upgradeMode = StringUtils.stringToInt(temp);
					}
					
					// 升级状态
					temp = DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_STATUS);
					LogUtils.debug(TAG, "queryOsVersion , upgradeStatus is " + temp);
					if (StringUtils.isNotNull(temp)) {
						upgradeStatus = StringUtils.stringToInt(temp);
					}
				}
				// OS强制升级优先，不再检测BEANS
				if (UpgradeResult.UPGRADE_OS_STATUS_IS_LASTED_VERSION != upgradeStatus && UpgradeResult.UPGRADE_OS_MODE_FORCE == upgradeMode) {
					ret = UpgradeProxy.OS_VERSION_NEED_FORCED_UPGRADE;
					return ret;
				}
				
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}

			// Reached only when the OS is not under a forced upgrade, which includes the case
			// where the OS query failed.
			if (checkBean) {
				// Reset so that OS values never carry into the bean decision when the bean cursor
				// is null.
				upgradeMode = UpgradeResult.UPGRADE_OS_MODE_NOFILE;
				upgradeStatus = UpgradeResult.UPGRADE_OS_STATUS_IS_LASTED_VERSION;
				// Unlike the OS query, this one is covered only by the outer catch, so an
				// exception here returns ret, which is still 10 at this point.
				cursor = ct.getContentResolver().query(Uri.parse(queryBeansUri),
						null, null, null, null);
				if (null != cursor) {
					cursor.moveToFirst();
	
					// 升级方式
					temp = DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_MODE);
	                LogUtils.debug(TAG, "queryOsVersion of beans , upgradeMode is " + temp);
					if (StringUtils.isNotNull(temp)) {
						upgradeMode = StringUtils.stringToInt(temp);
					}
	
					// 升级状态
					temp = DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_STATUS);
	                LogUtils.debug(TAG, "queryOsVersion of beans , upgradeStatus is " + temp);
					if (StringUtils.isNotNull(temp)) {
						upgradeStatus = StringUtils.stringToInt(temp);
					}
				}
	
				// Example: OS mode 2 with status 1 is not forced. If the beans then report mode 1
				// with status 1, the result is 12; beans with mode 1 and status 0 leave it at 10.
				if (UpgradeResult.UPGRADE_OS_STATUS_IS_LASTED_VERSION != upgradeStatus && UpgradeResult.UPGRADE_OS_MODE_FORCE == upgradeMode) {
					ret = UpgradeProxy.OS_VERSION_NEED_FORCED_UPGRADE_BEANS;
				}
			}
			
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		
		return ret;
	}

	/**
	 * 手动检测是否存在可升级的包
	 * 
	 * @param ct
	 * @return <Upgrade RetCode="0" ResultCode="0" ResultMsg="0">
	 *         <InitUpgraded>0</InitUpgraded>
	 *         <UpgradeStatus>0</UpgradeStatus>
	 *         <UpgadeSoftName>101升级软件</UpgadeSoftName>
	 *         <UpgadeSoftSize>323277</UpgadeSoftSize>
	 *         <UpgradeSoftCode>AMLOS0001</UpgradeSoftCode>
	 *         <UpgradeLastedVersion>1.0.0.2</UpgradeLastedVersion>
	 *         <UpgradeLocalTempFile>/mnt/upgrade/OSTemp.bin
	 *         </UpgradeLocalTempFile>
	 *         <UpgradeLocalFile>/mnt/upgrade/OS.bin</UpgradeLocalFile>
	 *         <UpgradeMode>0</UpgradeMode>
	 *         <UpgradeDesc>美丽的广西，广西桂林</UpgradeDesc>
	 *         <UpgradeLocalDescFile>mnt/upgrade/OSDESC.bin</UpgradeLocalDescFile>
	 *         <UpgradeDescFileType>0</UpgradeDescFileType> </Upgrade>
	 */
	private BesTVResult detectVersion(Context ct, final int upgradeType) {
		// Always returned non-null, with the UpgradeResult attached at the end even when nothing
		// could be read.
		BesTVResult result = new BesTVResult();

		Cursor cursor = null;
		UpgradeResult upgradeResult = new UpgradeResult();
		// Mode -1 marks 'nothing read'. It is replaced only when the provider's mode column is
		// non-empty, so a null cursor, an early exception or an empty mode column all leave -1.
		upgradeResult.setUpgradeMode(UpgradeResult.UPGRADE_OS_MODE_EXCEPTION);
		String uri = detectOsUri;
		// The preset result code is the error base for the type: the bean base for both beans and
		// inside, and the OS base for any other value. A row that is read overwrites it with the
		// provider's own codes.
		if (UPGRADE_TYPE_BEANS == upgradeType) {
			result.setResultCode(ErrCodeDef.E_UPGRADE_BEAN_BASE);
			result.setResultMsg(ErrCodeDef.getErrMsg(ErrCodeDef.E_UPGRADE_BEAN_BASE));
			uri = detectBeansUri;
		}
		else if (UPGRADE_TYPE_INSIDE == upgradeType) {
            result.setResultCode(ErrCodeDef.E_UPGRADE_BEAN_BASE);
            result.setResultMsg(ErrCodeDef.getErrMsg(ErrCodeDef.E_UPGRADE_BEAN_BASE));
            uri = detectInsideUri;
        } else {
			result.setResultCode(ErrCodeDef.E_UPGRADE_OS_REQ_BASE);
			result.setResultMsg(ErrCodeDef.getErrMsg(ErrCodeDef.E_UPGRADE_OS_REQ_BASE));
		}
		
		try {
			// Any exception during the query or the reads is printed. Fields already set keep
			// their values and the rest keep their defaults.
			cursor = ct.getContentResolver().query(Uri.parse(uri), null, null, null, null);
			if (null != cursor) {
				cursor.moveToFirst();
				
				// 返回码 成功返回为 0 失败返回具体错误码
				result.setRetCode(DBUtils.getStringToInt(cursor, UpgradeFieldDef.KEY_RET_CODE));
				// 组件返回码 组件返回码 正确返回 0 具体错误返回对应码
				result.setResultCode(DBUtils.getStringToInt(cursor, UpgradeFieldDef.KEY_RESULT_CODE));
				// 返回消息 正确返回OK，错误返回具体ERROR message
				result.setResultMsg(DBUtils.getString(cursor, UpgradeFieldDef.KEY_RESULT_MSG));
				
				// 升级方式
				String temp = DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_MODE);
				if (StringUtils.isNotNull(temp)) {
					upgradeResult.setUpgradeMode(StringUtils.stringToInt(temp));
				}
				// 检测是否为初始化升级，1表示是，0表示否
				upgradeResult.setInitUpgraded(DBUtils.getStringToBoolean(cursor, UpgradeFieldDef.KEY_INIT_UPGRADED));

				// 升级状态,0-最新版本，1-检测到新版本，2-正在下载，5-已经下载升级包，9-检测到非法lastversion_url
				upgradeResult.setUpgradeStatus(DBUtils.getStringToInt(cursor, UpgradeFieldDef.KEY_UPGRADE_STATUS));
				// 升级软件名称
				upgradeResult.setSoftName(DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_SOFT_NAME));
				// 升级软件大小，单位为KB
				upgradeResult.setSoftSize(DBUtils.getStringToInt(cursor, UpgradeFieldDef.KEY_UPGRADE_SOFT_SIZE));
				// 升级软件编码
				upgradeResult.setSoftCode(DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_SOFT_CODE));
				// Os最新版本
				upgradeResult.setLastedVersion(DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_LASTED_VERSION));
				// 下载至本地临时文件路径
				upgradeResult.setLocalTempFile(DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_LOCAL_TEMP_FILE));
				// 本地升级文件路径
				upgradeResult.setLocalFile(DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_LOCAL_FILE));
				// 升级描述
				upgradeResult.setDesc(DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_DESC));
				// 下载至本地升级描述文件
				upgradeResult.setLocalDescFile(DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_LOCAL_DESC_FILE));
				//升级描述文件类型，0-txt，1-jpg，2-mp4
				upgradeResult.setDescFileType(DBUtils.getStringToInt(cursor, UpgradeFieldDef.KEY_UPGRADE_DESC_FILE_TYPE));
				// Only the version column for the requested type is read; the other one stays
				// null.
				if (UPGRADE_TYPE_BEANS == upgradeType) {
					// Beans最新版本
					upgradeResult.setBeansLastedVersion(DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_BEANS_LASTED_VERSION));
				} else if (UPGRADE_TYPE_INSIDE == upgradeType) {
					// Inside最新版本
                    upgradeResult.setInsideLastedVersion(DBUtils.getString(cursor, UpgradeFieldDef.KEY_UPGRADE_INSIDE_LASTED_VERSION));
                }
				
			    // Logs the object, then the raw mode text next to the stored mode, so an empty
			    // column (mode still -1) can be told apart from a parsed one.
			    LogUtils.debug(TAG, upgradeResult);
			    LogUtils.debug(TAG, "detectVersion , "
                        + "upgradeMode is " + temp
                        + ", " + upgradeResult.getUpgradeMode()
                        + ", upgradeStatus is " + upgradeResult.getUpgradeStatus()
                        + ", initUpgraded is " + upgradeResult.isInitUpgraded()
                        );
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

		// Attached outside the try, so callers get an UpgradeResult even on failure.
		result.setResultObj(upgradeResult);
		return result;
	}

	/**
	 * 手动检测是否存在可升级的包
	 * @param ct
	 * @return
	 */
	public BesTVResult detectOsVersion(Context ct) {
		// Type 1 selects detectOsUri and the OS error base.
		return detectVersion(ct, UPGRADE_TYPE_OS);
	}

	/**
	 * 手动检测是否存在可升级的包
	 * 
	 * @param ct
	 * @return
	 */
	public BesTVResult detectBeansVersion(Context ct) {
		// Type 2 selects detectBeansUri, the bean error base and the BeansLastedVersion column.
		return detectVersion(ct, UPGRADE_TYPE_BEANS);
	}
	
	/**
     * 手动检测是否存在可升级的包
     * <Upgrade RetCode="0" ResultCode="0" ResultMsg="OK">
    	<UpgradeMode>1</UpgradeMode><!-- 必填，0-非强升，1-强升 -->
    	
        <UpgradeStatus>0</UpgradeStatus><!-- 必填，0-最新版本，1-检测到新版本，2-正在下载，5-已经下载升级包，9-检测到非法lastversion_url -->
        <UpgadeSoftName>图表升级包</UpgadeSoftName><!-- UpgradeStatus为1或2或5或9时必填，升级软件名称 -->
        <UpgadeSoftSize>20749</UpgadeSoftSize><!-- UpgradeStatus为1或2或5或9时必填，升级软件大小（KB） -->
        <UpgradeSoftCode>8AE6A7D3220DFF0D623A45BEBD988785</UpgradeSoftCode><!-- UpgradeStatus为1或2或5或9时必填，升级软件编码 -->
        <UpgradeLastedVersion>2.6.8</UpgradeLastedVersion><!-- UpgradeStatus为1或2或5或9时必填，最新版本 -->
        <UpgradeLocalTempFile>/cache/UpgradePackge.bin</UpgradeLocalTempFile><!-- UpgradeStatus为1或2或5或9时必填，升级包临时下载路径 (以前bin文件)-->
        <UpgradeLocalFile>/cache/UpgradePackge.bin</UpgradeLocalFile><!-- UpgradeStatus为1或2或5或9时必填，升级包下载到本地后的路径 （以前bin文件）（若有，只在下载成功后或已下载生效）-->
        <UpgradeDesc>表格升级包</UpgradeDesc><!-- UpgradeStatus为1或2或5或9时必填，升级描述 -->
        <UpgradeLocalDescFile>/cache/UpgradeDesc.doc</UpgradeLocalDescFile><!-- UpgradeStatus为1或2或5或9时必填，描述文件下载到本地后的路径（若有，只在下载成功后生效）-->
        <UpgradeDescFileType>0</UpgradeDescFileType><!-- UpgradeStatus为1或2或5或9时且有描述文件时必填，0-txt，1-jpg，2-mp4 -->
        </Upgrade>
     * @return
     */
    public BesTVResult detectInsideVersion(Context ct)
    {
        // Type 3 selects detectInsideUri, also with the bean error base, and the
        // InsideLastedVersion column.
        return detectVersion(ct, UPGRADE_TYPE_INSIDE);
    }
}
