package com.lanvezo.ott.stub.platform;

import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.defines.Define;
import com.lanvezo.ott.proxy.upgrade.UpgradeFieldDef;
import com.lanvezo.ott.proxy.upgrade.UpgradeResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the TV platform's upgrade providers: system (com.lanvezo.ott.upgradeprovider),
 * operator beans (com.lanvezo.ott.beansupgrade.provider) and inside
 * (com.lanvezo.ott.inside.upgrade.provider), apps of the box that are not in this repository. Each
 * answers its upgrade state, one row in the UpgradeFieldDef columns, from its section
 * ("upgrade.os", "upgrade.beans", "upgrade.inside"): "no upgrade" (status latest version, mode no
 * file, codes 0) until a run stores otherwise.
 */
public class UpgradeProviderStub extends PlatformProviderStub {
	static final String[] COLUMNS = PlatformStore.columnsOf(UpgradeFieldDef.class);

	private static String section(String authority) {
		if (Define.PROVIDER_AUTHORITIES_UPGRADE.equals(authority)) {
			return "upgrade.os";
		}
		if (Define.PROVIDER_AUTHORITIES_BEANS_UPGRADE.equals(authority)) {
			return "upgrade.beans";
		}
		if (Define.PROVIDER_AUTHORITIES_INSIDE_UPGRADE.equals(authority)) {
			return "upgrade.inside";
		}
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String section = section(uri.getAuthority());
		if (null == section) {
			return null;
		}
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put(UpgradeFieldDef.KEY_RET_CODE, "0");
		values.put(UpgradeFieldDef.KEY_RESULT_CODE, "0");
		values.put(UpgradeFieldDef.KEY_RESULT_MSG, "OK");
		values.put(UpgradeFieldDef.KEY_INIT_UPGRADED, "0");
		values.put(UpgradeFieldDef.KEY_UPGRADE_MODE, "" + UpgradeResult.UPGRADE_OS_MODE_NOFILE);
		values.put(UpgradeFieldDef.KEY_UPGRADE_STATUS, "" + UpgradeResult.UPGRADE_OS_STATUS_IS_LASTED_VERSION);
		values.putAll(PlatformStore.read(getContext(), section));
		return PlatformStore.row(COLUMNS, values);
	}
}
