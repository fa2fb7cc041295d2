/*
 * A plain holder with getters and setters and no logic of its own, so each field keeps its initial
 * value until a caller sets it.
 */
package com.lanvezo.ott.beans;

/**
 * Result of one HTTP request: the HTTP-layer code and message, the raw reply in obj, the checked
 * JSON of the reply, and the request's URL, parameters and times.
 */
public class BesTVHttpResult {
	/**
	 * Starts at -1 and stays there when no caller sets a code.
	 */
	private int resultCode = -1;
	private String resultMsg = "";
	private Object obj = null;
	/**
	 * null until a caller stores the checked JSON, so readers of getJsonResult must allow for
	 * null.
	 */
	private JsonResult jsonResult = null;
	private int statusCode = 0;
	private String requestUrl = "";
	private String requestParam = "";
	/**
	 * Both times start at 0, so a duration taken as reponseTime minus requestTime only means
	 * something when both were set; with requestTime left at 0 it gives the raw reply time.
	 */
	private long requestTime = 0;
	private long reponseTime = 0;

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
	public JsonResult getJsonResult() {
		return jsonResult;
	}
	public void setJsonResult(JsonResult jsonResult) {
		this.jsonResult = jsonResult;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public String getRequestUrl() {
		return requestUrl;
	}
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
	public String getRequestParam() {
		return requestParam;
	}
	public void setRequestParam(String requestParam) {
		this.requestParam = requestParam;
	}
	public long getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}
	public long getReponseTime() {
		return reponseTime;
	}
	public void setReponseTime(long reponseTime) {
		this.reponseTime = reponseTime;
	}
}
