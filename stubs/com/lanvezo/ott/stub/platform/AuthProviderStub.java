package com.lanvezo.ott.stub.platform;

import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.proxy.authen.AuthResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the TV platform's billing and play-auth provider (com.lanvezo.ott.provider.auth),
 * an app of the box that is not in this repository. Billing is not rebuilt: every request (play,
 * getPlayList, auth, order, getProducts, getOrderRecord, ...) answers unpaid, in the "Result"
 * column as BesTVResult JSON whose resultObj is an AuthResult with the "not ordered" code, no play
 * URL, no products and no orders. Only a test's own call to setPaid(true) makes it answer
 * AUTH_SUCCESS with the request's own inputPlayUrl(s) as the play URL(s).
 */
public class AuthProviderStub extends PlatformProviderStub {
	private boolean mPaid = false;

	/**
	 * For tests only.
	 */
	public void setPaid(boolean paid) {
		mPaid = paid;
	}

	/**
	 * The request's AuthParam comes as JSON in the selection.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		try {
			JSONObject auth = new JSONObject();
			JSONArray urls = new JSONArray();
			if (mPaid) {
				JSONObject param = new JSONObject(null == selection ? "{}" : selection);
				JSONArray inputs = param.optJSONArray("inputPlayUrls");
				String input = param.optString("inputPlayUrl", "");
				if (null != inputs) {
					urls = inputs;
				} else if (input.length() > 0) {
					urls.put(input);
				}
				auth.put("returnCode", AuthResult.AUTH_RESULT_AUTH_SUCCESS);
				auth.put("returnDec", "ordered");
				auth.put("PlayURL", urls.length() > 0 ? urls.getString(0) : "");
			} else {
				auth.put("returnCode", AuthResult.AUTH_RESULT_NOT_ORDERED);
				auth.put("returnDec", "not ordered");
				auth.put("PlayURL", "");
			}
			auth.put("playURLs", urls);
			auth.put("OrderProduct", new JSONArray());
			auth.put("OrderList", new JSONArray());

			JSONObject result = new JSONObject();
			result.put("retCode", 0);
			result.put("resultCode", 0);
			result.put("resultMsg", "OK");
			result.put("resultObj", auth);
			return PlatformStore.result(result.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
