/*
 * Carries the inputs for one authorization request as a plain mutable bean. Callers create it with
 * the no-argument constructor, change only the fields that differ from the defaults through the
 * setters, and pass it on. Nothing here validates or converts a value, or reads one field from
 * another. Fields with initializers start with fixed values, while the Date and list fields start
 * as null. Getters return the stored references, so a list or Date passed to a setter stays shared
 * with the caller.
 */
package com.lanvezo.ott.proxy.authen;

import java.util.Date;
import java.util.List;

public class AuthParam {
	/**
	 * The numeric defaults (1, 700, 0 and so on) and the "SVOD" order type are what a request
	 * carries when the matching setter is never called, so changing one of them changes every
	 * request that relies on it.
	 */
	private int itemType = 1;
	/**
	 * String fields in this first group start as empty strings rather than null, so getItemCode()
	 * and similar getters return a non-null value when nothing was set; a setter can still store
	 * null.
	 */
	private String itemCode = "";
	private String clipCode = "";
	private int serviceType = 1;
	/**
	 * No initializer, so both times are null until setStartTime or setEndTime is called.
	 */
	private Date startTime;
	private Date endTime;
	private String productCode = "";
	private String serviceCodes = "";
	private String categoryCode = "";
	private int authType = 0;
	private int bitrate = 700;
	private String orderType = "SVOD";
	private String itemName = "";
	private int bizType = 1;

	private List<String> itemCodes; // 鉴权多部片的节目单
	/**
	 * Declared as a boxed Integer, unlike the other numeric fields, so it holds null after
	 * setSupportHLS(null); a caller that unboxes getSupportHLS() into an int then gets a
	 * NullPointerException.
	 */
	private Integer supportHLS = 1; // 设置supportHLS=1
	private int includeExpireOrder = 0; // 是否获取过期订单

	/**
	 * Fields from here down default to null rather than to an empty string, so readers must check
	 * for null before use.
	 */
	private String appCode = null;// 应用ID
	private String categoryName = null;
	private String appPlayProfile = null;
	private String orderedUri = null; // 要订购的 Uri
	private List<String> productCodes = null;
	private String inputPlayUrl = null;
	private List<String> inputPlayUrls = null;
	private String productListStr = null;
	private String actorName = null;
	private String directorName = null;
	private String programmeDesc = null;
	private String paramStr = null;
	private String episodeCode = null;
	private String extParamStr =  null;//其他可选参数集合

	/**
	 * All defaults come from the field initializers above; the constructor adds nothing.
	 */
	public AuthParam() {

	}

	// 属性getter and setter
	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getClipCode() {
		return clipCode;
	}

	public void setClipCode(String clipCode) {
		this.clipCode = clipCode;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getServiceCodes() {
		return serviceCodes;
	}

	public void setServiceCodes(String serviceCodes) {
		this.serviceCodes = serviceCodes;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public List<String> getItemCodes() {
		return this.itemCodes;
	}
	/**
	 * Stores the caller's list itself, so later adds or removes on that list show up through
	 * getItemCodes; passing null clears the field.
	 */
	public void setItemCodes(List<String> itemCodes) {
		this.itemCodes = itemCodes;
	}

	public Integer getSupportHLS() {
		return this.supportHLS;
	}
	public void setSupportHLS(Integer supportHLS) {
		this.supportHLS = supportHLS;
	}

	public int getIncludeExpireOrder() {
		return includeExpireOrder;
	}
	public void setIncludeExpireOrder(int includeExpireOrder) {
		this.includeExpireOrder = includeExpireOrder;
	}
	
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getAppPlayProfile() {
		return appPlayProfile;
	}
	public void setAppPlayProfile(String appPlayProfile) {
		this.appPlayProfile = appPlayProfile;
	}

	public String getOrderedUri() {
		return orderedUri;
	}
	public void setOrderedUri(String uri) {
		orderedUri = uri;
	}

	public List<String> getProductCodes() {
		return productCodes;
	}
	public void setProductCodes(List<String> productCodes) {
		this.productCodes = productCodes;
	}

	public String getInputPlayUrl() {
		return inputPlayUrl;
	}
	public void setInputPlayUrl(String inputPlayUrl) {
		this.inputPlayUrl = inputPlayUrl;
	}
	
	public List<String> getInputPlayUrls() {
		return inputPlayUrls;
	}
	public void setInputPlayUrls(List<String> inputPlayUrls) {
		this.inputPlayUrls = inputPlayUrls;
	}
	
	public String getProductListStr() {
		return productListStr;
	}
	public void setProductListStr(String value) {
		productListStr = value;
	}
	
	public String getActorName() {
		return actorName;
	}
	public void setActorName(String actor) {
		actorName = actor;
	}
	
	public String getDirectorName() {
		return directorName;
	}
	public void setDirectorName(String director) {
		directorName = director;
	}

	public String getProgrammeDesc() {
		return programmeDesc;
	}
	public void setProgrammeDesc(String desc) {
		programmeDesc = desc;
	}

	public String getParamStr() {
		return paramStr;
	}
	public void setParamStr(String paramStr) {
		this.paramStr = paramStr;
	}

	public String getEpisodeCode() {
		return episodeCode;
	}
	public void setEpisodeCode(String episodeCode) {
		this.episodeCode = episodeCode;
	}

    public String getExtParamStr() {
		return extParamStr;
	}
	public void setExtParamStr(String extParamStr) {
		this.extParamStr = extParamStr;
	}
}
