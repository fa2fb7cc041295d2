/*
 * Reads single fields of the terminal profile returned by cs().getProfile(). Each getter fetches
 * the profile anew rather than sharing one, and casts the result object to Terminal. It returns
 * null when the result is missing or any step throws, since every failure is caught as Throwable
 * and only printed.
 */
package com.lanvezo.ott.framework.services;

import android.util.Log;

import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.aidl.Terminal;
import com.lanvezo.ott.framework.BesTVServicesMgr;

/**
 * 用户服务类
 */
public class UserService extends BaseService {
    private static final String TAG = "UserService";
    private static UserService mInstance = null;
    
    /**
     * Lazily built single instance; later calls return it and ignore their csMgr.
     */
    public static UserService getInstance(BesTVServicesMgr csMgr) {
        if (mInstance == null) {
            mInstance = new UserService(csMgr);
        }
        
        return mInstance;        
    }
    
    protected UserService(BesTVServicesMgr csMgr) {
        super(csMgr);
    }
    
    public String getUserID() {
        Log.d(TAG, "enter getUserID");
        String result = null;
        
        try {
            // A null cs() throws a NullPointerException here, which is caught below, so the method
            // returns null.
            OttResult or = cs().getProfile();
            
            if (or != null) {
                Terminal cresult = (Terminal) or.getObj();
                // If the result object is null, this dereference throws and is caught, again
                // giving null.
                result = cresult.getUserID();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        Log.d(TAG, "leave getUserID, return " + result);
        return result;
    }
    
    public String getUserGroup() {
        Log.d(TAG, "enter getUserGroup");
        String result = null;
        
        try {
            OttResult or = cs().getProfile();
            
            if (or != null) {
                Terminal cresult = (Terminal) or.getObj();
                result = cresult.getUserGroup();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        Log.d(TAG, "leave getUserGroup, return " + result);
        return result;        
    }
    
    public String getUserToken() {
        Log.d(TAG, "enter getUserToken");
        String result = null;
        
        try {
            OttResult or = cs().getProfile();
            
            if (or != null) {
                Terminal cresult = (Terminal) or.getObj();
                // A null token from the profile is returned as is, and the log line below then
                // shows "null".
                result = cresult.getUserToken();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        // the token itself is not written to the log
        Log.d(TAG, "leave getUserToken, return " + (result == null ? "null" : "<token>"));
        return result;        
    }
    
    /**
     * Same fetch, cast and catch steps as getUserGroup(), returning the value of Terminal's
     * getUserGroup2().
     */
    public String getUserGroup2() {
        Log.d(TAG, "enter getUserGroup2");
        String result = null;
        
        try {
            OttResult or = cs().getProfile();
            
            if (or != null) {
                Terminal cresult = (Terminal) or.getObj();
                result = cresult.getUserGroup2();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        Log.d(TAG, "leave getUserGroup, return " + result);
        return result;        
    }
}
