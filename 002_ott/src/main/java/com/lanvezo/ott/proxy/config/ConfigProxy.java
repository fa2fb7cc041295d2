/*
 * A lazily created single instance caches the config row in its fields. init keeps the application
 * context and reads the row; the getters only return what the last read found; updateConfig writes
 * and then reads again. Before init, or after a failed read, the getters return the field
 * defaults: full system mode, empty strings and false. getMultiscreenDetailConfig is the one call
 * that asks a provider each time instead of using the cache.
 */
package com.lanvezo.ott.proxy.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lanvezo.ott.defines.Define;
import com.lanvezo.ott.defines.MultiScreenDefine;
import com.lanvezo.ott.intf.IConfig;
import com.lanvezo.ott.proxy.data.MultiScreenDao;
import com.lanvezo.ott.utils.DBUtils;
import com.lanvezo.ott.utils.LogUtils;
import com.lanvezo.ott.utils.StringUtils;

/**
 * Process-wide access to the platform's config row (columns of ConfigFieldDef). init and every
 * updateConfig load the row again; the AuthConfig, SysConfig and LocalConfig are filled from it.
 */
public class ConfigProxy implements IConfig {
	private static final String TAG = "ConfigProxy";

	final Uri CONFIG_URI = Uri.parse(Define.PROVIDER_CONFIG);
	final Uri MULTISCREEN_CONFIG_URI = Uri.parse(Define.PROVIDER_LOCAL_MULTISCREEN_CONFIG);

	Context mCT = null;

	/**
	 * The mode the getters report before any load, or when the row cannot be read.
	 */
	int mOttMode = Define.OTT_MODE_FULL_SYS;
	String mSN = "";
	String mTVID = "";
	String mTVProfile = "";
	String mLoadingBg = "";
	String mLauncherBg = "";
	String mOnlineVideoBg = "";
	String mLauncherNavModel = "";
	boolean mbVodShowNetInfo = false;
	boolean mbLoadGuideVideo = false;
	boolean mbUseUmeng = false;

	AuthConfig mAuthConfig = new AuthConfig();
	SysConfig mSysConfig = new SysConfig();
	LocalConfig mLocalConfig = new LocalConfig();

	private static ConfigProxy mInstance = null;

	public static ConfigProxy getInstance() {
		if (null == mInstance) {
			mInstance = new ConfigProxy();
		}
		return mInstance;
	}

	private ConfigProxy() {
	}

	@Override
	public void init(Context ct) {
		// The application context is kept instead of ct, so the singleton does not hold on to an
		// Activity after it ends.
		mCT = ct.getApplicationContext();
		loadConfig();
	}

	private String getString(Cursor cursor, String columnName) {
		return StringUtils.safeString(DBUtils.getString(cursor, columnName));
	}

