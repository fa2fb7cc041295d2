/*
 * Reads and writes the app tag table through the Context's ContentResolver, where each row maps to
 * a Tag holding only its tag name. Queries sort by id descending and close the cursor in finally.
 * Each method catches and logs any exception, so failures show up as an empty list, null or no
 * change.
 */
package com.lanvezo.ott.provider.resolver;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.provider.OttDBLiteConstance.Table_AppTag;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用标签表操作
 *
 */
public class ResolverApptags {
	private Context context;
	private ContentResolver contentResolver;
	
	public ResolverApptags(Context context) {
		this.context = context;
		this.contentResolver = context.getContentResolver();
	}
	
	private String PROJECTION[] = {
			Table_AppTag.APPTAGS_ID,
			Table_AppTag.APPTAGS_TAG
	};
	
	/**
	 * Returns all tags, highest id first, with no selection; rows read before a failure are kept.
	 */
	public List<Tag> queryAllTags(){
		List<Tag> list = new ArrayList<Tag>();
		Cursor cursor = null;
		try{
			String selection = null;
			String[] selectionArgs = new String[]{};
			cursor = contentResolver.query(Table_AppTag.CONTENT_URI_APPTAGS, PROJECTION, selection, selectionArgs, "id DESC");
			while(cursor.moveToNext()){
				Tag tag = new Tag();
				tag.setTagname(cursor.getString(cursor.getColumnIndex(Table_AppTag.APPTAGS_TAG)));
				list.add(tag);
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
	 * Null or blank names return null without querying; otherwise returns the highest-id row with
	 * exactly that tag, or null.
	 */
	public Tag queryTag(String tagname){
		if(tagname == null || "".equals(tagname.trim())){
			return null;
		}
		Tag tag = null;
		Cursor cursor = null;
		try{
			String selection = Table_AppTag.APPTAGS_TAG+"=?";
			String[] selectionArgs = new String[]{tagname};
			cursor = contentResolver.query(Table_AppTag.CONTENT_URI_APPTAGS, PROJECTION, selection, selectionArgs, "id DESC");
			if(cursor.moveToNext()){
				tag = new Tag();
				tag.setTagname(cursor.getString(cursor.getColumnIndex(Table_AppTag.APPTAGS_TAG)));
			}
		}catch(Exception e){
			OttLog.e(e);
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return tag;
	}
	
	/**
	 * Only the tag name is put into the values; no id is written.
	 */
	public void insert(Tag tag){
		try{
			Uri uri = Table_AppTag.CONTENT_URI_APPTAGS;
			ContentValues values = new ContentValues();
			values.put(Table_AppTag.APPTAGS_TAG, tag.getTagname());
			contentResolver.insert(uri, values);
		}catch(Exception e){
			OttLog.e(e);
		}
	}
	
	/**
	 * Deletes on the base tags URI with no selection or arguments.
	 */
	public void deleteAll(){
		try{
			Uri uri = Table_AppTag.CONTENT_URI_APPTAGS;
			contentResolver.delete(uri, null, null);
		}catch(Exception e){
			OttLog.e(e);
		}
	}
	
}
