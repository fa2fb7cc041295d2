/*
 * Reads and writes the app main table through the Context's ContentResolver, turning each row into
 * or out of an App bean with name, package name, tag and control mode. Queries sort by id
 * descending and close their cursor in finally. Every query, insert and delete method catches any
 * exception and only logs it, so callers see an empty list, null or no effect rather than an
 * error.
 */
package com.lanvezo.ott.provider.resolver;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.provider.OttDBLiteConstance.Table_Appmain;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用主表操作类
 *
 */
public class ResolverAppmain {
	private Context context;
	private ContentResolver contentResolver;
	
	public ResolverAppmain(Context context) {
		this.context = context;
		this.contentResolver = context.getContentResolver();
	}

	/**
	 * Columns asked of the provider; each value is read back by column name, so their order here
	 * does not matter.
	 */
	private String PROJECTION[] = {
			Table_Appmain.APPMAIN_ID,
			Table_Appmain.APPMAIN_APPNAME,
			Table_Appmain.APPMAIN_PACKAGENAME,
			Table_Appmain.APPMAIN_APPTAG,
			Table_Appmain.APPMAIN_CONTROLMODE
	};
	
	/**
	 * Returns the rows for the given tag, highest id first; rows read before a failure stay in the
	 * returned list.
	 */
	public List<App> queryApp(String tag){
		List<App> list = new ArrayList<App>();
		Cursor cursor = null;
		try{
			String selection = null;
			String[] selectionArgs = null;
			// Null, empty or any casing of "all" means no filter; e.g. "ALL" lowercases to "all"
			// and returns every app, while "Games" adds apptag=? bound to "Games". An all-space
			// tag is not trimmed here and filters literally.
			if(tag != null && !"".equals(tag) && !"all".equals(tag.toLowerCase())){
				selection = Table_Appmain.APPMAIN_APPTAG+"=?";
				selectionArgs = new String[]{tag};
			}
			cursor = contentResolver.query(Table_Appmain.CONTENT_URI_APPMAIN, PROJECTION, selection, selectionArgs, "id DESC");
			while(cursor.moveToNext()){
				App app = new App();
				app.setAppname(cursor.getString(cursor.getColumnIndex(Table_Appmain.APPMAIN_APPNAME)));
				app.setPackagename(cursor.getString(cursor.getColumnIndex(Table_Appmain.APPMAIN_PACKAGENAME)));
				app.setApptag(cursor.getString(cursor.getColumnIndex(Table_Appmain.APPMAIN_APPTAG)));
				app.setControlmode(cursor.getString(cursor.getColumnIndex(Table_Appmain.APPMAIN_CONTROLMODE)));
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
	 * Null or blank names return null without a query; otherwise returns the matching row with the
	 * highest id, or null if none matches or the query fails.
	 */
	public App queryAppByPackagename(String packagename){
		if(packagename == null || "".equals(packagename.trim())){
			return null;
		}
		App app = null;
		Cursor cursor = null;
		try{
			String selection = Table_Appmain.APPMAIN_PACKAGENAME+"=?";
			String[] selectionArgs = new String[]{packagename};
			cursor = contentResolver.query(Table_Appmain.CONTENT_URI_APPMAIN, PROJECTION, selection, selectionArgs, "id DESC");
			if(cursor.moveToNext()){
				app = new App();
				app.setAppname(cursor.getString(cursor.getColumnIndex(Table_Appmain.APPMAIN_APPNAME)));
				app.setPackagename(cursor.getString(cursor.getColumnIndex(Table_Appmain.APPMAIN_PACKAGENAME)));
				app.setApptag(cursor.getString(cursor.getColumnIndex(Table_Appmain.APPMAIN_APPTAG)));
				app.setControlmode(cursor.getString(cursor.getColumnIndex(Table_Appmain.APPMAIN_CONTROLMODE)));
			}
		}catch(Exception e){
			OttLog.e(e);
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return app;
	}
	
	/**
	 * Copies the four fields into ContentValues keyed by column; a null app throws inside the try
	 * and is only logged.
	 */
	public void insert(App app){
		try{
			Uri uri = Table_Appmain.CONTENT_URI_APPMAIN;
			ContentValues values = new ContentValues();
			values.put(Table_Appmain.APPMAIN_APPNAME, app.getAppname());
			values.put(Table_Appmain.APPMAIN_PACKAGENAME, app.getPackagename());
			values.put(Table_Appmain.APPMAIN_APPTAG, app.getApptag());
			values.put(Table_Appmain.APPMAIN_CONTROLMODE, app.getControlmode());
			contentResolver.insert(uri, values);
		}catch(Exception e){
			OttLog.e(e);
		}
	}
	
	/**
	 * Appends the id as the last path segment of the table URI, e.g. id 5 gives .../5, and deletes
	 * with no further selection.
	 */
	public void deleteById(int id){
		try{
			Uri uri = ContentUris.withAppendedId(Table_Appmain.CONTENT_URI_APPMAIN, id);
			contentResolver.delete(uri, null, null);
		}catch(Exception e){
			OttLog.e(e);
		}
	}
	
	/**
	 * Removes every row whose package name equals the argument, bound as a parameter.
	 */
	public void deleteByPackageName(String packagename){
		try{
			Uri uri = Table_Appmain.CONTENT_URI_APPMAIN;
			contentResolver.delete(uri, Table_Appmain.APPMAIN_PACKAGENAME + "=?", new String[]{packagename});
		}catch(Exception e){
			OttLog.e(e);
		}
	}
	
	public void deleteAll(){
		try{
			Uri uri = Table_Appmain.CONTENT_URI_APPMAIN;
			contentResolver.delete(uri, null, null);
		}catch(Exception e){
			OttLog.e(e);
		}
	}
	
}
