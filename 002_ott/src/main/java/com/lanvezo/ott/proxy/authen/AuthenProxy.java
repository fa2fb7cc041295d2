/*
 * Acts as a client-side proxy that reaches authentication, authorization, user-profile and module
 * services through content providers, and caches the login state. Every request method turns its
 * parameter into JSON and passes it as the query selection, with the timeout as the only selection
 * argument. It then reads a JSON string from the "Result" column and decodes it; playback, auth
 * and order calls also decode the inner result object into an AuthResult. Login flags and the user
 * profile live in the singleton and are re-read from the user-profile provider on each status
 * query. init must run first, because every query goes through the application context it stores.
 */
package com.lanvezo.ott.proxy.authen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.lanvezo.ott.beans.BesTVHttpResult;
import com.lanvezo.ott.beans.BesTVResult;
import com.lanvezo.ott.intf.IAuth;
import com.lanvezo.ott.utils.DBUtils;
import com.lanvezo.ott.utils.JsonUtils;
import com.lanvezo.ott.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods ending in "Re" return the whole decoded result; their plain counterparts pass it through
 * getAuthResult, so they return null whenever no AuthResult could be decoded.
 */
public class AuthenProxy implements IAuth{
    private final static String TAG = "AuthenProxy";

    /**
     * The authen authority serves account actions (opening, login, device and password changes),
     * while the auth authority below serves playback, authorization and ordering.
     */
    private static final String AUTHEN_BASE_URI = "content://com.lanvezo.ott.provider.authen";

    private static final String OSS_OPEN_URI = AUTHEN_BASE_URI + "/ossOpen";
    private static final String OSS_LOGIN_URI = AUTHEN_BASE_URI + "/ossLogin";

    private static final String OPER_OPEN_URI = AUTHEN_BASE_URI + "/operOpen";
    private static final String OPER_LOGIN_URI = AUTHEN_BASE_URI + "/operLogin";

    private static final String CHANGE_DEV_URI = AUTHEN_BASE_URI + "/changeDevice";
    private static final String CHANGE_PWD_URI = AUTHEN_BASE_URI + "/changeUserPwd";

    private static final String AUTH_BASE_URI = "content://com.lanvezo.ott.provider.auth";

    private static final String PLAY_URI = AUTH_BASE_URI + "/play";
    private static final String GET_PLAY_LIST_URI = AUTH_BASE_URI + "/getPlayList";
    private static final String GET_M3U_PLAY_LIST_URI = AUTH_BASE_URI + "/getM3UPlayList";
    private static final String LOCAL_AUTH_URI = AUTH_BASE_URI + "/localAuth";
    private static final String AUTH_URI = AUTH_BASE_URI + "/auth";
    private static final String ORDER_URI = AUTH_BASE_URI + "/order";
    private static final String GET_PRODUCTS_URI = AUTH_BASE_URI + "/getProducts";
    private static final String GET_ORDER_RECORD_URI = AUTH_BASE_URI + "/getOrderRecord";
    private static final String ORDER_INT_URI = AUTH_BASE_URI + "/orderInt";
    private static final String GET_ORDERS_OF_PRODUCTS_URI = AUTH_BASE_URI + "/getOrdersOfProducts";
    private static final String OPER_AUTH_URI = AUTH_BASE_URI + "/operAuth";
    private static final String OPER_BATCH_AUTH_URI = AUTH_BASE_URI + "/operBatchAuth";
    private static final String SUBSCRIBE_URI = AUTH_BASE_URI + "/subscribe";
    private static final String UNSUBSCRIBE_URI = AUTH_BASE_URI + "/unsubcribe";

    /**
     * Column name read in doAuthen and getModuleService; the provider must return a row with this
     * column.
     */
    private static final String KEY_RESULT = "Result";
    private static final String USER_URI = "content://com.lanvezo.ott.provider.user";
    public static final String USER_PROFILE_URI = USER_URI + "/userprofile";
    private static final String MODULE_URI = "content://com.lanvezo.ott.provider.module";
    private static final String MODULE_SERVICE_URI = MODULE_URI + "/moduleservice";

