/*
 * Holds the outcome of one authorization call: a return code from the AUTH_RESULT_* constants with
 * its description, the play URLs, ordered products and user orders, trailer URLs and validity
 * times. It is filled through setters and read through getters, with no checks between fields. The
 * one setter with a side effect is setPlayURL, which also seeds playURLs when that list is still
 * empty.
 */
package com.lanvezo.ott.proxy.authen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuthResult {

	/**
	 * A new instance's returnCode is -1, the same value as AUTH_RESULT_FAILED, so a result whose
	 * code is never set reads as a failure.
	 */
	public static final int AUTH_RESULT_FAILED = -1;
	public static final int AUTH_RESULT_NOT_ORDERED = 0;
	public static final int AUTH_RESULT_AUTH_SUCCESS = 1;
	public static final int AUTH_RESULT_ORDER_SUCCESS = 2;
	public static final int AUTH_RESULT_ORDER_NOT_ENOUGH = 3;
	public static final int AUTH_RESULT_AUTH_EXCEPTION = 4;
	public static final int AUTH_RESULT_ORDER_EXCEPTION = 5;

	public static final int AUTH_RESULT_OPERAUTH_FIALED = 10;

	/**
	 * Returns true for any non-zero TrailerFlag, not only for 1.
	 */
	public boolean hasTrailer() {
		return (0 != this.TrailerFlag);
	}

	public List<TrailerPlayUrl> getTrailerPlayUrlList() {
		return this.TrailerPlayUrlList;
	}

	public List<UserOrder> getOrderList() {
		return this.OrderList;
	}

	public void setOrderList(List<UserOrder> orderList) {
		this.OrderList = orderList;
	}

	private int returnCode = -1;
	private String returnDec = "";
	private String PlayURL = "";
	/**
	 * Each list starts as an empty ArrayList, so getters return a non-null list until a setter
	 * replaces it, possibly with null.
	 */
	private List<String> PlayURLMultyCDN = new ArrayList<String>();
	private List<String> playURLs = new ArrayList<String>();
	private List<Product> OrderProduct = new ArrayList<Product>();
	private List<UserOrder> OrderList = new ArrayList<UserOrder>();
	private List<TrailerPlayUrl> TrailerPlayUrlList = new ArrayList<TrailerPlayUrl>();

	private int TrySeeTime = -1;
	private int ChargeType = 0;

	private Date OrderedValidTime;
	private Date OrderedExpireTime;
	private String PlayCode = null;// 播放编码
	private String ItemEpisodeCode = null;// 影片集数编码
	private String Products = null; // 鉴权包ID，多个以分号“;”区分
	private String ValidTimeDesc = null; // 订购相关有效时段描述（json格式）
	private int TrailerFlag = 0; // 有无预告片，0-无，1-有预告片

	// 属性getter and setter
	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnDec() {
		return returnDec;
	}

	public void setReturnDec(String returnDec) {
		this.returnDec = returnDec;
	}

	public String getPlayURL() {
		return PlayURL;
	}

	/**
	 * The field is assigned before the try block, so PlayURL is updated even if the list step
	 * throws. The URL is copied into playURLs only while that list is empty, as its first entry:
	 * setPlayURL("a") then setPlayURL("b") leaves PlayURL as "b" and playURLs as ["a"]. If
	 * setPlayURLs installed null or an unmodifiable list, the resulting exception is caught and
	 * printed rather than thrown to the caller.
	 */
	public void setPlayURL(String playURL) {
		PlayURL = playURL;
		try {
			if (0 == playURLs.size()) {
				playURLs.add(playURL);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public List<String> getPlayURLMultyCDN() {
		return PlayURLMultyCDN;
	}

	public void setPlayURLMultyCDN(List<String> PlayURLMultyCDN) {
		this.PlayURLMultyCDN = PlayURLMultyCDN;
	}

	public List<String> getPlayURLs() {
		return playURLs;
	}

	public void setPlayURLs(List<String> playURLs) {
		this.playURLs = playURLs;
	}

	public List<Product> getOrderProduct() {
		return OrderProduct;
	}

	public void setOrderProduct(List<Product> orderProduct) {
		this.OrderProduct = orderProduct;
	}

	public int getTrySeeTime() {
		return TrySeeTime;
	}

	public void setTrySeeTime(int trySeeTime) {
		this.TrySeeTime = trySeeTime;
	}

	public int getChargeType() {
		return ChargeType;
	}

	public void setChargeType(int chargeType) {
		this.ChargeType = chargeType;
	}

	public Date getOrderedValidTime() {
		return OrderedValidTime;
	}

	public void setOrderedValidTime(Date orderedValidTime) {
		this.OrderedValidTime = orderedValidTime;
	}

	public Date getOrderedExpireTime() {
		return OrderedExpireTime;
	}

	public void setOrderedExpireTime(Date orderedExpireTime) {
		this.OrderedExpireTime = orderedExpireTime;
	}

	public String getPlayCode() {
		return PlayCode;
	}

	public void setPlayCode(String playCode) {
		this.PlayCode = playCode;
	}

	public String getItemEpisodeCode() {
		return ItemEpisodeCode;
	}

	public void setItemEpisodeCode(String itemEpisodeCode) {
		this.ItemEpisodeCode = itemEpisodeCode;
	}

	public String getProducts() {
		return Products;
	}

	public void setProducts(String products) {
		Products = products;
	}

	public String getValidTimeDesc() {
		return ValidTimeDesc;
	}

	public void setValidTimeDesc(String validTimeDesc) {
		this.ValidTimeDesc = validTimeDesc;
	}

}
