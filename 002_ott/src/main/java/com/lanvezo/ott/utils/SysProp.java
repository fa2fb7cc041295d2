/*
 * Gives reflective access to android.os.SystemProperties. The static block scans the class's
 * public methods once and caches one Method for each of get, get with default, getInt, getLong,
 * getBoolean and set. Each public wrapper invokes its cached Method with a null receiver, as for a
 * static call. It returns the caller's default, or does nothing for set, when the method was not
 * found or the call throws one of the caught reflection exceptions.
 */
package com.lanvezo.ott.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SysProp {
	/**
	 * Each field stays null when the class or the matching method is not found. Every wrapper
	 * checks for this before invoking.
	 */
	private static Method sysPropGet = null;
	private static Method sysPropGetDef = null;
	private static Method sysPropGetInt = null;
	private static Method sysPropGetLong = null;
	private static Method sysPropGetBoolean = null;
	private static Method sysPropSet = null;

	static {
		try
		{
			// If the class is missing, the exception is only printed. Every getter then returns
			// its default and set has no effect.
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method[] methods = systemPropertiesClass.getMethods();
			for (Method method : methods) {
				String name = method.getName();
				Class[] paramTypes = method.getParameterTypes();
				// The two get overloads are told apart by parameter count. The other names are
				// matched by name alone, so if several overloads share a name, the last one in
				// getMethods order is kept.
				if (name.equals("get") && paramTypes.length == 1) {
					sysPropGet = method;
				} else if (name.equals("get") && paramTypes.length == 2) {
					sysPropGetDef = method;
				} else if (name.equals("getInt")) {
					sysPropGetInt = method;
				} else if (name.equals("getLong")) {
					sysPropGetLong = method;
				} else if (name.equals("getBoolean")) {
					sysPropGetBoolean = method;
				} else if (name.equals("set")) {
					sysPropSet = method;
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}


	public static String get(String name) {
		// Without a caller default, an empty string is returned on any failure.
		String default_value = "";
		try {
			if (sysPropGet == null) return default_value;
			return (String) sysPropGet.invoke(null, name);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return default_value;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return default_value;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return default_value;
		}
	}

	public static String get(String name, String default_value) {
		try {
			if (sysPropGetDef == null) return default_value;
			return (String) sysPropGetDef.invoke(null, name, default_value);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return default_value;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return default_value;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return default_value;
		}
	}

	public static int getInt(String name, int default_value) {
		try {
			if (sysPropGetInt == null) return default_value;
			// default_value is boxed to pass through invoke, and the returned Object is cast back
			// and unboxed. getLong and getBoolean do the same.
			return (Integer) sysPropGetInt.invoke(null, name, default_value);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return default_value;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return default_value;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return default_value;
		}
	}

	public static long getLong(String name, long default_value) {
		try {
			if (sysPropGetLong == null) return default_value;
			return (Long) sysPropGetLong.invoke(null, name, default_value);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return default_value;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return default_value;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return default_value;
		}
	}

	public static boolean getBoolean(String name, boolean default_value) {
		try {
			if (sysPropGetBoolean == null) {
				return default_value;
			}
			return (Boolean) sysPropGetBoolean.invoke(null, name, default_value);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return default_value;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return default_value;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return default_value;
		}
	}

	public static void set(String name, String value) {
		try {
			// A missing set method gives no error; the call is silently skipped.
			if (sysPropSet != null) sysPropSet.invoke(null, name, value);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
