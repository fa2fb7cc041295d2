package com.lanvezo.ott.stub.platform;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;

import com.lanvezo.ott.defines.ActionDefine;
import com.lanvezo.ott.defines.Define;
import com.lanvezo.ott.proxy.authen.AuthenFieldDef;
import com.lanvezo.ott.proxy.authen.AuthenProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the TV platform's user, sign-in and module providers (com.lanvezo.ott.provider.user,
 * .authen and .module), apps of the box that are not in this repository. Sign-in is not rebuilt.
 * User: /userprofile answers the profile row in the AuthenFieldDef columns (section "user").
 * Authen: /ossOpen and /operOpen set the opened flag, /ossLogin and /operLogin the logged-in flag
 * with the login time (CurrentTime, ElapsedTime), then send the logged-in broadcast; /changeDevice
 * and /changeUserPwd change nothing. Each answers success in the "Result" column as BesTVResult
 * JSON. Module: /moduleservice answers the address stored for the code given in the projection
 * (section "module").
 */
public class UserProviderStub extends PlatformProviderStub {
	static final String SECTION_USER = "user";
	static final String SECTION_MODULE = "module";
	static final String[] COLUMNS = PlatformStore.columnsOf(AuthenFieldDef.class);

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String authority = uri.getAuthority();
		String path = uri.getLastPathSegment();
		if (Define.PROVIDER_AUTHORITIES_USER.equals(authority) && "userprofile".equals(path)) {
			return PlatformStore.row(COLUMNS, PlatformStore.read(getContext(), SECTION_USER));
		}
		if (Define.PROVIDER_AUTHORITIES_MODULE.equals(authority) && "moduleservice".equals(path)
				&& null != projection && projection.length > 0) {
			return PlatformStore.result(PlatformStore.get(getContext(), SECTION_MODULE, projection[0]));
		}
		if (Define.PROVIDER_AUTHORITIES_AUTHEN.equals(authority)) {
			return authen(uri, path, selection);
		}
		return null;
	}

	private Cursor authen(Uri uri, String path, String param) {
		long requestTime = System.currentTimeMillis();
		boolean logined = false;
		ContentValues values = new ContentValues();
		if ("ossOpen".equals(path)) {
			values.put(AuthenFieldDef.KEY_IS_OPENED, "1");
		} else if ("operOpen".equals(path)) {
			values.put(AuthenFieldDef.KEY_IS_OPER_OPENED, "1");
		} else if ("ossLogin".equals(path)) {
			values.put(AuthenFieldDef.KEY_IS_LOGINED, "1");
			logined = true;
		} else if ("operLogin".equals(path)) {
			values.put(AuthenFieldDef.KEY_IS_OPER_LOGINED, "1");
			logined = true;
		} else if (!"changeDevice".equals(path) && !"changeUserPwd".equals(path)) {
			return null;
		}
		if (logined) {
			values.put(AuthenFieldDef.KEY_CURRENT_TIME, "" + System.currentTimeMillis());
			values.put(AuthenFieldDef.KEY_ELAPSED_TIME, "" + SystemClock.elapsedRealtime());
		}
		if (values.size() > 0) {
			PlatformStore.write(getContext(), SECTION_USER, values);
			getContext().getContentResolver().notifyChange(Uri.parse(AuthenProxy.USER_PROFILE_URI), null);
		}
		if (logined) {
			getContext().sendBroadcast(new Intent(ActionDefine.OTT_ACTION_LOGINED));
		}
		try {
			JSONObject http = new JSONObject();
			http.put("resultCode", 0);
			http.put("resultMsg", "OK");
			http.put("requestUrl", uri.toString());
			http.put("requestParam", param);
			http.put("requestTime", requestTime);
			http.put("reponseTime", System.currentTimeMillis());
			JSONObject result = new JSONObject();
			result.put("retCode", 0);
			result.put("resultCode", 0);
			result.put("resultMsg", "OK");
			result.put("obj", http);
			return PlatformStore.result(result.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
