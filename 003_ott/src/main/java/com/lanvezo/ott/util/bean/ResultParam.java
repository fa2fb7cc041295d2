/*
 * Holds the outcome of an auth or order call: a code with its description, a play URL, and lists
 * of offered products and of user orders.
 */
package com.lanvezo.ott.util.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of auth or order. returnCode starts at -1 (failed) and stays so on any error; 0 means
 * not ordered.
 */
public class ResultParam {
	private int returnCode = -1;
	private String returnDec;
	private String playURL;
	/**
	 * Both lists start empty, so a caller can iterate them without a null check unless a setter
	 * stores null. The getters hand back the live lists, not copies.
	 */
	private List<SubsProduct> orderProduct = new ArrayList<SubsProduct>();
	private List<UserOrder> userOrders = new ArrayList<UserOrder>();

	public ResultParam() {
	}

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
		return playURL;
	}

	public void setPlayURL(String playURL) {
		this.playURL = playURL;
	}

	public List<SubsProduct> getOrderProduct() {
		return orderProduct;
	}

	public void setOrderProduct(List<SubsProduct> orderProduct) {
		this.orderProduct = orderProduct;
	}

	public List<UserOrder> getUserOrders() {
		return userOrders;
	}

	public void setUserOrders(List<UserOrder> userOrders) {
		this.userOrders = userOrders;
	}
}
