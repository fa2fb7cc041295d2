/*
 * Maps Bookmark objects to and from rows of a bookmark content provider as a lazily created
 * singleton that reaches the resolver through the Context held by BaseDao. Each public call
 * becomes one ContentResolver insert, update, delete or query on a URI built from CONTENT_PRE.
 * Delete, update and single lookup all select rows by the pair of item code and type. The two
 * convert methods are the only place that pairs Bookmark fields with column names.
 */
package com.lanvezo.ott.proxy.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDao extends BaseDao {

	private static final String KEY_ID = "Id";
	private static final String KEY_CATEGORY_CODE = "CategoryCode";
	private static final String KEY_CATEGORY_TITLE = "CategoryTitle";
	private static final String KEY_ITEM_CODE = "ItemCode";
	private static final String KEY_ITEM_TITLE = "ItemTitle";
	private static final String KEY_TYPE = "Type";
	private static final String KEY_EPISODE_INDEX = "EpisodeIndex";
	private static final String KEY_LENGTH = "Length";
	private static final String KEY_SMALL_ICON = "SmallIcon";
	private static final String KEY_BIG_ICON = "BigIcon";
	private static final String KEY_URI = "Uri";
	private static final String KEY_PLAY_TIME = "PlayTime";
	private static final String KEY_CREATE_TIME = "CreateTime";
	private static final String KEY_BIZ_TYPE = "BizType";
	private static final String KEY_CLOUD_FLAG = "CloudFlag";

	final String CONTENT_PRE = "content://com.lanvezo.ott.provider.bookmark";
	/**
	 * Selection shared by delete, update and query; its two placeholders take the item code, then
	 * the type as text.
	 */
	final String WHERE = KEY_ITEM_CODE + "=? and " + KEY_TYPE + "=?";

	final Uri URI = Uri.parse(CONTENT_PRE + "/bookmark");
	final Uri DEL_OLDEST_URI = Uri.parse(CONTENT_PRE + "/delOldest");
	final Uri CLEAR_URI = Uri.parse(CONTENT_PRE + "/clear");
	/**
	 * Path differs from FavoriteDao's count path, so the two DAOs cannot share this URI.
	 */
	final Uri COUNT_URI = Uri.parse(CONTENT_PRE + "/bookmarkCount");

	/**
	 * Columns read back by the queries; CloudFlag is left out, so it is only ever written, never
	 * returned.
	 */
	final String[] FIELDS = new String[] { KEY_ID, KEY_CATEGORY_CODE,
			KEY_CATEGORY_TITLE, KEY_ITEM_CODE, KEY_ITEM_TITLE, KEY_TYPE,
			KEY_EPISODE_INDEX, KEY_LENGTH, KEY_SMALL_ICON, KEY_BIG_ICON,
			KEY_URI, KEY_PLAY_TIME, KEY_CREATE_TIME, KEY_BIZ_TYPE };

	private static BookmarkDao mInstance = null;

	public static BookmarkDao getInstance() {
		if (null == mInstance) {
			mInstance = new BookmarkDao();
		}
		return mInstance;
	}

	private BookmarkDao() {
	}

	/**
	 * Writes all fourteen columns, including Id, so an update sends the whole record, not just the
	 * changed fields.
	 */
	private ContentValues convert(Bookmark item) {
		ContentValues values = new ContentValues();
		values.put(KEY_ID, item.getId());
		values.put(KEY_CATEGORY_CODE, item.getCategoryCode());
		values.put(KEY_CATEGORY_TITLE, item.getCategoryTitle());
		values.put(KEY_ITEM_CODE, item.getItemCode());
		values.put(KEY_ITEM_TITLE, item.getItemTitle());
		values.put(KEY_TYPE, item.getType());
		values.put(KEY_EPISODE_INDEX, item.getEpisodeIndex());
		values.put(KEY_LENGTH, item.getLength());
		values.put(KEY_SMALL_ICON, item.getSmallIcon());
		values.put(KEY_BIG_ICON, item.getBigIcon());
		values.put(KEY_URI, item.getUri());
		values.put(KEY_PLAY_TIME, item.getPlayTime());
		values.put(KEY_CREATE_TIME, item.getCreateTime());
		values.put(KEY_BIZ_TYPE, item.getBizType());
		return values;
	}

	/**
	 * Reads each column by name through BaseDao's getInt and getString, so column order in FIELDS
	 * does not matter here.
	 */
	private Bookmark convert(Cursor cursor) {
		Bookmark item = new Bookmark();
		item.setId(getInt(cursor, KEY_ID));
		item.setCategoryCode(getString(cursor, KEY_CATEGORY_CODE));
		item.setCategoryTitle(getString(cursor, KEY_CATEGORY_TITLE));
		item.setItemCode(getString(cursor, KEY_ITEM_CODE));
		item.setItemTitle(getString(cursor, KEY_ITEM_TITLE));
		item.setType(getInt(cursor, KEY_TYPE));
		item.setEpisodeIndex(getInt(cursor, KEY_EPISODE_INDEX));
		item.setLength(getInt(cursor, KEY_LENGTH));
		item.setSmallIcon(getString(cursor, KEY_SMALL_ICON));
		item.setBigIcon(getString(cursor, KEY_BIG_ICON));
		item.setUri(getString(cursor, KEY_URI));
		item.setPlayTime(getInt(cursor, KEY_PLAY_TIME));
		item.setCreateTime(getString(cursor, KEY_CREATE_TIME));
		item.setBizType(getInt(cursor, KEY_BIZ_TYPE));
		return item;
	}

	public Uri insert(Bookmark item) {
		return insert(item, false);
	}

	/**
	 * The cloud flag column is added only when cloudFlag is true; with false the row is sent
	 * without it.
	 */
	public Uri insert(Bookmark item, boolean cloudFlag) {
		// Fills CreateTime only if the caller left it empty, so a set time is kept on insert.
		if (StringUtils.isNull(item.getCreateTime())) {
			item.setCreateTime(yearEndSecond());
		}
		ContentValues values = convert(item);
		if (null != values && cloudFlag) {
			values.put(KEY_CLOUD_FLAG, cloudFlag);
		}
		return getContext().getContentResolver().insert(URI, values);
	}

	/**
	 * The type becomes a string argument; delete("A1", 2) sends the arguments "A1" and "2".
	 */
	public void delete(String itemCode, int type) {
		String[] args = new String[] { itemCode, "" + type };
		getContext().getContentResolver().delete(URI, WHERE, args);
	}

	/**
	 * Removal goes to CLEAR_URI with no selection, leaving it to the provider to decide which rows
	 * that path removes.
	 */
	public void clear() {
		getContext().getContentResolver().delete(CLEAR_URI, null, null);
	}

	public void update(Bookmark item) {
		// Unlike insert, this always replaces CreateTime, and the change is visible on the
		// caller's Bookmark object too.
		item.setCreateTime(yearEndSecond());
		ContentValues values = convert(item);
		String[] args = new String[] { item.getItemCode(),
				"" + item.getType() };
		getContext().getContentResolver().update(URI, values, WHERE, args);
	}

	/**
	 * Returns null if the cursor is null or the query throws, an empty list when no row matches,
	 * and a partial list if a row fails to convert mid-loop.
	 */
	public List<Bookmark> queryAll() {
		List<Bookmark> ret = null;
		Cursor cursor = null;
		try {
			cursor = getContext().getContentResolver().query(URI, FIELDS, null,
					null, null);
			if (null != cursor) {
				ret = new ArrayList<Bookmark>();
				while (cursor.moveToNext()) {
					ret.add(convert(cursor));
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * Returns the first matching row only, or null when nothing matches or the query fails.
	 */
	public Bookmark query(String itemCode, int type) {
		Bookmark ret = null;
		String[] args = new String[] { itemCode, "" + type };
		Cursor cursor = null;
		try {
			cursor = getContext().getContentResolver().query(URI, FIELDS,
					WHERE, args, null);
			if (null != cursor) {
				if (cursor.moveToNext()) {
					ret = convert(cursor);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * Reads the count from column 0 of the first row at COUNT_URI, giving 0 when there is no
	 * cursor, no row, or an error.
	 */
	public int queryCount() {
		int ret = 0;
		Cursor cursor = null;
		try {
			cursor = getContext().getContentResolver().query(COUNT_URI, null,
					null, null, null);
			if (null != cursor) {
				if (cursor.moveToNext()) {
					ret = cursor.getInt(0);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return ret;
	}

}
