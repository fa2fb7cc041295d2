/*
 * Keeps the user credentials and the server addresses for open and login calls in memory. It loads
 * them from one database row and writes them back key by key. init copies every user and URL
 * column out of a Cursor into plain fields and fixed-size arrays, and the index getters read those
 * arrays, falling back to slot 0 on a bad index. Each public setter compares the new value with
 * the held one; only when something differs does it update the field and hand a ContentValues of
 * the affected keys to the ConfigProxy singleton's updateConfig. The same key strings serve as
 * cursor column names and as ContentValues keys, so what a setter saves is what a later init reads
 * back.
 */
package com.lanvezo.ott.proxy.config;

import android.content.ContentValues;
import android.database.Cursor;

import com.lanvezo.ott.utils.LogUtils;
import com.lanvezo.ott.utils.StringUtils;

public class AuthConfig {
	private final static String TAG = "AuthConfig";

	/**
	 * Appended to a non-empty base address by makeOpenAddress; with base host:8080 the stored open
	 * URL becomes host:8080/OttService/Open.
	 */
	private static final String OPEN_SERVICE = "/OttService/Open";
	/**
	 * Appended by makeLoginAddress for the OSS login slots only; the operator login setter stores
	 * addresses without it.
	 */
	private static final String LOGIN_SERVICE = "/OttService/Login";

	/**
	 * User fields start as the empty string, so the equals checks in the setters can run on them
	 * even before init; init then overwrites them with the safeString form of each column.
	 */
	String userID = "";
	String userAccount = "";
	String userPwd = "";
	/**
	 * Held as text; isUserPwdModified treats only "1" (any case) as true, and the setters in this
	 * class write only "1" or "0".
	 */
	String userPwdModified = "";
	String userBindSN = "";

	/**
	 * Slot i of each array maps to the key with suffix i+1, and slot 0 maps to the unsuffixed key;
	 * elements are null until init fills them, so the getters return null before then.
	 */
	String[] ossSvr = new String[3];
	String[] ossOpenUrl = new String[3];
	/**
	 * Six login slots: 0-2 hold the login URLs for the three addresses, and 3-5 get the same three
	 * values again only when a setter is called with bOpen true.
	 */
	String[] ossLoginUrl = new String[6];

	String[] operSvr = new String[3];
	String[] operOpenUrl = new String[3];
	String[] operLoginUrl = new String[6];

	/**
	 * Looks the column up by name on the cursor's current row, so the cursor must already be
	 * positioned on a row; the result passes through StringUtils.safeString before being stored.
	 */
	private String getString(Cursor cursor, String columnName) {
		return StringUtils.safeString(cursor
				.getString(cursor.getColumnIndex(columnName)));
	}