	/**
	 * Reads the first row of the config provider; on any failure the values read before keep.
	 */
	private synchronized void loadConfig() {
		Cursor cursor = null;
		try {
			cursor = mCT.getContentResolver().query(CONFIG_URI, null, null, null, null);
			if (null != cursor && cursor.moveToFirst()) {
				mSN = getString(cursor, ConfigFieldDef.KEY_SN);
				mTVID = getString(cursor, ConfigFieldDef.KEY_TV_ID);
				mTVProfile = getString(cursor, ConfigFieldDef.KEY_TV_PROFILE);
				mLoadingBg = getString(cursor, ConfigFieldDef.KEY_SYS_LOADING_BG);
				mLauncherBg = getString(cursor, ConfigFieldDef.KEY_LA_FLAG);
				mOnlineVideoBg = getString(cursor, ConfigFieldDef.KEY_ONLINEVIDEO_FLAG);
				mLauncherNavModel = getString(cursor, ConfigFieldDef.KEY_LA_NAV_MODEL);
				mbVodShowNetInfo = DBUtils.getStringToBoolean(cursor, ConfigFieldDef.KEY_VOD_SHOW_NET_INFO, false);
				mbLoadGuideVideo = DBUtils.getStringToBoolean(cursor, ConfigFieldDef.KEY_LOAD_GUIDE_VIDEO, false);
				mbUseUmeng = DBUtils.getStringToBoolean(cursor, ConfigFieldDef.KEY_UMENG_FLAG, false);
				// An empty mode is the full system mode (0).
				mOttMode = DBUtils.getStringToInt(cursor, ConfigFieldDef.KEY_OTT_MODE);

				// The three sub-configs read from the same row while the cursor still sits on it.
				// They have to run here, before the finally block closes the cursor.
				mSysConfig.init(cursor);
				mLocalConfig.init(cursor);
				mAuthConfig.init(cursor);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on both the success path and the failure path.
			if (null != cursor) {
				cursor.close();
			}
		}
		// Logs after the try block, so it also reports the kept values when the read failed.
		LogUtils.debug(TAG, "loadConfig : OttMode = " + mOttMode + ", TargetOEM = " + mLocalConfig.getTargetOEM());
	}

	/**
	 * Saves the given columns of the config row and loads the row again.
	 */
	public void updateConfig(ContentValues values) {
		try {
			// A failed update is only printed and the reload below still runs, so the fields then
			// show what the provider holds, which need not be the values passed in.
			mCT.getContentResolver().update(CONFIG_URI, values, null, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		loadConfig();
	}

	public AuthConfig getAuthConfig() {
		return mAuthConfig;
	}

	@Override
	public int getOTTMode() {
		return mOttMode;
	}

	@Override
	public boolean isInsideLiteMode() {
		return Define.OTT_MODE_INSIDE_LITE == mOttMode;
	}

	/**
	 * 是否完整模式（系统或软件）
	 */
	public boolean isFullMode() {
		// Counts both full modes, system and software, as full. Inside lite mode is tested on its
		// own by isInsideLiteMode.
		return Define.OTT_MODE_FULL_SYS == mOttMode || Define.OTT_MODE_FULL_SW == mOttMode;
	}

	@Override
	public String getTargetOEM() {
		// Read through LocalConfig, so the value follows each reload.
		return mLocalConfig.getTargetOEM();
	}

	@Override
	public String getSN() {
		return mSN;
	}

	@Override
	public String getTVID() {
		return mTVID;
	}

	@Override
	public String getTVProfile() {
		return mTVProfile;
	}

	@Override
	public String getLoadingBg() {
		return mLoadingBg;
	}

	@Override
	public String getLauncherBg() {
		return mLauncherBg;
	}

	@Override
	public String getOnlineVideoBg() {
		return mOnlineVideoBg;
	}

	@Override
	public String getLauncherNavModel() {
		return mLauncherNavModel;
	}

	@Override
	public boolean isVodShowNetInfo() {
		return mbVodShowNetInfo;
	}

	@Override
	public LocalConfig getLocalConfig() {
		return mLocalConfig;
	}

	@Override
	public SysConfig getSysConfig() {
		return mSysConfig;
	}

	@Override
	public boolean isLoadGuideVideo() {
		return mbLoadGuideVideo;
	}

	@Override
	public boolean useUmeng() {
		return mbUseUmeng;
	}

	/**
	 * Asks the multiscreen module for its local config (call "getLocalConfig"), a Bundle keyed by
	 * the MultiScreenDefine tags. null when the module gives no answer.
	 */
	@Override
	public MultiScreenDao getMultiscreenDetailConfig() {
		MultiScreenDao dao = null;
		try {
			// ContentResolver.call with no argument and no extras; the Bundle is whatever the
			// multiscreen module returns.
			Bundle bundle = mCT.getContentResolver().call(MULTISCREEN_CONFIG_URI,
					MultiScreenDefine.getLocalConfigMethod, null, null);
			if (null != bundle) {
				dao = new MultiScreenDao();
				// A key missing from the bundle leaves that member of the DAO null.
				dao.supportMulti = bundle.getString(MultiScreenDefine.MODULE_SUPPORT_MULTISCREEN);
				dao.supportCloudHisFav = bundle.getString(MultiScreenDefine.FORCE_USE_LOCAL_HISFAV_CONFIG);
				dao.phoneAppAddr = bundle.getString(MultiScreenDefine.MODULE_PHONE_APP_ADDR);
				dao.xmppAddr = bundle.getString(MultiScreenDefine.MODULE_XMPP_SERVER);
				dao.xmppName = bundle.getString(MultiScreenDefine.MODULE_XMPP_SERVER_NAME);
				dao.md5 = bundle.getString(MultiScreenDefine.MODULE_FAVHIS_MD5KEY);
				dao.url = bundle.getString(MultiScreenDefine.MODULE_FAVHIS_URL);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dao;
	}
}
