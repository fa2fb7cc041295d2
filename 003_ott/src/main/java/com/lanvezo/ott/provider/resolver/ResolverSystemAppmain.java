/*
 * Reads and writes the system app main table through the Context's ContentResolver, mapping rows
 * to and from App beans the same way as ResolverAppmain but with the SYSTEMAPPMAIN columns and
 * URI. Queries sort by id descending and close the cursor in finally. Each method catches
 * exceptions and only logs them.
 */
package com.lanvezo.ott.provider.resolver;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.provider.OttDBLiteConstance.Table_SystemAppmain;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统应用主表操作类
 *
 */
public class ResolverSystemAppmain {
	private Context context;
	private ContentResolver contentResolver;
	
	public ResolverSystemAppmain(Context context) {
		this.context = context;
		this.contentResolver = context.getContentResolver();
	}

	private String PROJECTION[] = {
			Table_SystemAppmain.SYSTEMAPPMAIN_ID,
			Table_SystemAppmain.SYSTEMAPPMAIN_APPNAME,
			Table_SystemAppmain.SYSTEMAPPMAIN_PACKAGENAME,
			Table_SystemAppmain.SYSTEMAPPMAIN_APPTAG,
			Table_SystemAppmain.SYSTEMAPPMAIN_CONTROLMODE
	};
	
	/**
	 * A tag that is null, empty or "all" in any casing selects every system app; any other value,
	 * e.g. "Tools", adds apptag=? bound to "Tools". Results run from highest id down.
	 */
	public List<App> queryApp(String tag){
		List<App> list = new ArrayList<App>();
		Cursor cursor = null;
		try{
			String selection = null;
			String[] selectionArgs = null;
			if(tag != null && !"".equals(tag) && !"all".equals(tag.toLowerCase())){
				selection = Table_SystemAppmain.SYSTEMAPPMAIN_APPTAG+"=?";
				selectionArgs = new String[]{tag};
			}
			cursor = contentResolver.query(Table_SystemAppmain.CONTENT_URI_SYSTEMAPPMAIN, PROJECTION, selection, selectionArgs, "id DESC");
			while(cursor.moveToNext()){
				App app = new App();
				app.setAppname(cursor.getString(cursor.getColumnIndex(Table_SystemAppmain.SYSTEMAPPMAIN_APPNAME)));
				app.setPackagename(cursor.getString(cursor.getColumnIndex(Table_SystemAppmain.SYSTEMAPPMAIN_PACKAGENAME)));
				app.setApptag(cursor.getString(cursor.getColumnIndex(Table_SystemAppmain.SYSTEMAPPMAIN_APPTAG)));
				app.setControlmode(cursor.getString(cursor.getColumnIndex(Table_SystemAppmain.SYSTEMAPPMAIN_CONTROLMODE)));
				list.add(app);
			}
		}catch(Exception e){
			OttLog.e(e);
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * Puts name, package name, tag and control mode into ContentValues; errors, including a null
	 * app, are only logged, so the caller cannot tell whether the row was added.
	 */
	public void insert(App app){
		try{
			Uri uri = Table_SystemAppmain.CONTENT_URI_SYSTEMAPPMAIN;
			ContentValues values = new ContentValues();
			values.put(Table_SystemAppmain.SYSTEMAPPMAIN_APPNAME, app.getAppname());
			values.put(Table_SystemAppmain.SYSTEMAPPMAIN_PACKAGENAME, app.getPackagename());
			values.put(Table_SystemAppmain.SYSTEMAPPMAIN_APPTAG, app.getApptag());
			values.put(Table_SystemAppmain.SYSTEMAPPMAIN_CONTROLMODE, app.getControlmode());
			contentResolver.insert(uri, values);
		}catch(Exception e){
			OttLog.e(e);
		}
	}
	
	/**
	 * Targets one row by appending the id to the table URI as its last path segment.
	 */
	public void deleteById(int id){
		try{
			Uri uri = ContentUris.withAppendedId(Table_SystemAppmain.CONTENT_URI_SYSTEMAPPMAIN, id);
			contentResolver.delete(uri, null, null);
		}catch(Exception e){
			OttLog.e(e);
		}
	}
	
	/**
	 * Deletes through the base URI with null selection and arguments.
	 */
	public void deleteAll(){
		try{
			Uri uri = Table_SystemAppmain.CONTENT_URI_SYSTEMAPPMAIN;
			contentResolver.delete(uri, null, null);
		}catch(Exception e){
			OttLog.e(e);
		}
	}
	
}
