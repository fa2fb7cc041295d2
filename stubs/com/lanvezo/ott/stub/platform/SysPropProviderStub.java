package com.lanvezo.ott.stub.platform;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for the TV platform's system properties provider (com.lanvezo.ott.provider.sysprop), an
 * app of the box that is not in this repository. /local: query answers one row with a column for
 * each key of the projection holding its stored value; update stores the given keys (section
 * "sysprop").
 */
public class SysPropProviderStub extends PlatformProviderStub {
	static final String SECTION = "sysprop";

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (!"local".equals(uri.getLastPathSegment()) || null == projection) {
			return null;
		}
		Map<String, String> values = PlatformStore.read(getContext(), SECTION);
		return PlatformStore.row(projection, values);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (!"local".equals(uri.getLastPathSegment()) || null == values) {
			return 0;
		}
		int count = PlatformStore.write(getContext(), SECTION, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
