/*
 * Static checks for null or empty strings, lists and maps, a 1-based list pager, and two fallbacks
 * that return a default for missing or unparseable text. The string checks trim first, so text
 * made only of spaces counts as empty, and the collection checks treat size zero the same as null.
 */
package com.lanvezo.ott.util;

import java.util.List;
import java.util.Map;

/**
 * 通用方法
 */
public class CommonTool {

    /**
     * 检查是否null
     *
     * @param str
     * @return boolean
     */
    public static boolean isNull(final String str) {
        boolean result = false;
        // A string such as "  " trims to "" and so counts as null here; isNotNull below returns
        // the exact negation.
        if (str == null || "".equals(str.trim())) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 检查是否非null
     *
     * @param str
     * @return boolean
     */
    public static boolean isNotNull(final String str) {
        boolean result = true;
        if (str == null || "".equals(str.trim())) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }
    
    
    @SuppressWarnings("rawtypes")
	public static boolean isNotNull(final Map map) {
		boolean result = true;
		if (map == null || map.size()==0) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}
	

    /**
     * 检查是否null
     *
     * @param list
     * @return boolean
     */
    public static boolean isNull(final List list) {
        boolean result = false;
        if (list == null || list.size() == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 检查是否null
     *
     * @param map
     * @return boolean
     */
    @SuppressWarnings("rawtypes")
    public static boolean isNull(final Map map) {
        boolean result = false;
        if (map == null || map.size() == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 分割List
     *
     * @param list
     * @param pageIndex
     * @param pageSize
     * @return List
     */
    @SuppressWarnings("rawtypes")
    public static List sliceList(final List list, final int pageIndex, final int pageSize) {
        // Pages are 1-based, so pageIndex 0 gives null. A null or empty list also gives null, not
        // an empty list.
        if (isNull(list) || pageIndex == 0) {
            return null;
        }
        //formula:(PageIndex-1)*PageSize+PageSize(numberOfItems) 
        final int start = (pageIndex - 1) * pageSize;
        // Example: with 25 items, pageSize 10 and pageIndex 3, start is 20 and end is 30, which is
        // clipped to 25, so the last 5 items come back. With pageIndex 4, start is 30, past the
        // end, so the result is null.
        int end = start + pageSize;
        final int count = list.size();
        if (start >= count) {
            return null;
        } else if (end > list.size()) {
            end = list.size();
        }

        // subList returns a view backed by the given list, so changes to one show through the
        // other.
        return list.subList(start, end);
    }
    
    /**
     * 如果cautionStr为null、空或"null",返回defaultStr.
     * @param cautionStr
     * @param defaultStr
     * @return
     */
    public static String checkNull(String cautionStr, String defaultStr){
    	// Besides null and blank, the literal text "null" after trimming counts as missing, so "
    	// null " returns defaultStr.
    	if(cautionStr == null || "".equals(cautionStr.trim()) || "null".equals(cautionStr.trim())){
    		return defaultStr;
    	}else{
    		return cautionStr;
    	}
    }
    
	 /**
     * 如果str为null或无法解析为整数,返回defaultValue.
     * @param str
     * @param defaultValue
     * @return
     */
    public static int checkNull(String str, int defaultValue){
    	if(str==null){
    		return defaultValue;
    	}
    	int integer = defaultValue;
    	try{
    		// parseInt neither trims nor accepts extra characters, so " 12" or "12a" fall back to
    		// defaultValue; the exception is swallowed and integer keeps the default.
    		integer = Integer.parseInt(str);
    	}catch (Exception e) {
		}
    	return integer;
    }
    
}