	/**
	 * Must run before the getters are relied on, since the arrays hold null until here; it reads
	 * every user and URL column in one pass and writes nothing back.
	 */
	public void init(Cursor cursor) {
		userID = getString(cursor, ConfigFieldDef.KEY_USER_ID);
		userAccount = getString(cursor, ConfigFieldDef.KEY_USER_ACCOUNT);
		userPwd = getString(cursor, ConfigFieldDef.KEY_USER_PWD);
		userPwdModified = getString(cursor,
				ConfigFieldDef.KEY_USER_PWD_MODIFIED);
		userBindSN = getString(cursor, ConfigFieldDef.KEY_USER_BIND_SN);

		ossSvr[0] = getString(cursor, ConfigFieldDef.KEY_OSS_SVR);
		ossSvr[1] = getString(cursor, ConfigFieldDef.KEY_OSS_SVR2);
		ossSvr[2] = getString(cursor, ConfigFieldDef.KEY_OSS_SVR3);

		ossOpenUrl[0] = getString(cursor, ConfigFieldDef.KEY_OSS_OPEN_URL);
		ossOpenUrl[1] = getString(cursor, ConfigFieldDef.KEY_OSS_OPEN_URL2);
		ossOpenUrl[2] = getString(cursor, ConfigFieldDef.KEY_OSS_OPEN_URL3);

		ossLoginUrl[0] = getString(cursor, ConfigFieldDef.KEY_OSS_LOGIN_URL);
		ossLoginUrl[1] = getString(cursor, ConfigFieldDef.KEY_OSS_LOGIN_URL2);
		ossLoginUrl[2] = getString(cursor, ConfigFieldDef.KEY_OSS_LOGIN_URL3);
		ossLoginUrl[3] = getString(cursor, ConfigFieldDef.KEY_OSS_LOGIN_URL4);
		ossLoginUrl[4] = getString(cursor, ConfigFieldDef.KEY_OSS_LOGIN_URL5);
		ossLoginUrl[5] = getString(cursor, ConfigFieldDef.KEY_OSS_LOGIN_URL6);

		operSvr[0] = getString(cursor, ConfigFieldDef.KEY_OPER_SVR);
		operSvr[1] = getString(cursor, ConfigFieldDef.KEY_OPER_SVR2);
		operSvr[2] = getString(cursor, ConfigFieldDef.KEY_OPER_SVR3);

		operOpenUrl[0] = getString(cursor, ConfigFieldDef.KEY_OPER_OPEN_URL);
		operOpenUrl[1] = getString(cursor, ConfigFieldDef.KEY_OPER_OPEN_URL2);
		operOpenUrl[2] = getString(cursor, ConfigFieldDef.KEY_OPER_OPEN_URL3);

		operLoginUrl[0] = getString(cursor, ConfigFieldDef.KEY_OPER_LOGIN_URL);
		operLoginUrl[1] = getString(cursor,
				ConfigFieldDef.KEY_OPER_LOGIN_URL2);
		operLoginUrl[2] = getString(cursor,
				ConfigFieldDef.KEY_OPER_LOGIN_URL3);
		operLoginUrl[3] = getString(cursor,
				ConfigFieldDef.KEY_OPER_LOGIN_URL4);
		operLoginUrl[4] = getString(cursor,
				ConfigFieldDef.KEY_OPER_LOGIN_URL5);
		operLoginUrl[5] = getString(cursor,
				ConfigFieldDef.KEY_OPER_LOGIN_URL6);
	}

	public String getUserID() {
		return this.userID;
	}

	public String getUserAccount() {
		return this.userAccount;
	}

	public String getUserPwd() {
		return this.userPwd;
	}

	/**
	 * True only when the held text equals "1" ignoring case; "0", "" or any other text yields
	 * false.
	 */
	public boolean isUserPwdModified() {
		return this.userPwdModified.equalsIgnoreCase("1");
	}

	public String getUserBindSN() {
		return this.userBindSN;
	}

	/**
	 * An index outside 0..2 does not throw but returns slot 0: getOssSvr(5) and getOssSvr(-1) both
	 * give ossSvr[0]. The other index getters follow the same rule for their own array length.
	 */
	public String getOssSvr(int index) {
		String ret = this.ossSvr[0];
		if (index >= 0 && index < this.ossSvr.length)
			ret = this.ossSvr[index];
		return ret;
	};

	public String getOssOpenUrl(int index) {
		String ret = this.ossOpenUrl[0];
		if (index >= 0 && index < this.ossOpenUrl.length)
			ret = this.ossOpenUrl[index];
		return ret;
	}

	/**
	 * Valid indices are 0..5; getOssLoginUrl(6) falls back to ossLoginUrl[0].
	 */
	public String getOssLoginUrl(int index) {
		String ret = this.ossLoginUrl[0];
		if (index >= 0 && index < this.ossLoginUrl.length)
			ret = this.ossLoginUrl[index];
		return ret;
	}

	public String getOperSvr(int index) {
		String ret = this.operSvr[0];
		if (index >= 0 && index < this.operSvr.length)
			ret = this.operSvr[index];
		return ret;
	}

	public String getOperOpenUrl(int index) {
		String ret = this.operOpenUrl[0];
		if (index >= 0 && index < this.operOpenUrl.length)
			ret = this.operOpenUrl[index];
		return ret;
	}

	public String getOperLoginUrl(int index) {
		String ret = this.operLoginUrl[0];
		if (index >= 0 && index < this.operLoginUrl.length)
			ret = this.operLoginUrl[index];
		return ret;
	}

	/**
	 * An out-of-range index is ignored without error; the public setters below only pass fixed
	 * indices within each array's length.
	 */
	private void setOssSvr(int index, String value) {
		if (index >= 0 && index < this.ossSvr.length)
			this.ossSvr[index] = value;
	};

	private void setOssOpenUrl(int index, String value) {
		if (index >= 0 && index < this.ossOpenUrl.length)
			this.ossOpenUrl[index] = value;
	}

	private void setOssLoginUrl(int index, String value) {
		if (index >= 0 && index < this.ossLoginUrl.length)
			this.ossLoginUrl[index] = value;
	}

