/*
 * Finds storage mount paths. The internal path comes from Environment. The external SD path comes
 * from a reflective call to Environment.getExternalStorage2Directory, and it is kept only if the
 * output of "df" contains it. USB paths come from filtering the lines of /proc/mounts. getUsbDir
 * returns the first USB path, or null when there is none.
 */
package com.lanvezo.ott.utils;

import android.os.Environment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
	private static final String KEY_WORD_VOLD = "vold";
	private static final String KEY_WORD_SDCARD = "sdcard";
	private static final String KEY_WORD_USB_1 = "sd";
	private static final String KEY_WORD_USB_2 = "usb";
	private static final String KEY_WORD_EMULATED = "emulated";

	private static final String TAG = "StorageUtils";

	/**
	 * 获取内置 SD 卡路径
	 */
	public static String getSDCardDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 获取外置 SD 卡路径
	 * 
	 * @return 应该就一条记录或空
	 */
	public static String getExternalSDCardDirectory() {
		String sdPath = "";
		
	    try {
	    	Environment environment = new Environment();
			Class environmentClass = environment.getClass();
			Method method = environmentClass.getDeclaredMethod("getExternalStorage2Directory");
			File file = (File) method.invoke(environmentClass);
	        // If the method is absent or the call throws, the catch blocks leave sdPath empty. The
	        // result is then empty whatever df reports.
	        sdPath = file.getAbsolutePath();
	        LogUtils.debug(TAG, "sdPath : " + sdPath);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    String df = CommandUtils.doExec("df");
	    // A path that is found is dropped when df gives no output or does not list it as mounted.
	    if(df == null || df.trim().equals("") || !df.contains(sdPath)){
	    	sdPath = "";
	    }
	    
	    return sdPath;
	}

	/**
	 * 获取所有已挂载的USB路径，不存在时返回空列表
	 */
	public static List<String> getUsbDirectory() {
		List<String> uPath = new ArrayList<String>();
		String cat = CommandUtils.doExec("cat /proc/mounts");
		String[] array = cat.split("\n");
		for (String line : array) {
			// A line is kept when it contains "vold" and not "emulated", and either contains "sd"
			// without "sdcard" or contains "usb". A line with "usb" passes even if it also
			// contains "sdcard".
			if (line.contains(KEY_WORD_VOLD)
					&& !line.contains(KEY_WORD_EMULATED)
					&& (line.contains(KEY_WORD_USB_1) && !line.contains(KEY_WORD_SDCARD) || line
							.contains(KEY_WORD_USB_2))) {
				// A /proc/mounts line starts with the device and then the mount point, separated
				// by spaces. Cutting after the first space and up to the next space leaves the
				// mount point.
				line = line.substring(line.indexOf(" ") + 1);
				String path = line.substring(0, line.indexOf(" "));
				if (path != null && !path.trim().equals("")) {
					LogUtils.debug(TAG, "uPath : " + path);
					uPath.add(path);
				}
			}
		}
		return uPath;
	}
	
    public static String getUsbDir()
    {
        String ret  = null;
        
        try{
            // When no USB path is found, get(0) throws, the error is swallowed and null is
            // returned.
            ret = getUsbDirectory().get(0);
        }
        catch(Throwable e )
        {
        }
        
        return  ret;
	}
}