    public static final int AUTHEN_STATUS_NOT_OPEN = 1;
    public static final int AUTHEN_STATUS_OPENED = 2;
    public static final int AUTHEN_STATUS_LOGINED = 3;

    /**
     * Application context set by init and used for every provider query; it stays null until init
     * runs.
     */
    Context mCT = null;
    /**
     * Filled by init, which skips null and duplicate listeners; doAfterLogined notifies them.
     */
    List<IAuthenListener> mListeners = new ArrayList<IAuthenListener>();

    UserProfile mUserProfile = new UserProfile();

    /**
     * Cached login flags; only refreshStatus writes them.
     */
    boolean mbOperOpened = false;
    boolean mbOperLogined = false;
    boolean mbOssOpened = false;
    boolean mbOssLogined = false;

    AuthenStatusReceiver mReceiver = null;

    /**
     * Updated only when refreshStatus sees a logged-in profile, and read by isFirstRun without a
     * refresh.
     */
    boolean mbFirstRun = false;
    UserProfileObserver mObserver = null;
    /**
     * The same URI serves profile queries and the content observer.
     */
    final Uri mUserProfileUri = Uri.parse(AuthenProxy.USER_PROFILE_URI);

    class UserProfileObserver extends ContentObserver {

        public UserProfileObserver(Handler handler) {
            super(handler);
        }

        /**
         * Reloads only the profile fields; the login flags stay as they were until the next
         * refreshStatus.
         */
        public void onChange(boolean selfChange) {
            LogUtils.debug(TAG, "AuthenInfo Changed, update info.");
            Cursor cursor = getUserProfileCursor();
            try {
                // An empty or missing cursor leaves the previously loaded profile in place.
                if (null == cursor || !cursor.moveToFirst())
                    return;
                mUserProfile.init(cursor);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }

    }

    private static AuthenProxy mInstance = null;
    /**
     * Lazily built singleton; the constructor creates the receiver but registers nothing until
     * init.
     */
    public static AuthenProxy getInstance(){
        if (null == mInstance) {
            mInstance = new AuthenProxy();
        }
        return mInstance;
    }
    private AuthenProxy(){
        mReceiver = new AuthenStatusReceiver();
    }
    /**
     * Does nothing unless the cached flag shows an OSS login. With a null listener and all set,
     * every registered listener is told; with a given listener only that one is told; null with
     * all false notifies nobody. For example, init with listener L while already logged in calls
     * only L.onOssLogined.
     */
    void doAfterLogined(IAuthenListener listener, boolean all)
    {
        if (mbOssLogined) {
            if ( null == listener && all) {
                for (IAuthenListener l : mListeners) {
                    if (null != l) {
                        l.onOssLogined();
                    }
                }
            } else if (null != listener) {
                listener.onOssLogined();
            }
        }
    }
    class AuthenStatusReceiver extends BroadcastReceiver
    {            
        /**
         * bReg stops a second registration, and regCT keeps the context that registered so that
         * unregister uses the same one.
         */
        boolean bReg = false;
        Context regCT = null;

        public void onReceive(Context context, Intent intent) 
        {
            LogUtils.debug("enter AuthenStatusReceiver.onReceive action=" + intent.getAction());
         
            try {
                // Only the login broadcast is acted on. The receiver unregisters itself once the
                // profile shows the login, so listeners are notified once per registration.
                if ( "bestv.ott.action.logined".equalsIgnoreCase(intent.getAction()) ) {
                    refreshStatus();
                    doAfterLogined(null, true);
                    if (mbOssLogined) {
                        unregister();
                    }
                }
            } catch ( Exception exception ) {
                exception.printStackTrace();
            }
            
            LogUtils.debug("leave AuthenStatusReceiver.onReceive");
        }
        
