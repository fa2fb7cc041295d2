/*
 * Gathers the fields of one authorisation or order request in a mutable bean. A caller fills the
 * fields that the request needs through the setters and passes the object on. Nothing is validated
 * or derived, so each getter returns what its setter stored, or 0 for an unset int and null for an
 * unset string or Date.
 */
package com.lanvezo.ott.util.bean;

import java.util.Date;

/**
 * Request for authorisation or ordering of a programme (OrderService.auth and order).
 */
public class SubsParam {
	private int itemType;
	private String itemCode;
	/**
	 * clipCode and itemCode are independent strings, and nothing here requires one when the other
	 * is set.
	 */
	private String clipCode;
	private int serviceType;
	/**
	 * startTime and endTime are held by reference, so changing a Date after it is set also changes
	 * this request. Nothing here checks their order.
	 */
	private Date startTime;
	private Date endTime;
	private String productCode;
	/**
	 * serviceCodes is held as a single String, and this class does no splitting of it.
	 */
	private String serviceCodes;
	private String categoryCode;
	private int authType;
	/**
	 * bitrate is a plain int with no unit or range check here.
	 */
	private int bitrate;
	private String orderType;
	private String itemName;
	private int bizType;

	public SubsParam() {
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

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
}