	private void setOperSvr(int index, String value) {
		if (index >= 0 && index < this.operSvr.length)
			this.operSvr[index] = value;
	}

	private void setOperOpenUrl(int index, String value) {
		if (index >= 0 && index < this.operOpenUrl.length)
			this.operOpenUrl[index] = value;
	}

	private void setOperLoginUrl(int index, String value) {
		if (index >= 0 && index < this.operLoginUrl.length)
			this.operLoginUrl[index] = value;
	}

	/**
	 * Returns the empty string when StringUtils.isNotNull rejects the address, so a missing server
	 * clears its slot instead of leaving a bare /OttService/Open path.
	 */
	private String makeOpenAddress(String address) {
		String ret = "";

		try {
			if (StringUtils.isNotNull(address)) {
				ret = address + OPEN_SERVICE;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Same rule as makeOpenAddress, with /OttService/Login appended to a non-empty address and the
	 * empty string otherwise.
	 */
	private String makeLoginAddress(String address) {
		String ret = "";

		try {
			if (StringUtils.isNotNull(address)) {
				ret = address + LOGIN_SERVICE;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void setOssOpenAddress(String srvAddress, String srvAddress2,
			String srvAddress3) {
		// Builds all three open URLs first and persists only if at least one slot changed; in that
		// case all three keys are written together, not just the changed ones.
		LogUtils.debug(TAG, "enter setOssOpenAddress.");

		String value = "";
		boolean bChanged = false;
		boolean bSame = false;

		try {
			value = makeOpenAddress(srvAddress);
			// The comparison has to come before setOssOpenUrl overwrites the slot; after the
			// write, bSame would always be true and nothing would ever be saved.
			bSame = value.equals(this.getOssOpenUrl(0));
			this.setOssOpenUrl(0, value);
			bChanged = bChanged || !bSame;
			value = makeOpenAddress(srvAddress2);
			bSame = value.equals(this.getOssOpenUrl(1));
			this.setOssOpenUrl(1, value);
			bChanged = bChanged || !bSame;

			value = makeOpenAddress(srvAddress3);
			bSame = value.equals(this.getOssOpenUrl(2));
			this.setOssOpenUrl(2, value);
			bChanged = bChanged || !bSame;

			// Example: if only srvAddress2 differs, bChanged becomes true at the second step and
			// slots 0, 1 and 2 are all sent to updateConfig.
			if (bChanged) {
				LogUtils.debug(TAG, "save bestvauth.properties.");

				ContentValues values = new ContentValues();
				values.put(ConfigFieldDef.KEY_OSS_OPEN_URL,
						this.getOssOpenUrl(0));
				values.put(ConfigFieldDef.KEY_OSS_OPEN_URL2,
						this.getOssOpenUrl(1));
				values.put(ConfigFieldDef.KEY_OSS_OPEN_URL3,
						this.getOssOpenUrl(2));
				ConfigProxy.getInstance().updateConfig(values);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		LogUtils.debug(TAG, "leave setOssOpenAddress.");
	}

	public void setOssLoginAddress(String srvAddress, String srvAddress2,
			String srvAddress3, boolean bOpen) {
		LogUtils.debug(TAG, "enter setOssLoginAddress.");

		String value = "";
		boolean bChanged = false;
		boolean bSame = false;

		try {
			value = makeLoginAddress(srvAddress);
			bSame = value.equals(this.getOssLoginUrl(0));
			this.setOssLoginUrl(0, value);
			bChanged = bChanged || !bSame;
			value = makeLoginAddress(srvAddress2);
			bSame = value.equals(this.getOssLoginUrl(1));
			this.setOssLoginUrl(1, value);
			bChanged = bChanged || !bSame;
			value = makeLoginAddress(srvAddress3);
			bSame = value.equals(this.getOssLoginUrl(2));
			this.setOssLoginUrl(2, value);
			bChanged = bChanged || !bSame;

			// With bOpen, the same three addresses also fill slots 3-5; without it, slots 3-5 keep
			// their previous values and do not count toward bChanged.
			if (bOpen) {
				value = makeLoginAddress(srvAddress);
				bSame = value.equals(this.getOssLoginUrl(3));
				this.setOssLoginUrl(3, value);
				bChanged = bChanged || !bSame;

				value = makeLoginAddress(srvAddress2);
				bSame = value.equals(this.getOssLoginUrl(4));
				this.setOssLoginUrl(4, value);
				bChanged = bChanged || !bSame;

				value = makeLoginAddress(srvAddress3);
				bSame = value.equals(this.getOssLoginUrl(5));
				this.setOssLoginUrl(5, value);
				bChanged = bChanged || !bSame;
			}

			if (bChanged) {
				LogUtils.debug(TAG, "save bestvauth.properties.");
				ContentValues values = new ContentValues();
				values.put(ConfigFieldDef.KEY_OSS_LOGIN_URL,
						this.getOssLoginUrl(0));
				values.put(ConfigFieldDef.KEY_OSS_LOGIN_URL2,
						this.getOssLoginUrl(1));
				values.put(ConfigFieldDef.KEY_OSS_LOGIN_URL3,
						this.getOssLoginUrl(2));
				// Keys 4-6 are sent only when bOpen is true, matching the slots that were touched
				// above.
				if (bOpen) {
					values.put(ConfigFieldDef.KEY_OSS_LOGIN_URL4,
							this.getOssLoginUrl(3));
					values.put(ConfigFieldDef.KEY_OSS_LOGIN_URL5,
							this.getOssLoginUrl(4));
					values.put(ConfigFieldDef.KEY_OSS_LOGIN_URL6,
							this.getOssLoginUrl(5));
				}
				ConfigProxy.getInstance().updateConfig(values);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		LogUtils.debug(TAG, "leave setOssLoginAddress.");
	}

	/**
	 * Unlike the OSS setters, these addresses are stored as given, with no service path added; a
	 * null address is stored as the empty string.
	 */
	public void setOperBaseAddress(String srvAddress, String srvAddress2,
			String srvAddress3) {
		LogUtils.debug(TAG, "enter setOperBaseAddress.");
		String value = "";

		boolean bChanged = false;
		boolean bSame = false;

		try {
			value = StringUtils.safeString(srvAddress);
			bSame = value.equals(this.getOperSvr(0));
			this.setOperSvr(0, value);
			// The non-short-circuit | gives the same result as || here, since both sides are plain
			// booleans with no side effects.
			bChanged = bChanged | !bSame;
			value = StringUtils.safeString(srvAddress2);
			bSame = value.equals(this.getOperSvr(1));
			this.setOperSvr(1, value);
			bChanged = bChanged | !bSame;
			value = StringUtils.safeString(srvAddress3);
			bSame = value.equals(this.getOperSvr(2));
			this.setOperSvr(2, value);
			bChanged = bChanged | !bSame;

			// All three server keys are written whenever any one of them differs from the held
			// value.
			if (bChanged) {
				LogUtils.debug(TAG, "save bestvauth.properties.");

				ContentValues values = new ContentValues();
				values.put(ConfigFieldDef.KEY_OPER_SVR, this.getOperSvr(0));
				values.put(ConfigFieldDef.KEY_OPER_SVR2, this.getOperSvr(1));
				values.put(ConfigFieldDef.KEY_OPER_SVR3, this.getOperSvr(2));

				ConfigProxy.getInstance().updateConfig(values);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		LogUtils.debug(TAG, "leave setOperAAABaseAddress.");
	}

	/**
	 * Login URLs for the operator are stored as passed (null as the empty string), without
	 * LOGIN_SERVICE appended, while the OSS side builds them from a base address.
	 */
	public void setOperLoginAddress(String srvAddress, String srvAddress2,
			String srvAddress3, boolean bOpen) {
		LogUtils.debug(TAG, "enter setOperLoginAddress.");

		String value = "";
		boolean bChanged = false;
		boolean bSame = false;

		try {
			value = StringUtils.safeString(srvAddress);
			bSame = value.equals(this.getOperLoginUrl(0));
			this.setOperLoginUrl(0, value);
			bChanged = bChanged | !bSame;
			value = StringUtils.safeString(srvAddress2);
			bSame = value.equals(this.getOperLoginUrl(1));
			this.setOperLoginUrl(1, value);
			bChanged = bChanged | !bSame;
			value = StringUtils.safeString(srvAddress3);
			bSame = value.equals(this.getOperLoginUrl(2));
			this.setOperLoginUrl(2, value);
			bChanged = bChanged | !bSame;

			// bOpen copies the same addresses into slots 3-5, the same split as setOssLoginAddress
			// but with no service path added.
			if (bOpen) {
				value = StringUtils.safeString(srvAddress);
				bSame = value.equals(this.getOperLoginUrl(3));
				this.setOperLoginUrl(3, value);
				bChanged = bChanged | !bSame;
				value = StringUtils.safeString(srvAddress2);
				bSame = value.equals(this.getOperLoginUrl(4));
				this.setOperLoginUrl(4, value);
				bChanged = bChanged | !bSame;
				value = StringUtils.safeString(srvAddress3);
				bSame = value.equals(this.getOperLoginUrl(5));
				this.setOperLoginUrl(5, value);
				bChanged = bChanged | !bSame;
			}

			if (bChanged) {
				LogUtils.debug(TAG, "save bestvauth.properties.");

				ContentValues values = new ContentValues();
				values.put(ConfigFieldDef.KEY_OPER_LOGIN_URL,
						this.getOperLoginUrl(0));
				values.put(ConfigFieldDef.KEY_OPER_LOGIN_URL2,
						this.getOperLoginUrl(1));
				values.put(ConfigFieldDef.KEY_OPER_LOGIN_URL3,
						this.getOperLoginUrl(2));
				if (bOpen) {
					values.put(ConfigFieldDef.KEY_OPER_LOGIN_URL4,
							this.getOperLoginUrl(3));
					values.put(ConfigFieldDef.KEY_OPER_LOGIN_URL5,
							this.getOperLoginUrl(4));
					values.put(ConfigFieldDef.KEY_OPER_LOGIN_URL6,
							this.getOperLoginUrl(5));
				}

				ConfigProxy.getInstance().updateConfig(values);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		LogUtils.debug(TAG, "leave setOperLoginAddress.");
	}

	public void setUserID(String value) {
		// The check compares the raw argument, so passing null always counts as a change and
		// triggers a save.
		if (!this.userID.equals(value)) {
			this.userID = StringUtils.safeString(value);

			ContentValues values = new ContentValues();
			values.put(ConfigFieldDef.KEY_USER_ID, this.userID);
			ConfigProxy.getInstance().updateConfig(values);
		}
	}

	public void setUserAccount(String account, String pwd) {
		// Account and password are saved as a pair: a change in either one rewrites both keys in a
		// single updateConfig call.
		if (!this.userAccount.equals(account) || !this.userPwd.equals(pwd)) {

			this.userAccount = StringUtils.safeString(account);
			this.userPwd = StringUtils.safeString(pwd);

			ContentValues values = new ContentValues();
			values.put(ConfigFieldDef.KEY_USER_ACCOUNT, this.userAccount);
			values.put(ConfigFieldDef.KEY_USER_PWD, this.userPwd);

			ConfigProxy.getInstance().updateConfig(values);
		}

	}

	/**
	 * A new password also sets the modified flag to "1", and both keys go out in a single update;
	 * passing the current password changes nothing, including the flag.
	 */
	public void changeUserPwd(String pwd) {
		if (!this.userPwd.equals(pwd)) {
			this.userPwd = StringUtils.safeString(pwd);
			this.userPwdModified = "1";

			ContentValues values = new ContentValues();
			values.put(ConfigFieldDef.KEY_USER_PWD, this.userPwd);
			values.put(ConfigFieldDef.KEY_USER_PWD_MODIFIED, this.userPwdModified);

			ConfigProxy.getInstance().updateConfig(values);
		}

	}

	/**
	 * Maps true to "1" and false to "0" and saves only when that text differs from the held flag,
	 * so repeating the same call writes nothing.
	 */
	public void setUserPwdModified(boolean change) {
		String value = change ? "1" : "0";

		if (!this.userPwdModified.equals(value)) {
			this.userPwdModified = value;

			ContentValues values = new ContentValues();
			values.put(ConfigFieldDef.KEY_USER_PWD_MODIFIED, this.userPwdModified);
			ConfigProxy.getInstance().updateConfig(values);
		}

	}

	/**
	 * Same pattern as setUserID: compare the raw argument, store the safeString form and save only
	 * the bind SN key.
	 */
	public void setUserBindSN(String bindSN) {
		if (!this.userBindSN.equals(bindSN)) {
			this.userBindSN = StringUtils.safeString(bindSN);

			ContentValues values = new ContentValues();
			values.put(ConfigFieldDef.KEY_USER_BIND_SN, this.userBindSN);

			ConfigProxy.getInstance().updateConfig(values);
		}
	}
}