        public void register(Context ct) {
            if (!bReg) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("bestv.ott.action.logined");
                ct.registerReceiver(this, filter);
                regCT = ct;
                bReg = true;
            }
        }
        public void unregister() {
            // Assumes register ran earlier, because regCT is set only there.
            regCT.unregisterReceiver(this);
            bReg = false;
        }
    }
    /**
     * Synchronized so that a whole read of flags and profile finishes before another refresh
     * starts.
     */
    private synchronized void refreshStatus()
    {
        // Each call re-reads the flags, so a logout done elsewhere is picked up here.
        Cursor cursor = null;
        
        LogUtils.debug(TAG, "enter refreshStatus");

        try {
            cursor = getUserProfileCursor();
            
            if ( null != cursor ){
                // Only the first row is read.
                cursor.moveToFirst();

                // A missing or unparsable column reads as false through the default argument.
                mbOperOpened = DBUtils.getStringToBoolean(cursor, "IsOperOpened", false);
                mbOperLogined = DBUtils.getStringToBoolean(cursor, "IsOperLogined", false);
                mbOssOpened = DBUtils.getStringToBoolean(cursor, "IsOpened", false);
                mbOssLogined = DBUtils.getStringToBoolean(cursor, "IsLogined", false);

                // Profile and first-run flag are loaded only when logged in; otherwise the
                // previously loaded profile is kept.
                if (mbOssLogined) {
                    mUserProfile.init(cursor);
                    mbFirstRun = DBUtils.getStringToBoolean(cursor, "IsFirstRun", false);
                    cursor.close();
                }
            }
        } catch ( Throwable e ) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        LogUtils.debug(TAG, "leave refreshStatus");
    }

