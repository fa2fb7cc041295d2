/*
 * Carries the filters of an order query as plain fields. Nothing is checked, so an unset int stays
 * 0 and an unset Date stays null.
 */
package com.lanvezo.ott.util.bean;

import java.util.Date;

/**
 * Query for a user's orders (OrderService.getOrdersByParam).
 */
public class OrderParam {
	private String orderType;
	private int bizType;
	/**
	 * beginTime and endTime are Date objects held by reference, so changing a Date after it is set
	 * also changes this query.
	 */
	private Date beginTime;
	private Date endTime;
	private int includeExpireOrder;

	public OrderParam() {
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

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getIncludeExpireOrder() {
		return includeExpireOrder;
	}

	public void setIncludeExpireOrder(int includeExpireOrder) {
		this.includeExpireOrder = includeExpireOrder;
	}
}
