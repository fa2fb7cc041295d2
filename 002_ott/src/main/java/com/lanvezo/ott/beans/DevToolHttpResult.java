/*
 * Extends the HTTP result with a ConnectTimes record of the request-to-response time. The copying
 * constructor transfers the source's fields and then records one timing and one attempt.
 */
package com.lanvezo.ott.beans;

public class DevToolHttpResult extends BesTVHttpResult{
	//请求到响应的连接耗时
	private ConnectTimes UsedTime = null;
	
	public void setUsedTime(ConnectTimes UsedTime) {
		this.UsedTime = UsedTime;
	}
	
	public ConnectTimes getUsedTime() {
		return UsedTime;
	}
	
	public DevToolHttpResult() {}

	public DevToolHttpResult(BesTVHttpResult restult){
		this.setResultCode(restult.getResultCode());
		this.setResultMsg(restult.getResultMsg());
		this.setObj(restult.getObj());
		this.setJsonResult(restult.getJsonResult());
		this.setStatusCode(restult.getStatusCode());
		this.setRequestUrl(restult.getRequestUrl());
		this.setRequestParam(restult.getRequestParam());
		this.setRequestTime(restult.getRequestTime());
		this.setReponseTime(restult.getReponseTime());
		
		 // The elapsed time is the response time minus the request time. For example, 1500 and
		 // 1620 give 120, counted as one timing out of one attempt.
		 ConnectTimes connect = new ConnectTimes();
		 connect.addLongTime(restult.getReponseTime()-restult.getRequestTime());
		 connect.setTotalNum();
		 this.setUsedTime(connect);
	}
	

}
