package com.lanvezo.ott.stub.platform;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Stand-in for the TV platform's app list provider (com.lanvezo.ott.appprovider), an app of the box
 * that is not in this repository. /apks answers PackageName, Uri (the launch intent as an
 * intent: URI) and AppName of each launcher activity installed on the device, from the
 * PackageManager.
 */
public class AppsProviderStub extends PlatformProviderStub {

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (!"apks".equals(uri.getLastPathSegment())) {
			return null;
		}
		PackageManager pm = getContext().getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		MatrixCursor cursor = new MatrixCursor(new String[] { "PackageName", "Uri", "AppName" });
		for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
			Intent start = new Intent(launcher);
			start.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			cursor.addRow(new Object[] { info.activityInfo.packageName, start.toUri(Intent.URI_INTENT_SCHEME),
					String.valueOf(info.loadLabel(pm)) });
		}
		return cursor;
	}
}
