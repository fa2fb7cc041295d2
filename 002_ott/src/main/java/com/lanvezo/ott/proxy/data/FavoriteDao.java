/*
 * Maps Favorite objects to and from rows of a favorite content provider as a lazily created
 * singleton that reaches the resolver through the Context held by BaseDao. Each public call
 * becomes one ContentResolver insert, delete or query on a URI built from CONTENT_PRE. Delete and
 * single lookup select rows by the pair of item code and type. There is no update method, so a
 * changed favorite must be deleted and inserted again.
 */
package com.lanvezo.ott.proxy.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDao extends BaseDao {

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
	private static final String KEY_CREATE_TIME = "CreateTime";
	private static final String KEY_URI = "Uri";
	private static final String KEY_BIZ_TYPE = "BizType";
	private static final String KEY_CLOUD_FLAG = "CloudFlag";

	final String CONTENT_PRE = "content://com.lanvezo.ott.provider.favorite";
	/**
	 * Selection shared by delete and query; its two placeholders take the item code, then the type
	 * as text.
	 */
	final String WHERE = KEY_ITEM_CODE + "=? and " + KEY_TYPE + "=?";

	final Uri URI = Uri.parse(CONTENT_PRE + "/favorite");
	final Uri DEL_OLDEST_URI = Uri.parse(CONTENT_PRE + "/delOldest");
	final Uri CLEAR_URI = Uri.parse(CONTENT_PRE + "/clear");
	/**
	 * Count path here is "/count", while BookmarkDao uses "/bookmarkCount".
	 */
	final Uri COUNT_URI = Uri.parse(CONTENT_PRE + "/count");

	/**
	 * Columns read back by the queries; CloudFlag is left out, so it is only ever written, never
	 * returned.
	 */
	final String[] FIELDS = new String[] { KEY_ID, KEY_CATEGORY_CODE,
			KEY_CATEGORY_TITLE, KEY_ITEM_CODE, KEY_ITEM_TITLE, KEY_TYPE,
			KEY_EPISODE_INDEX, KEY_LENGTH, KEY_SMALL_ICON, KEY_BIG_ICON,
			KEY_CREATE_TIME, KEY_URI, KEY_BIZ_TYPE };

	private static FavoriteDao mInstance = null;

	public static FavoriteDao getInstance() {
		if (null == mInstance) {
			mInstance = new FavoriteDao();
		}
		return mInstance;
	}

	private FavoriteDao() {
	}

	/**
	 * Writes all thirteen columns, including Id, which the provider receives on insert.
	 */
	private ContentValues convert(Favorite item) {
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
		values.put(KEY_CREATE_TIME, item.getCreateTime());
		values.put(KEY_URI, item.getUri());
		values.put(KEY_BIZ_TYPE, item.getBizType());
		return values;
	}

	/**
	 * Reads each column by name through BaseDao's getInt and getString, so column order in FIELDS
	 * does not matter here.
	 */
	private Favorite convert(Cursor cursor) {
		Favorite item = new Favorite();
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
		item.setCreateTime(getString(cursor, KEY_CREATE_TIME));
		item.setUri(getString(cursor, KEY_URI));
		item.setBizType(getInt(cursor, KEY_BIZ_TYPE));
		return item;
	}

	public Uri insert(Favorite item) {
		return insert(item, false);
	}

	/**
	 * The cloud flag column is added only when cloudFlag is true; with false the row is sent
	 * without it.
	 */
	public Uri insert(Favorite item, boolean cloudFlag) {
		// Fills CreateTime only if the caller left it empty, so a time the caller set is kept.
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
	 * The type becomes a string argument; delete("B7", 1) sends the arguments "B7" and "1".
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

	/**
	 * Returns null if the cursor is null or the query throws, an empty list when there are no
	 * rows, and a partial list if a row fails to convert mid-loop.
	 */
	public List<Favorite> queryAll() {
		List<Favorite> ret = null;
		Cursor cursor = null;
		try {
			cursor = getContext().getContentResolver().query(URI, FIELDS, null,
					null, null);
			if (null != cursor) {
				ret = new ArrayList<Favorite>();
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
	public Favorite query(String itemCode, int type) {
		Favorite ret = null;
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
