/*
 * Holds the outcome of a service call as two status codes, a message, the raw HTTP result and a
 * parsed data object. convert fills it from a BesTVHttpResult, each set...Return method stamps a
 * fixed status code, and isSuccessed tests only retCode. getHttpResult and getHttpResponse read
 * the stored HTTP result back, whether it is held as an object or as its JSON text.
 */
package com.lanvezo.ott.beans;

import com.lanvezo.ott.utils.JsonUtils;

import org.json.JSONObject;

public class BesTVResult {
	private int retCode = -1;
	private int resultCode = -1;
	private String resultMsg = "";
	private Object obj = null;
	private Object resultObj = null;
	
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
	public Object getResultObj() {
		return resultObj;
	}
	public void setResultObj(Object resultObj) {
		this.resultObj = resultObj;
	}

	/**
	 * retCode keeps the HTTP-level code. resultCode and resultMsg are replaced by the JSON
	 * envelope's values only when that code is 0 or -98. For example, HTTP code 0 with JSON
	 * retCode 5 gives retCode 0 and resultCode 5, so isSuccessed still returns true. If the
	 * attribute copy fails, the error is only printed, and dataObj is stored as resultObj anyway.
	 */
	public void convert(BesTVHttpResult httpResult, Object dataObj){
		if (null!=httpResult) {
			setRetCode(httpResult.getResultCode());
			setResultCode(httpResult.getResultCode());
			setResultMsg(httpResult.getResultMsg());
			setObj(httpResult);
			
			if (-98 == this.retCode || 0==this.retCode) {
				JsonResult jsonResult = httpResult.getJsonResult();
				if (null!=jsonResult) {
					setResultCode(jsonResult.getRetCode());
					setResultMsg(jsonResult.getRetMsg());		
					if (null!=dataObj) {
						try{
							JSONObject json = (JSONObject)jsonResult.getObj();
							JsonUtils.attributeCopy(json, dataObj);
						} catch (Throwable e) {
							e.printStackTrace();
						}
						setResultObj(dataObj);
					}
				}
			} 			
		} else {
			setHttpFailedReturn();
		}
	}
	
	/**
	 * Returns null when obj is neither a BesTVHttpResult nor a String. A String is parsed as JSON
	 * into a new BesTVHttpResult.
	 */
	public BesTVHttpResult getHttpResult() {
		Object obj = getObj();
		BesTVHttpResult httpResult = null;
		if (obj instanceof BesTVHttpResult) {
			httpResult = (BesTVHttpResult) obj;
		} else if (obj instanceof String) {
			String data = (String) obj;
			httpResult = JsonUtils.ObjFromJson(data, BesTVHttpResult.class);
		}
		return httpResult;
	}
	
	/**
	 * Yields the raw response body only when the HTTP result's obj is a String; otherwise it
	 * returns null.
	 */
	public String getHttpResponse() {
		String result = null;
		
		BesTVHttpResult httpResult = getHttpResult();
		if(null != httpResult && null != httpResult.getObj() && httpResult.getObj() instanceof String){
			result = (String) httpResult.getObj();
		}
		
		return result;
	}

	/**
	 * Leaves resultMsg as it was, unlike the other status setters, which each set both codes and a
	 * message.
	 */
	public void setSuccessReturn(){
		retCode = 0;
		resultCode = retCode;
	}
	
	public void setFailedReturn(){
		retCode = -1;
		resultCode = retCode;
		resultMsg = "处理错误";
	}

	public void setTimeoutReturn(){
		retCode = -91;
		resultCode = retCode;
		resultMsg = "超时";
	}
	
	public void setParamErrReturn(){
		retCode = -90;
		resultCode = retCode;
		resultMsg = "请求参数出错";
	}
	
	public void setExceptionReturn(){
		retCode = -99;
		resultCode = retCode;
		resultMsg = "处理异常";
	}
	
	public void setHttpCanNotConnectReturn(){
		retCode = -92;
		resultCode = retCode;
		resultMsg = "连接不到服务器";
	}
	
	public void setHttpFailedReturn(){
		retCode = -1;
		resultCode = retCode;
		resultMsg = "服务请求失败";
	}
	
	public void setHttpTimeoutReturn(){
		retCode = -94;
		resultCode = retCode;
		resultMsg = "服务请求超时";
	}
	
	public void setHttpExceptionReturn(){
		retCode = -95;
		resultCode = retCode;
		resultMsg = "服务请求异常";
	}
	
	public boolean isSuccessed(){
		if (0==this.retCode) {
			return true;
		} else {
			return false;
		}
	}

}
