package com.lanvezo.ott.stub.platform;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lanvezo.ott.defines.Define;
import com.lanvezo.ott.defines.MultiScreenDefine;
import com.lanvezo.ott.proxy.config.ConfigFieldDef;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the TV platform's config provider (com.lanvezo.ott.provider.config) and the
 * multiscreen module's local config provider (com.lanvezo.ott.provider.multiscreenconfig), apps of
 * the box that are not in this repository.
 * Config: query answers the one config row in the ConfigFieldDef columns; update saves the given
 * columns (section "config"). Multiscreen: call("getLocalConfig") answers a Bundle of the stored
 * settings keyed by the MultiScreenDefine tags (section "multiscreen").
 */
public class ConfigProviderStub extends PlatformProviderStub {
	static final String SECTION_CONFIG = "config";
	static final String SECTION_MULTISCREEN = "multiscreen";
	static final String[] COLUMNS = PlatformStore.columnsOf(ConfigFieldDef.class);

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (!Define.PROVIDER_AUTHORITIES_CONFIG.equals(uri.getAuthority())) {
			return null;
		}
		return PlatformStore.row(COLUMNS, PlatformStore.read(getContext(), SECTION_CONFIG));
	}

	/**
	 * Only ConfigFieldDef columns are saved; returns how many.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (!Define.PROVIDER_AUTHORITIES_CONFIG.equals(uri.getAuthority()) || null == values) {
			return 0;
		}
		ContentValues known = new ContentValues();
		for (String key : values.keySet()) {
			if (Arrays.asList(COLUMNS).contains(key)) {
				known.put(key, values.getAsString(key));
			}
		}
		int count = PlatformStore.write(getContext(), SECTION_CONFIG, known);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if (!MultiScreenDefine.getLocalConfigMethod.equals(method)) {
			return null;
		}
		Bundle bundle = new Bundle();
		for (Map.Entry<String, String> entry : PlatformStore.read(getContext(), SECTION_MULTISCREEN).entrySet()) {
			bundle.putString(entry.getKey(), entry.getValue());
		}
		return bundle;
	}
}
