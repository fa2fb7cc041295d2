/*
 * Groups app helpers: checking and copying files from the assets folder, reading and writing
 * string, long and boolean preferences, and starting an activity from an "action:param:activityId"
 * string. The six preference methods all use the one preferences file named by PREFS_NAME, so
 * values written by a setter are read back by the matching getter. Each method catches its own
 * failures. Getters then return the caller's default, and uriForward returns -1.
 */
package com.lanvezo.ott.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class uiutils
{
	private static String TAG = "UI_UTILS";
	/**
	 * Changing this name makes every preference method use a different file, so values already
	 * stored are no longer seen.
	 */
	public static final String PREFS_NAME = "BesTVPrefsFile";
	
	public static boolean isAssetsFileExist( Context ct, String fileName )
	{
		// Becomes true only when the asset opens. Any exception, including a missing file, leaves
		// it false.
		boolean ret = false;
		
		try
		{
			InputStream in = ct.getAssets().open(fileName);
			if( null != in )
			{
				ret = true;
				in.close();
			}
		}
		catch( IOException e )
		{
			
		}catch( Throwable e )
		{
			
		}
		
		LogUtils.debug(TAG, "isAssetsFileExist(" + fileName + ") return " + ret);
		return ret;
	}
	
	/**
	 * @return return the size copied
	 */
	public static int CopyAssetsToFiles( Context ct, String destPath, String fileName, boolean cover )
	{
		int ret = 0;
		InputStream in  = null;
		OutputStream out = null;
		File outFile = null;
		byte[] buf = null;
		int len = 0;
		
		// Used only in the log line below; the copy reads through the AssetManager.
		String fileSrcPath = "file:///android_asset/" + fileName;		
		String fileDestPath = destPath + "/" + fileName;
		
		LogUtils.debug(TAG, "enter CopyAssetsToFiles : Context = " + ct + ", fileName = " + fileName );
		LogUtils.debug(TAG, "    copy file " + fileSrcPath + " to " + fileDestPath);
		try
		{
			in = ct.getAssets().open(fileName);
			// The target is destPath/fileName. If destPath does not exist, FileOutputStream throws
			// an IOException, which is handled below.
			outFile = new File( destPath, fileName );
			// An existing file is overwritten only when cover is true. Otherwise 0 is returned,
			// the same value as for an empty asset or an early failure.
			if( !outFile.exists() || (outFile.exists() && cover) )
			{
				out = new FileOutputStream( outFile );
				buf = new byte[1024];
				// Copies in 1024-byte chunks and adds each chunk to ret. For example, a 2500-byte
				// asset is read as 1024 + 1024 + 452, giving 2500.
				while ((len = in.read(buf)) > 0)
				{
					out.write(buf, 0, len);
					ret += len;
				}
				
				in.close();
				out.close();
			}
			else
			{
				LogUtils.debug(TAG, "leave CopyAssetsToFiles, file " + fileDestPath + " exists.");
				in.close();
				return 0;
			}
		}
		catch( IOException e )
		{
			// ret still holds the bytes written before the failure, and that count is returned.
			LogUtils.debug(TAG, "Fail to CopyAssetsToFiles, becase of : " + e.toString() );
			try
			{
				if( null != out )
				{
					out.close();
				}
				if( null != in )
				{
					in.close();
				}
			}
			catch( IOException ex )
			{
			}
		}
		
		LogUtils.debug(TAG, "leave CopyAssetsToFiles : ret = " + ret );
		return ret;
	}
	
	
	public static String getPreferenceKeyValue( Context ct, String key, String defValue )
	{
		LogUtils.debug(TAG, "enter getPreferenceKeyValue(" + ct + ", " + key + ")." );
		
		String ret = defValue;
		
		try
		{
			// All getters and setters here share the PREFS_NAME file.
			SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	        // If the key holds a value of another type, getString throws ClassCastException. The
	        // Throwable catch then returns defValue.
	        ret = settings.getString(key, defValue);
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
        
        LogUtils.debug(TAG, "leave getPreferenceKeyValue : ret = " + ret );
        
        return ret;
	}
	
	public static void setPreferenceKeyValue( Context ct, String key, String value )
	{
		LogUtils.debug(TAG, "enter setPreferenceKeyValue(" + ct + ", " + key + ", " + value + ")." );
		
		try
		{
			SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(key, value);
			// commit writes synchronously and returns a success flag, which is ignored here.
			editor.commit();
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
        
        LogUtils.debug(TAG, "leave setPreferenceKeyValue." );
	}
	
	public static long getPreferenceKeyLongValue( Context ct, String key, long defValue )
	{
		LogUtils.debug(TAG, "enter getPreferenceKeyLongValue(" + ct + ", " + key + ")." );
		
		long ret = defValue;
		
		try
		{
			SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	        // As with the string getter, a key stored with another type ends in defValue through
	        // the catch.
	        ret = settings.getLong(key, defValue);
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
        
        LogUtils.debug(TAG, "leave getPreferenceKeyLongValue : ret = " + ret );
        
        return ret;
	}
	
	public static void setPreferenceKeyLongValue( Context ct, String key, long value )
	{
		LogUtils.debug(TAG, "enter setPreferenceKeyLongValue(" + ct + ", " + key + ", " + value + ")." );
		
		try
		{
			SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong(key, value);
			editor.commit();
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
        
        LogUtils.debug(TAG, "leave setPreferenceKeyLongValue." );
	}
	
	public static boolean getPreferenceKeyBooleanValue( Context ct, String key, boolean defValue )
	{
		LogUtils.debug(TAG, "enter getPreferenceKeyBooleanValue(" + ct + ", " + key + ")." );
		
		boolean ret = defValue;
		
		try
		{
			SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	        // Returns defValue both when the key is absent and when it holds a non-boolean value.
	        ret = settings.getBoolean(key, defValue);
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
        
        LogUtils.debug(TAG, "leave getPreferenceKeyBooleanValue : ret = " + ret );
        
        return ret;
	}
	
	public static void setPreferenceKeyBooleanValue( Context ct, String key, boolean value )
	{
		LogUtils.debug(TAG, "enter setPreferenceKeyBooleanValue(" + ct + ", " + key + ", " + value + ")." );
		
		try
		{
			SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
        
        LogUtils.debug(TAG, "leave setPreferenceKeyBooleanValue." );
	}
	
	/**
	 * Splits uri on ':' into action, param and activityId, sends the last two as string extras,
	 * and returns 0 once startActivity returns. For example, "A:42:7" gives action "A", param "42"
	 * and activityId "7". For "A:42", activityId stays null, and parts after the third are
	 * ignored.
	 */
	public static int uriForward(Context ct, String uri) {
		LogUtils.debug(TAG, "uriForward :" + uri);
		String actionName = null;
		String param = null;
		String activityId = null;
		int ret=-1;
		if (StringUtils.isNull(uri)||(null==ct)) {
			LogUtils.error(TAG, "the uri is null or empty");
			return ret;
		}
		String[] ss = uri.split(":");
		// split drops trailing empty parts, so ":::" gives an empty array. actionName then stays
		// null and -1 is returned.
		if (null != ss && ss.length > 0) {
			if (ss.length > 2) {
				activityId = ss[2];
			}
			if (ss.length > 1) {
				param = ss[1];
			}
			if (ss.length > 0) {
				actionName = ss[0];
			}
		} else {
			LogUtils.error(TAG, "the uri is null or empty");
		}

		if (StringUtils.isNull(actionName)) {
			LogUtils.error(TAG, "the uri actionName is null or empty");
			return ret;
		}

		try {
			LogUtils.debug(TAG, "the uri detail is: actionName=" + actionName
					+ ",param=" + param + ",activityId=" + activityId);
			Intent intent = new Intent();
			intent.setAction(actionName);
			intent.putExtra("param", param);
			intent.putExtra("activityId", activityId);
			// Needed because ct may not be an Activity, and starting an activity from another
			// context without this flag throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ct.startActivity(intent);
			ret=0;
		} catch (Exception e) {
			LogUtils.error(TAG, "start activity fail , actionName is ="
					+ actionName);
			e.printStackTrace();
		}

		return ret;
	}
}