    @Override
    public void init(Context ct)
    {
        // Uses no listener and turns on the profile observer.
        init(ct, null, true);
    }
    public void init(Context ct, IAuthenListener listener) 
    {
        init(ct, listener, true);
    }
    public void init(Context ct, IAuthenListener listener, boolean observe) 
    {
        try {
            // The singleton outlives its callers, so it keeps the application context rather than
            // the caller's context.
            mCT = ct.getApplicationContext();
            if (null != listener && !mListeners.contains(listener)) { 
                mListeners.add(listener);
            }

            refreshStatus();

            // When already logged in, only the listener passed here is told at once; otherwise the
            // receiver waits for the login broadcast and then tells every registered listener.
            if (mbOssLogined) {
                doAfterLogined(listener, false);
            } else {
                mReceiver.register(mCT);
            }
            // Registers the observer at most once, and watches descendant URIs as well because of
            // the true flag.
            if (observe && null == mObserver) {
                try {
                    // new Handler() needs a Looper on the calling thread; if it throws, mObserver
                    // stays null and a later init tries again.
                    mObserver = new UserProfileObserver(new Handler());
                    mCT.getContentResolver().registerContentObserver(mUserProfileUri, true, mObserver);
                }catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Normalizes the inner object into the HTTP result type: a String is parsed as JSON directly,
     * and any other object is serialized and then parsed. If this fails, the object is left as it
     * was.
     */
    private BesTVResult convertHttpResult(BesTVResult result)
    {
        String httpJson = "";
        try{
            if (null != result.getObj()) {
                Object obj = result.getObj();
                if (result.getObj() instanceof String) {
                    httpJson = (String)obj;
                } else {
                    httpJson = JsonUtils.ObjToJson(obj);
                }
                BesTVHttpResult httpRet = JsonUtils.ObjFromJson(httpJson, BesTVHttpResult.class);
                result.setObj(httpRet);
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same normalization for the result object, giving an AuthResult; on failure the original
     * object stays, and getAuthResult then returns null.
     */
    private BesTVResult convertAuthResult(BesTVResult result)
    {
        String authenJson = "";
        try{
            Object obj = result.getResultObj();
            if (result.getResultObj() instanceof String) {
                authenJson = (String)obj;
            } else {
                authenJson = JsonUtils.ObjToJson(obj);
            }
            AuthResult authRet = JsonUtils.ObjFromJson(authenJson, AuthResult.class);
            result.setResultObj(authRet);
        }catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public AuthResult getAuthResult(BesTVResult result)
    {
        AuthResult res = null;
        // Returns null unless the conversion produced an AuthResult, for example when the query
        // failed or the provider sent no result object.
        if (null != result && null != result.getResultObj() && result.getResultObj() instanceof AuthResult) {
            res = (AuthResult)result.getResultObj();
        }
        return res;
    }

    private BesTVResult doAuthen(Uri uri, Object param, long timeout) 
    {
        LogUtils.debug(TAG, "enter doAuthen");
        BesTVResult ret = new BesTVResult();
        Cursor cursor = null;
        String selection = null;
        String[] args = null;

        // Starts from an exception result, which is returned unchanged if the query throws or
        // gives no cursor.
        ret.setExceptionReturn();

        try{
            if (null != param) {
                selection = JsonUtils.ObjToJson(param);            
            }
            args = new String[1];
            // The timeout travels as a decimal string, so 5000 becomes "5000".
            args[0] = "" + timeout;
            // A null projection is passed; the provider reads the request from the JSON selection
            // and the timeout argument.
            cursor = mCT.getContentResolver().query(uri, null, selection, args, null);
            if (null != cursor) {
                cursor.moveToFirst();
                String json = cursor.getString(cursor.getColumnIndex(AuthenProxy.KEY_RESULT));
                ret = JsonUtils.ObjFromJson(json, BesTVResult.class);
                // Every authen response gets the HTTP conversion; doPsAuthen adds the AuthResult
                // conversion on top.
                ret = convertHttpResult(ret);
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        
        LogUtils.debug(TAG, "leave doAuthen");

        return ret;
    }

    private BesTVResult doPsAuthen(Uri uri, Object param, long timeout) 
    {
        // Used by the auth-authority calls, which need both the HTTP and the AuthResult
        // conversions.
        BesTVResult ret = doAuthen(uri, param, timeout);
        return convertAuthResult(ret);
    }

    private Cursor getUserProfileCursor() 
    {
        Cursor cursor = null;
        // Passed as the single selection argument of every profile query.
        String[] argsStrings = new String[]{"1"};
        cursor = mCT.getContentResolver().query(mUserProfileUri, null, null, argsStrings, null);
        return cursor;
    }

    @Override
    public UserProfile getUserProfile()
    {
        // Each call queries the provider before returning the cached profile object.
        refreshStatus();
        return mUserProfile;
    }

    public long getServerTime() {
        // Refreshes first; the time comes from the profile only if the user is logged in, since
        // otherwise the profile is not reloaded.
        refreshStatus();
        return mUserProfile.getSvrTime();
    }

    @Override
    public String getModuleService(String serviceCode) {
        String ret = null;
        Cursor cursor = null;
        try{
            Uri uri = Uri.parse(MODULE_SERVICE_URI);
            String[] projection = new String[1];
            // The service code goes in as the projection, and the answer comes back in the Result
            // column; null is returned when the query fails or gives no cursor.
            projection[0] = serviceCode;
            cursor = mCT.getContentResolver().query(uri, projection, null, null,
                null);
       
            if (null != cursor) {
                cursor.moveToFirst();
                ret = cursor.getString(cursor.getColumnIndex(KEY_RESULT));
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return ret;
    }

    public boolean isOssOpened()
    {
        LogUtils.debug(TAG, "call isOssOpened");
        // Each status getter calls refreshStatus first, so every call is a provider query.
        refreshStatus();
        LogUtils.debug(TAG, "isOssOpened : " + mbOssOpened);
        return mbOssOpened;
    }
    public boolean isOssLogined()
    {
        refreshStatus();
        return mbOssLogined;
    }
    public boolean isOperOpened()
    {
        refreshStatus();
        return mbOperOpened;
    }
    public boolean isOperLogined()
    {
        refreshStatus();
        return mbOperLogined;
    }

    /**
    *机卡绑授权开通
    */
    public BesTVResult ossOpen(Object param, long timeout) {
        // Account calls return the result with only the HTTP conversion; no AuthResult is
        // extracted.
        Uri uri = Uri.parse(OSS_OPEN_URI);
        return doAuthen(uri, param, timeout);
    }

    /**
    *机卡绑授权登陆
    */
    public BesTVResult ossLogin(Object param, long timeout) {
        Uri uri = Uri.parse(OSS_LOGIN_URI);
        return doAuthen(uri, param, timeout);
    }

    /**
    *运营商授权开通
    */
    public BesTVResult operOpen(Object param, long timeout) {
        Uri uri = Uri.parse(OPER_OPEN_URI);
        return doAuthen(uri, param, timeout);
    }

    /**
    *运营商授权登陆
    */
    public BesTVResult operLogin(Object param, long timeout) {
        Uri uri = Uri.parse(OPER_LOGIN_URI);
        return doAuthen(uri, param, timeout);
    }

    /**
    *机卡绑更换设备
    */
    public BesTVResult changeDevice(Object param, long timeout){
        Uri uri = Uri.parse(CHANGE_DEV_URI);
        return doAuthen(uri, param, timeout);
    }

    /**
    *修改用户密码
    */
    public BesTVResult changeUserPwd(Object param,long timeout){
        Uri uri = Uri.parse(CHANGE_PWD_URI);
        return doAuthen(uri, param, timeout);
    }

    /**
    *播放
    */
    @Override
    public AuthResult play(AuthParam param, long timeout)
    {
        Uri uri = Uri.parse(PLAY_URI);
        return getAuthResult(doPsAuthen(uri, param, timeout));
    }
    public String playEx(AuthParam param, long timeout)
    {
        // Returns an empty string when no AuthResult was decoded.
        String ret = "";
        AuthResult res = play(param, timeout);
        if (null != res) {
            ret = res.getPlayURL();
        }
        return ret;
    }

    /**
    *多码率查询
    */
    @Override
    public BesTVResult getPlayListRe(AuthParam param, long timeout){
        Uri uri = Uri.parse(GET_PLAY_LIST_URI);
        return doPsAuthen(uri, param, timeout);
    }
    @Override
    public AuthResult getPlayList(AuthParam param, long timeout)
    {
        return getAuthResult(getPlayListRe(param, timeout));
    }
    public List<String> getPlayListEx(AuthParam param, long timeout)
    {
        // Returns null when there is no result or the result has no URL list.
        List<String> ret = null;
        AuthResult res = getPlayList(param, timeout);
        if (null != res) {
            ret = res.getPlayURLs();
        }
        return ret;
    }

    /**
    *多码率查询
    */
    @Override
    public BesTVResult getM3UPlayListRe(AuthParam param, long timeout){
        Uri uri = Uri.parse(GET_M3U_PLAY_LIST_URI);
        return doPsAuthen(uri, param, timeout);
    }
    @Override
    public AuthResult getM3UPlayList(AuthParam param, long timeout)
    {
        return getAuthResult(getM3UPlayListRe(param, timeout));
    }
    public List<String> getM3UPlayListEx(AuthParam param, long timeout)
    {
        // Returns null when no result was decoded. When the URL list is missing or empty, it falls
        // back to a one-item list holding the single play URL, so a result with no list and URL
        // "u" gives ["u"].
        List<String> ret = null;
        AuthResult res = getM3UPlayList(param, timeout);
        if (null != res) {
            ret = res.getPlayURLs();
            if (null == ret) {
                ret = new ArrayList<String>();
            }
            if (0 == ret.size()) {
                ret.add(res.getPlayURL());
            }
        }
        return ret;
    }

    /**
    *本地鉴权
    */
    @Override
    public AuthResult localAuth(AuthParam param, long timeout){
        Uri uri = Uri.parse(LOCAL_AUTH_URI);
        // Goes through the full provider round trip like the other auth calls.
        return getAuthResult(doPsAuthen(uri, param, timeout));
    }

    /**
    *远程鉴权
    */
    @Override
    public BesTVResult authRe(AuthParam param, long timeout) {
        Uri uri = Uri.parse(AUTH_URI);
        return doPsAuthen(uri, param, timeout);
    }
    @Override
    public AuthResult auth(AuthParam param, long timeout)
    {
        return getAuthResult(authRe(param, timeout));
    }

    /**
    *订购
    */
    @Override
    public BesTVResult orderRe(AuthParam param, long timeout) {
        Uri uri = Uri.parse(ORDER_URI);
        return doPsAuthen(uri, param, timeout);
    }
    @Override
    public AuthResult order(AuthParam param, long timeout)
    {
        return getAuthResult(orderRe(param, timeout));
    }

    /**
    *获取产品列表
    */
    public AuthResult getProducts(AuthParam param, long timeout){
        Uri uri = Uri.parse(GET_PRODUCTS_URI);
        // Only the AuthResult view is offered here; no "Re" variant exists for this call.
        return getAuthResult(doPsAuthen(uri, param, timeout));
    }

    /**
    *订购记录查询
    */
    public BesTVResult getOrderRecordRe(AuthParam param, long timeout){
        Uri uri = Uri.parse(GET_ORDER_RECORD_URI);
        return doPsAuthen(uri, param, timeout);
    }
    public AuthResult getOrderRecord(AuthParam param, long timeout)
    {
        return getAuthResult(getOrderRecordRe(param, timeout));
    }

    /**
    *订购记录
    */
    public AuthResult getOrdersOfProducts(AuthParam param, long timeout){
        Uri uri = Uri.parse(GET_ORDERS_OF_PRODUCTS_URI);
        return getAuthResult(doPsAuthen(uri, param, timeout));
    }

    
    public BesTVResult operAuthRe(AuthParam param, long timeout){
        Uri uri = Uri.parse(OPER_AUTH_URI);
        // Same path as authRe but on the operator auth URI.
        return doPsAuthen(uri, param, timeout);
    }

    public AuthResult operAuth(AuthParam param, long timeout)
    {
        return getAuthResult(operAuthRe(param, timeout));
    }

    public BesTVResult operBatchAuthRe(AuthParam param, long timeout){
        Uri uri = Uri.parse(OPER_BATCH_AUTH_URI);
        // Batch form of operAuthRe, using its own URI.
        return doPsAuthen(uri, param, timeout);
    }
    public AuthResult operBatchAuth(AuthParam param, long timeout)
    {
        return getAuthResult(operBatchAuthRe(param, timeout));
    }

    /**
    *订购
    */
    public BesTVResult orderIntRe(AuthParam param,long timeout){
        Uri uri = Uri.parse(ORDER_INT_URI);
        // Same flow as orderRe on a separate URI.
        return doPsAuthen(uri, param, timeout);
    }
    public AuthResult orderInt(AuthParam param, long timeout)
    {
        return getAuthResult(orderIntRe(param, timeout));
    }

    /**
    *订阅
    */
    public BesTVResult subcribeRe(AuthParam param,long timeout){
        Uri uri = Uri.parse(SUBSCRIBE_URI);
        // The inner result reaches callers only through the AuthResult conversion in doPsAuthen.
        return doPsAuthen(uri, param, timeout);
    }
    public AuthResult subcribe(AuthParam param, long timeout)
    {
        return getAuthResult(subcribeRe(param, timeout));
    }

    /**
    *退订 
    */
    public BesTVResult unsubcribeRe(AuthParam param,long timeout){
        Uri uri = Uri.parse(UNSUBSCRIBE_URI);
        // Mirrors subcribeRe on the unsubscribe URI.
        return doPsAuthen(uri, param, timeout);
    }

    public AuthResult unsubcribe(AuthParam param, long timeout)
    {
        return getAuthResult(unsubcribeRe(param, timeout));
    }

    @Override
    public boolean isFirstRun() {
        // Returns the value cached by the last refreshStatus that saw a logged-in profile, with no
        // new query.
        return mbFirstRun;
    }
}
