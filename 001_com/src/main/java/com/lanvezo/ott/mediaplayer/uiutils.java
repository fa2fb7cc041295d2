/*
 * Static helpers that copy a bundled asset into a directory, read and rewrite simple key=value
 * text files, and get, set and remove entries in the private SharedPreferences file named by
 * PREFS_NAME. The preference helpers catch every Throwable, log it and fall back: the getters
 * return null or false, and the setters skip the write. The file helpers instead wrap any failure
 * in an IOException. In modifyIniFile a caller-supplied listener decides the new text of each
 * line.
 */
package com.lanvezo.ott.mediaplayer;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class uiutils {
	private static String TAG = "UI_UTILS";
	public static final String PREFS_NAME = "BesTVPrefsFile";

	/**
	 * Returns the number of bytes written, or 0 when the destination file already exists or any
	 * IOException occurs. A missing asset also gives 0, because the asset is opened before the
	 * existence check.
	 */
	public static int CopyAssetsToFiles(Context ct, String destPath, String fileName) {
		int ret = 0;
		InputStream in = null;
		OutputStream out = null;
		File outFile = null;
		byte[] buf = null;
		int len = 0;
		String fileSrcPath = "file:///android_asset/" + fileName;
		String fileDestPath = destPath + "/" + fileName;
		
		utils.LOGD(TAG, "enter CopyAssetsToFiles : Context = " + ct + ", fileName = " + fileName);
		utils.LOGD(TAG, "    copy file " + fileSrcPath + " to " + fileDestPath);
		
		try {
			in = ct.getAssets().open(fileName);
			outFile = new File(destPath, fileName);
			
			if (outFile.exists()) {
				utils.LOGD(TAG, "leave CopyAssetsToFiles, file " + fileDestPath + " exists.");
				return 0;
			}
			
			out = new FileOutputStream(outFile);

	        buf = new byte[1024];
	        // read returns -1 at end of stream; a 2500-byte asset is copied in chunks of 1024,
	        // 1024 and 452.
	        while ((len = in.read(buf)) > 0) {
	            out.write(buf, 0, len);
	            ret = ret + len;
	        }
	        out.close();
		} catch (IOException  e) {
			e.printStackTrace();
			utils.LOGD(TAG, "    IOException happened : e=" + e);
			ret = 0;
			// a partial copy would count as existing on the next call
			if (out != null) {
				try {
					out.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				outFile.delete();
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		utils.LOGD(TAG, "leave CopyAssetsToFiles : ret = " + ret);
		return ret;
	}

	/**
	 * Scans the whole file and keeps the last line that contains key anywhere in it. That line is
	 * returned from its '=' onward, so "port=8080" yields "=8080". Returns null when no line
	 * matches.
	 */
	public static String readKeyValue(String iniFilePath, String key) throws java.io.IOException {
		String strReadLine = null;
		String strRet = null;
		BufferedReader bufferedReader = null;
		
		try {
			bufferedReader = new BufferedReader(new FileReader(iniFilePath));

			while ((strReadLine = bufferedReader.readLine()) != null) {
				if (strReadLine.indexOf(key) >= 0) {
					strRet = strReadLine.substring(strReadLine.indexOf('=')); 
				}
			}

			bufferedReader.close();
			bufferedReader = null;

		} catch (Throwable e) {
			e.printStackTrace();
			throw new IOException(e);
		} finally {
			if (bufferedReader != null) {
				bufferedReader.close();
			}
		}

		return strRet;
	}
	
	/**
	 * Builds the whole new content in memory, ending each line with CRLF, and rewrites the file
	 * only if at least one line changed; only the first change is logged.
	 */
	public static void modifyIniFile(String ini, IModifiyIniFileListener listener) throws java.io.IOException {
		String fileContent = "";
		String strReadLine = null;
		String strWriteLine = null;
		BufferedReader bufferedReader = null;
		BufferedWriter bufferedWriter = null;
		boolean bModified = false;

		try {
			bufferedReader = new BufferedReader(new FileReader(ini));

			while ((strReadLine = bufferedReader.readLine()) != null) {
				if (listener != null) {
					strWriteLine = listener.modifyLine(strReadLine);
					
					if (strWriteLine.compareTo(strReadLine) != 0) {
						if (bModified == false) {
							bModified = true;
							utils.LOGD(TAG, "    modify : " + strReadLine + " -> " + strWriteLine);
						}
					}
				}
				
				fileContent = fileContent + strWriteLine + "\r\n";
			}
			
			bufferedReader.close();
			bufferedReader = null;
			
			if (bModified) { // need modify.
				utils.LOGD(TAG, "    modify file : " + ini);

				// Passing false truncates the file, so the buffered content replaces it entirely.
				bufferedWriter = new BufferedWriter(new FileWriter(ini, false));
				
				bufferedWriter.write(fileContent);
				bufferedWriter.flush();
				bufferedWriter.close();
				bufferedWriter = null;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw new IOException(e);
		} finally {
			if (bufferedReader != null) {
				bufferedReader.close();
			}
			
			if (bufferedWriter != null) {
				bufferedWriter.flush();
				bufferedWriter.close();
			}
		}
	}

	public static String getPreferenceKeyValue(Context ct, String key, String defValue) {
		utils.LOGD(TAG, "enter getPreferenceKeyValue(" + ct + ", " + key + ").");
		
		String ret = null;
		
		try {
			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, 0);
			ret = settings.getString(key, defValue);
		} catch (Throwable e) {
			e.printStackTrace();
			utils.LOGD(TAG, "    Exception happened : e=" + e);
		}		
		
		utils.LOGD(TAG, "leave getPreferenceKeyValue : ret = " + ret);
		return ret;
	}

	public static void setPreferenceKeyValue(Context ct, String key, String value) {
		utils.LOGD(TAG, "enter setPreferenceKeyValue(" + ct + ", " + key + ", " + value + ").");
		
		try {
		    SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, 0);
		    SharedPreferences.Editor editor = settings.edit();

		    editor.putString(key, value);
		    
		    // commit writes synchronously, so the change is stored by the time this method
		    // returns.
		    editor.commit();
		} catch (Throwable e) {
			e.printStackTrace();
			utils.LOGD(TAG, "    Exception happened : e=" + e);
		}		
		
		utils.LOGD(TAG, "leave setPreferenceKeyValue.");
	}

	public static boolean getPreferenceKeyBooleanValue(Context ct, String key, boolean defValue) {
		utils.LOGD(TAG, "enter getPreferenceKeyValue(" + ct + ", " + key + ").");
		
		// Stays false if reading throws, whatever defValue was passed.
		boolean ret = false;
		
		try {
			SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, 0);
			ret = settings.getBoolean(key, defValue);
		} catch (Throwable e) {
			e.printStackTrace();
			utils.LOGD(TAG, "    Exception happened : e=" + e);
		}		
		
		utils.LOGD(TAG, "leave getPreferenceKeyValue : ret = " + ret);
		return ret;
	}

	public static void setPreferenceKeyBooleanValue(Context ct, String key, boolean value) {
		utils.LOGD(TAG, "enter setPreferenceKeyValue(" + ct + ", " + key + ", " + value + ").");
		
		try {
		    SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, 0);
		    SharedPreferences.Editor editor = settings.edit();

		    editor.putBoolean(key, value);
		    
		    editor.commit();
		} catch (Throwable e) {
			e.printStackTrace();
			utils.LOGD(TAG, "    Exception happened : e=" + e);
		}		
		
		utils.LOGD(TAG, "leave setPreferenceKeyValue.");
	}

	public static void removePreferenceKey(Context ct, String key) {
		utils.LOGD(TAG, "enter removePreferenceKey(" + ct + ", " + key + ").");
		
		try {
		    SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, 0);
		    SharedPreferences.Editor editor = settings.edit();

		    editor.remove(key);
		    
		    editor.commit();
		} catch (Throwable e) {
			e.printStackTrace();
			utils.LOGD(TAG, "    Exception happened : e=" + e);
		}		
		
		utils.LOGD(TAG, "leave removePreferenceKey.");
	}

	public static void clearPrerence(Context ct) {
		utils.LOGD(TAG, "enter clearPrerence(" + ct + ").");
		
		try {
		    SharedPreferences settings = ct.getSharedPreferences(PREFS_NAME, 0);
		    SharedPreferences.Editor editor = settings.edit();

		    editor.clear();
		    
		    editor.commit();
		} catch (Throwable e) {
			e.printStackTrace();
			utils.LOGD(TAG, "    Exception happened : e=" + e);
		}		
		
		utils.LOGD(TAG, "leave clearPrerence.");
	}
	
    /**
     * The implementation returns the line to write; returning the input unchanged keeps that line
     * as it is.
     */
    public interface IModifiyIniFileListener {
    	public String modifyLine(String readLine);
    }
}
