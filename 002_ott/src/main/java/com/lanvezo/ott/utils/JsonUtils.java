/*
 * Wraps Gson and org.json for the app's JSON work. The Gson methods turn JSON text into objects
 * and back, and the JSONObject overloads convert to text first with toString. The org.json readers
 * fetch one key and fall back to a default value or null, logging the failure through LogUtils
 * instead of throwing. checkJsonValid turns a reply shaped as Response, Header (RC, RM) and an
 * optional Body into a JsonResult. attributeCopy fills an object's fields from capitalised keys by
 * calling its setters.
 */
package com.lanvezo.ott.utils;

import com.lanvezo.ott.beans.JsonResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class JsonUtils {
	private final static String TAG = "JsonUtils";
	private final static String SET_HEAD = "set";

	/**
	 * 创建统一的Gson工具来解析Json格式
	 * @return Gson对象
	 */
	private static Gson createGson() {
		return new GsonBuilder().create();
	}

	/**
	 * 首字母大写
	 * @param arg
	 * @return
	 */
	private static String firstUpperCase(String arg) {
		return Character.toUpperCase(arg.charAt(0)) + arg.substring(1);
	}
	
	/**
	 * 配合json解析
	 * 采用反射机制，将JsonObject里面的属性，拷贝到desc的属性中去。
	 * 前提是desc的方法不是自己写的，是eclipse根据属性产生的。这样才能保证跟json首字母大写相匹配
	 * @param jsonObject 被拷贝值的对象
	 * @param desc 从源中拷贝值的目标对象
	 */
	public static void attributeCopy(JSONObject jsonObject, Object desc){
		Class descClass = desc.getClass();
		// Only fields declared on desc's own class are seen, not inherited ones. For a field
		// userName, the key read is UserName and the setter looked up is setUserName, taking
		// exactly the field's type.
		Field[] descFields = descClass.getDeclaredFields();
		if (null != descFields){
			for(Field field : descFields){
				String name = firstUpperCase(field.getName());
				// opt gives null for a missing key, so that field is skipped. A JSON null arrives
				// as JSONObject.NULL, which is not null, so it is handed to the setter.
				Object value = jsonObject.opt(name);
				
				try {
					if (null != value){
						// A missing setter, or a value the setter can't take, throws; the catch
						// logs it at debug level and the loop goes on with the next field.
						Method setMethod = descClass.getDeclaredMethod(SET_HEAD + name, field.getType());
						setMethod.invoke(desc, value);
					}
				} catch (Exception e) {
					LogUtils.debug(TAG, "auto set value fail.name="+name + "  type="+field.getType() + "  value="+value + 
							"  object="+value.getClass());
				}
			}
		}
		
	}
	
	/**
	 * 配合json解析
	 * @param json 原始的json对象
	 * @param classOfT 需要转换的类型
	 * @return 根据类型转换后的新的json对象（整理过）
	 */
	public static <T> T ObjFromJson(JSONObject json,Class<T> classOfT){
		return ObjFromJson(json.toString(), classOfT);
	}
	
	/**
	 * 配合json解析
	 * @param json 原始的json对象
	 * @param classOfT 需要转换的类型
	 * @return 根据类型转换后的新的json对象（整理过）
	 */
	public static <T> T ObjFromJson(String json,Class<T> classOfT){
		T ret = null;
		Gson gson = createGson();
		ret = gson.fromJson(json, classOfT);
	    // For a primitive target such as int.class, Gson returns an Integer, which int.class.cast
	    // would reject; wrapping to Integer.class first lets the cast pass. Malformed JSON throws
	    // Gson's exception to the caller.
	    return Primitives.wrap(classOfT).cast(ret);
	}
	
	/**
	 * 配合json解析
	 * @param json 原始的json对象
	 * @param type 需要转换的类型
	 * @return 根据类型转换后的新的json对象（整理过）
	 */
	public static Object ObjFromJson(JSONObject json,Type type){
		return ObjFromJson(json.toString(), type);
	}

    /**
     * json数组转字符串
     * @param jsonArrayList 数组
     */
    public static<T> String ObjToJsonArray(List<T> jsonArrayList) {
        Gson gson = createGson();
        // Because T is erased, the elements are written according to their runtime classes.
        JsonElement element = gson.toJsonTree(jsonArrayList, new TypeToken<List<T>>() {
        }.getType());

        // A null list becomes JsonNull rather than an array and ends here in
        // TypeNotPresentException; an empty list gives [].
        if (!element.isJsonArray()) {

            throw new  TypeNotPresentException("JsonArray", null);
        }
        JsonArray jsonArray = element.getAsJsonArray();
        return jsonArray.toString();
    }

	/**
	 * 配合json解析
	 * @param json 原始的json对象
	 * @param type 需要转换的类型
	 * @return 根据类型转换后的新的json对象（整理过）
	 */
	public static Object ObjFromJson(String json,Type type){
		Object ret = null;
		Gson gson = createGson();
		// No cast is made, so the caller casts the returned Object; a Type taken from a TypeToken
		// keeps generic arguments such as List<String>.
		ret = gson.fromJson(json, type);
	    return ret;
	}
	
	/**
	 * 配合json解析
	 * @param obj 原始的对象
	 * @return 对应的json字符串
	 */
	public static String ObjToJson(Object obj){
		String ret = null;
		Gson gson = createGson();
		ret = gson.toJson(obj);
	    return ret;
	}
	
	/**
	 * 配合json解析
	 * @param obj 原始对象
	 * @param key 关键字
	 * @param defValue 没有收到值时的默认值
	 * @return 返回字符串
	 */
	public static String getJsonString(JSONObject obj, String key, String defValue){
		String ret = defValue;
    	try{
    		ret=obj.getString(key);
    	}catch(Throwable e){
    		LogUtils.debug(TAG, "Fail to getJsonString , because of " + e.toString());
    	}
    	return ret;
	}
	
	/**
	 * 获取json对象
	 * @param src json对象
	 * @param objStr key值
	 * @return null或者json对象
	 */
    public static JSONObject getJSONObjectSafty(JSONObject src, String objStr){
    	JSONObject ret = null;
    	try{
    		ret = src.getJSONObject(objStr);    		
    	}catch(Throwable e){
    		LogUtils.debug(TAG, "Fail to getJSONObjectSafty, because of " + e.toString());
    	}
    	return ret;
    }
    
    /**
     * 配合json解析
     * 检查json字符串是否合法，检查回传码
     * @return 返回标准格式的http回传结果
     */
    public static JsonResult checkJsonValid(String str){
    	JsonResult result = new JsonResult();
    	try{
    		// The flags show how far parsing got: valid once the text parses, completed once
    		// Response and its Header exist, and retOK once RC is zero or more, e.g. RC 0 but not
    		// RC -2.
    		JSONObject jsonObject = new JSONObject(str);
    		result.setValid(true);
    		JSONObject  responseObj   = jsonObject.getJSONObject("Response");
    		JSONObject  headerObj     = responseObj.getJSONObject("Header");
    		// Body is optional; without it obj ends up null, but the reply still counts as
    		// completed.
    		JSONObject  bodyObj       = getJSONObjectSafty(responseObj, "Body");
    		result.setCompleted(true);
    		
    		if (null!=headerObj){
        		result.setRetCode(headerObj.getInt("RC"));
        		result.setRetMsg(headerObj.getString("RM"));
        		if (result.getRetCode() >= 0 ){
        			result.setRetOK(true);
        		}
        		result.setObj(bodyObj);
        	}
    	}catch(Throwable e){
    		LogUtils.error(TAG, e);
    		// Flags set before the failure stay set. Valid JSON without Response ends valid but
    		// not completed, and a Header without RC ends completed with retCode -1.
    		result.setRetCode(-1);
    		result.setRetMsg(e.toString());
    	}
    	
    	return result;
    }
    
    /**
     * 配合json解析
     * @param obj 原始json对象
     * @param key 关键字
     * @param defValue 没有收到值的默认值
     * @return 获取到的值
     */
    public static int getJsonInt(JSONObject obj, String key, int defValue){
    	int ret = defValue;
    	try{
    		// A null obj, a missing key or a value that can't be read as an int keeps defValue.
    		ret=obj.getInt(key);
    	}catch(Throwable e){
    		LogUtils.debug(TAG, "Fail to getJsonInt , because of " + e.toString());
    	}
    	return ret;
    }

}
