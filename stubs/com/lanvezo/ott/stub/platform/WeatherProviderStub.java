package com.lanvezo.ott.stub.platform;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the TV platform's weather provider (com.lanvezo.ott.provider.weather), an app of
 * the box that is not in this repository. Section "weather": /defaultCity answers the stored
 * "defaultCity" in its "City" column, and update stores the "City" value given. /weatherInfo
 * answers {"weathers":[...]} for the city given in the projection: the entries stored under
 * "forecast.CITY" (a JSON array of objects with Weeks, Date, Weather, Imager, Temperature), each
 * given that City and its 1-based Id; an empty list for a city with none.
 */
public class WeatherProviderStub extends PlatformProviderStub {
	static final String SECTION = "weather";
	static final String KEY_DEFAULT_CITY = "defaultCity";
	static final String KEY_FORECAST = "forecast.";

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String path = uri.getLastPathSegment();
		if ("defaultCity".equals(path)) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "City" }, 1);
			cursor.addRow(new Object[] { PlatformStore.get(getContext(), SECTION, KEY_DEFAULT_CITY) });
			return cursor;
		}
		if ("weatherInfo".equals(path) && null != projection && projection.length > 0) {
			String city = projection[0];
			try {
				String stored = PlatformStore.get(getContext(), SECTION, KEY_FORECAST + city);
				JSONArray entries = new JSONArray(null == stored ? "[]" : stored);
				JSONArray weathers = new JSONArray();
				for (int i = 0; i < entries.length(); i++) {
					JSONObject entry = new JSONObject(entries.getJSONObject(i).toString());
					entry.put("Id", "" + (i + 1));
					entry.put("City", city);
					weathers.put(entry);
				}
				MatrixCursor cursor = new MatrixCursor(new String[] { "Weather" }, 1);
				cursor.addRow(new Object[] { new JSONObject().put("weathers", weathers).toString() });
				return cursor;
			} catch (JSONException e) {
				throw new IllegalStateException("bad weather data for " + city, e);
			}
		}
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (!"defaultCity".equals(uri.getLastPathSegment()) || null == values || !values.containsKey("City")) {
			return 0;
		}
		PlatformStore.put(getContext(), SECTION, KEY_DEFAULT_CITY, values.getAsString("City"));
		getContext().getContentResolver().notifyChange(uri, null);
		return 1;
	}
}
