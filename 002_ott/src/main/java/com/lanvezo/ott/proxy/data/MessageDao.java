/*
 * Reads and writes Message rows through a content provider, using three URIs: the message table, a
 * path that deletes oldest rows, and a path that returns a count. Public methods build a selection
 * and its arguments, then go through query, queryOne, queryCount or update, with the two convert
 * methods mapping between Message and a row. deleteById and both clear methods only set Status to
 * 9; several reads filter on that value, but queryAll, query(id) and the code and title lookups
 * still return such rows. realDelByNum is the one call that removes rows. Callers reach it through
 * the lazily created single instance.
 */
package com.lanvezo.ott.proxy.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MessageDao extends BaseDao {

    private static final String       KEY_ID           = "Id";
    private static final String       KEY_TITLE        = "Title";
    private static final String       KEY_TYPE         = "Type";
    private static final String       KEY_POP_TYPE     = "PopType";
    private static final String       KEY_STYLE        = "Style";
    private static final String       KEY_ICON         = "Icon";
    private static final String       KEY_SUMMARY      = "Summary";
    private static final String       KEY_PUBLISH_TIME = "PublishTime";
    private static final String       KEY_ONCLICK_FLAG = "OnClickFlag";
    private static final String       KEY_URI          = "Uri";
    private static final String       KEY_END_TIME     = "EndTime";
    private static final String       KEY_TERM_VERSION = "TermVersion";
    private static final String       KEY_STATUS       = "Status";
    private static final String       KEY_CODE         = "Code";
    private static final String       KEY_SENDER       = "Sender";
    
    /**
     * Authority prefix shared by the three URIs below; it must match the authority the provider
     * registers for these paths.
     */
    final String CONTENT_PRE = "content://com.lanvezo.ott.provider.message";
    /**
     * Selection for single-row lookups and status updates; the trailing ? is bound to the id
     * passed as a string.
     */
    final String WHERE = KEY_ID + "=? ";
    final Uri URI = Uri.parse(CONTENT_PRE + "/message");
    final Uri DEL_OLDEST_URI = Uri.parse(CONTENT_PRE + "/delOldest");
    final Uri COUNT_URI = Uri.parse(CONTENT_PRE + "/count");
    /**
     * Projection for every table query; convert(Cursor) looks columns up by name, so their order
     * here does not matter.
     */
    final String[] FIELDS = { KEY_ID, KEY_TITLE, KEY_TYPE, KEY_POP_TYPE,
                              KEY_STYLE, KEY_ICON, KEY_SUMMARY, KEY_PUBLISH_TIME,
                              KEY_ONCLICK_FLAG, KEY_URI, KEY_END_TIME, KEY_TERM_VERSION,
                              KEY_STATUS, KEY_CODE, KEY_SENDER };
    
    private static MessageDao mInstance = null;
    public static MessageDao getInstance() {
        if (null == mInstance) {
            mInstance = new MessageDao();
        }
        return mInstance;
    }
    
    private MessageDao() {
    }
    
    /**
     * Copies every field except Id, so an insert leaves the row key to the provider.
     */
    private ContentValues convert(Message item) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, item.getTitle());
        values.put(KEY_TYPE, item.getType());
        values.put(KEY_POP_TYPE, item.getPopType());
        values.put(KEY_STYLE, item.getStyle());
        values.put(KEY_ICON, item.getIcon());
        values.put(KEY_SUMMARY, item.getSummary());
        values.put(KEY_PUBLISH_TIME, item.getPublishTime());
        values.put(KEY_ONCLICK_FLAG, item.getOnClickFlag());
        values.put(KEY_URI, item.getUri());
        values.put(KEY_END_TIME, item.getEndTime());
        values.put(KEY_TERM_VERSION, item.getTermVersion());
        values.put(KEY_STATUS, item.getStatus());
        values.put(KEY_CODE, item.getCode());
        values.put(KEY_SENDER, item.getSender());
        return values;
    }    
    
    private Message convert(Cursor cursor) {
        Message item = new Message();
        item.setId(getInt(cursor, KEY_ID));
        item.setTitle(getString(cursor, KEY_TITLE));
        item.setType(getInt(cursor, KEY_TYPE));
        item.setPopType(getInt(cursor, KEY_POP_TYPE));
        item.setStyle(getInt(cursor, KEY_STYLE));
        item.setIcon(getString(cursor, KEY_ICON));
        item.setSummary(getString(cursor, KEY_SUMMARY));
        item.setPublishTime(getString(cursor, KEY_PUBLISH_TIME));
        item.setOnClickFlag(getInt(cursor, KEY_ONCLICK_FLAG));
        item.setUri(getString(cursor, KEY_URI));
        item.setEndTime(getString(cursor, KEY_END_TIME));
        item.setTermVersion(getString(cursor, KEY_TERM_VERSION));
        item.setStatus(getInt(cursor, KEY_STATUS));
        item.setCode(getString(cursor, KEY_CODE));
        item.setSender(getString(cursor, KEY_SENDER));
        return item;
    }
    
    /**
     * Returns null when the provider gives no cursor, and an empty list when no row matches, so
     * callers must check for both. The list is created before the loop, so if a row fails to
     * convert midway, the rows read so far are returned. The cursor is closed in finally in every
     * case.
     */
    private List<Message> query(String where, String[] args) {
        List<Message> ret = null;
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(URI, FIELDS, where, args, null);
            if (null != cursor) {
                ret = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ret.add(convert(cursor));
                }
            }
        } catch(Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return ret;
    }
    
    /**
     * Takes the first row of query's result, or null when that result is null or empty; any
     * ordering must come from the where string.
     */
    private Message queryOne(String where, String[] args) {
        Message ret = null;
        List<Message> list = query(where, args);
        if ((null != list) && (list.size() > 0)) {
            ret = list.get(0);
        }
        return ret;
    }
    
    /**
     * Asks the count path for a cursor and reads the first column of its first row. A null or
     * empty cursor and any thrown error all give 0, so a failure looks the same as no rows.
     */
    private int queryCount(String where, String[] args) {
        int ret = 0;
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(COUNT_URI, null, where, args, null);
            if ((null != cursor) && cursor.moveToNext()) {
                ret = cursor.getInt(0);
            }
        } catch(Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return ret;
    }
    
    /**
     * Unlike the reads, this call catches no errors, and the number of rows changed is discarded.
     */
    private void update(ContentValues values, String where, String[] args) {
        getContext().getContentResolver().update(URI, values, where, args);
    }

    public Uri insert(Message item) {
        ContentValues values = convert(item);
        return getContext().getContentResolver().insert(URI, values);
    }

    /**
     * Sends num as the only argument, with no selection, to the delete-oldest path, so the
     * provider decides which rows go. This removes rows for good, unlike deleteById.
     */
    public void realDelByNum(int num) {
        String[] args = new String[]{"" + num};
        getContext().getContentResolver().delete(DEL_OLDEST_URI, null, args);
    }
    
    // Marks the message as deleted (status 9) instead of removing the row
    public void deleteById(int id) {
        updateMsgStatus(id, 9);
    }
    
    /**
     * Sets Status to 9 on every row, since the selection is null.
     */
    public void clear() {
        ContentValues values = new ContentValues();
        values.put(KEY_STATUS, 9);
        update(values, null, null);
    }
    
    /**
     * type is an int, so the concatenated selection holds only digits and a sign; e.g. type 1
     * gives "Type=1".
     */
    public void clear(int type) {
    	String where = KEY_TYPE + "=" + type;
    	ContentValues values = new ContentValues();
        values.put(KEY_STATUS, 9);
        update(values, where, null);
    }

    /**
     * id is bound as a string, e.g. 42 becomes "42" for Id=?; an id with no row updates nothing.
     */
    public void updateMsgStatus(int id, int status) {
        String[] args = new String[]{"" + id};
        ContentValues values = new ContentValues();
        values.put(KEY_STATUS, status);
        update(values, WHERE, args);
    }
    
    public List<Message> queryAll() {
        return query(null, null);
    }

    /**
     * Returns the row with this Id, or null, including rows already marked with Status 9.
     */
    public Message query(int id) {
        Message ret = null;
        String[] args = new String[]{"" + id};
        List<Message> list = query(WHERE, args);
        if ((null != list) && (list.size() > 0)) {
            ret = list.get(0);
        }
        return ret;
    }

    /**
     * The order by and limit are carried inside the selection because the sort argument is null,
     * so they take effect only if the provider puts the selection last in its SQL. The result is
     * the newest type-1 row not marked 9.
     */
    public Message getBulletinMessage() {
        String where = KEY_TYPE + "=1" +
                       " and " + KEY_STATUS + "!=9" +
                        " order by " + KEY_PUBLISH_TIME + " desc limit 1";
        return queryOne(where, null);
    }

    /**
     * Picks the newest row with Status 0; rows marked 9 carry a different status, so they never
     * match.
     */
    public Message getFirstUnreadMessage() {
        String where = KEY_STATUS + "=0" +
                       " order by " + KEY_PUBLISH_TIME + " desc limit 1";
        return queryOne(where, null);
    }
    
    public Message getMessageByCode(String code) {
    	String where = KEY_CODE + "=? ";
        return queryOne(where, new String[]{code});
    }
    
    public Message getMessageByTitle(String title) {
    	String where = KEY_TITLE + "=? ";
    	return queryOne(where, new String[]{title});
    }

    /**
     * Counts rows with Status 0, while queryCount below counts every row not marked 9, read or
     * unread.
     */
    public int queryUnreadCount() {
        String where = KEY_STATUS + "=0";
        return queryCount(where, null);
    }
    
    public int queryCount() {
    	String where = KEY_STATUS + "!=9";
        return queryCount(where, null);
    }
}
