/*
 * Holds the names that the two database helpers and OttProvider share: two database file names,
 * three table names, the provider authority, the schema version and two URI match codes. Each
 * nested class groups one table's content URI, MIME strings, default sort order and column names.
 * The nested classes implement BaseColumns, but the tables' key column is "id", not
 * BaseColumns._ID ("_id"). Column-name fields are static but not final, so both the CREATE TABLE
 * statements and the provider's projection maps read them as they currently stand.
 */
package com.lanvezo.ott.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 *<p>this called by {@link OttDBLiteLocal} or {@link OttDBLite}, contain all params of database
 *
 */
public class OttDBLiteConstance {

    //数据库名
    public static final String DBNAME = "bestvott.db";    
    /**
     * OttDBLite opens this file, while OttDBLiteLocal opens DBNAME; the two files share table
     * names and VERSION.
     */
    public static final String DBNAME_REMOTE = "bestvott_remote.db";    

    //表名
    public static final String TABLENAME_APPMAIN = "t_appmain";
    public static final String TABLENAME_SYSTEMAPPMAIN = "t_systemappmain";
    public static final String TABLENAME_APPTAGS = "t_apptags";
    
    /**
     * Every content URI below is built on this authority, and OttProvider's matchers register
     * their patterns under it, so the two must stay equal.
     */
    public static final String AUTOHORITY = "com.lanvezo.ott";
    
    //数据库版本
    public static final int VERSION = 3;
    /**
     * Match codes returned by each of OttProvider's matchers: ITEM (1) for a bare table path such
     * as t_apptags, ITEM_ID (2) for a path with a numeric id such as t_apptags/3.
     */
    public static final int ITEM = 1;
    public static final int ITEM_ID = 2;
    
    
    /*
     * 包含的内部类
     * */
    /**
     * 应用集合表的各个字段
     */
    public static final class Table_Appmain implements BaseColumns {

        public static final Uri CONTENT_URI_APPMAIN = Uri.parse("content://"+AUTOHORITY+ "/" + TABLENAME_APPMAIN);
        
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ott.appmain";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ott.appmain";

        /**
         * OttProvider.query uses this value, "id DESC", for all three tables, so it must name a
         * column present in each.
         */
        public static final String DEFAULT_SORT_ORDER =  "id" + " DESC";
        
        /**
         * These strings name the columns both in the CREATE TABLE statements and as keys of
         * OttProvider's appmainMap, so renaming one changes the schema and the columns a query may
         * request together.
         */
        public static   String APPMAIN_ID = "id";
        public static   String APPMAIN_APPNAME = "appname";
        public static   String APPMAIN_PACKAGENAME = "packagename";
        public static   String APPMAIN_APPTAG = "apptag";
        public static   String APPMAIN_CONTROLMODE = "controlmode";
    }
    /**
     * 系统预装应用集合表的各个字段
     */
    public static final class Table_SystemAppmain implements BaseColumns {

        public static final Uri CONTENT_URI_SYSTEMAPPMAIN = Uri.parse("content://"+AUTOHORITY+ "/" + TABLENAME_SYSTEMAPPMAIN);
        
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ott.systemappmain";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ott.systemappmain";

        public static final String DEFAULT_SORT_ORDER =  "id" + " DESC";
        
        /**
         * Same column names as the app table, so the two tables share one layout.
         */
        public static   String SYSTEMAPPMAIN_ID = "id";
        public static   String SYSTEMAPPMAIN_APPNAME = "appname";
        public static   String SYSTEMAPPMAIN_PACKAGENAME = "packagename";
        public static   String SYSTEMAPPMAIN_APPTAG = "apptag";
        public static   String SYSTEMAPPMAIN_CONTROLMODE = "controlmode";
    }

    /**
     * 应用标签表的各个字段
     **/
    public static final class Table_AppTag implements BaseColumns {

        public static final Uri CONTENT_URI_APPTAGS = Uri.parse("content://" + AUTOHORITY + "/" + TABLENAME_APPTAGS);

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ott.apptags";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ott.apptags";

        public static final String DEFAULT_SORT_ORDER =  "id" + " DESC";

        /**
         * The tag table has only these two columns, and OttProvider's tagsMap lists exactly these.
         */
        public static   String APPTAGS_ID = "id";
        public static   String APPTAGS_TAG = "tag";

    }
    
}
