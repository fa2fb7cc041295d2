/*
 * Holds one order of the kind that ResultParam carries in its user orders list. It records what
 * was bought (the product and content names and codes, plus a category code), the order type and
 * business type, the price, when the order was placed and its validity window. Values are stored
 * as given and returned unchanged.
 */
package com.lanvezo.ott.util.bean;

import java.util.Date;

/**
 * One of the user's orders.
 */
public class UserOrder {
	private String orderType;
	private int bizType;
	private String productName;
	private String productCode;
	private String contentName;
	private String contentCode;
	/**
	 * price is an int with no unit or currency kept alongside it.
	 */
	private int price;
	private Date orderTime;
	/**
	 * orderExtend is kept as an opaque string that nothing here parses.
	 */
	private String orderExtend;
	/**
	 * validTime and expireTime are Dates held by reference, and they are not checked against each
	 * other or against orderTime.
	 */
	private Date validTime;
	private Date expireTime;
	private String categoryCode;

	public UserOrder() {
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getContentCode() {
		return contentCode;
	}

	public void setContentCode(String contentCode) {
		this.contentCode = contentCode;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderExtend() {
		return orderExtend;
	}

	public void setOrderExtend(String orderExtend) {
		this.orderExtend = orderExtend;
	}

	public Date getValidTime() {
		return validTime;
	}

	public void setValidTime(Date validTime) {
		this.validTime = validTime;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
}
