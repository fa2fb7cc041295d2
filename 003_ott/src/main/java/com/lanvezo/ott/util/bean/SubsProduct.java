/*
 * Describes one orderable product as a plain bean. It holds the product's name and code, its price
 * and type fields, its service codes, a description and links, a validity window, its order terms
 * and two image URLs. Each setter stores its value as given and each getter returns it unchanged,
 * so the object is only as complete as whatever filled it.
 */
package com.lanvezo.ott.util.bean;

import java.util.Date;

/**
 * A product that a programme can be ordered in.
 */
public class SubsProduct {
	private String name;
	private String code;
	/**
	 * price is an int with no unit stated here, and no conversion or rounding happens when it is
	 * read or written.
	 */
	private int price;
	private int type;
	private int bizType;
	private String serviceCodes;
	private String description;
	/**
	 * url, icon, imageUrl and imageUrl2 are plain strings, and none of them is parsed or checked
	 * as a URL.
	 */
	private String url;
	private String icon;
	/**
	 * startTime and endTime are held by reference and never compared, so nothing here ensures that
	 * startTime comes before endTime.
	 */
	private Date startTime;
	private Date endTime;
	private String orderType;
	private int orderCycle;
	private String imageUrl;
	private String imageUrl2;

	public SubsProduct() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public String getServiceCodes() {
		return serviceCodes;
	}

	public void setServiceCodes(String serviceCodes) {
		this.serviceCodes = serviceCodes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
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

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public int getOrderCycle() {
		return orderCycle;
	}

	public void setOrderCycle(int orderCycle) {
		this.orderCycle = orderCycle;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl2() {
		return imageUrl2;
	}

	public void setImageUrl2(String imageUrl2) {
		this.imageUrl2 = imageUrl2;
	}
}
