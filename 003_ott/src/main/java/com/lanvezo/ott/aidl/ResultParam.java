/*
 * Carries the outcome of an auth or order call between processes: a return code and its text, a
 * play URL, and two lists, one of SubsProduct and one of UserOrder. writeToParcel writes these in
 * that order, and the Parcel constructor, reached through CREATOR, reads them back the same way,
 * rebuilding each list entry with its own class's CREATOR.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of auth or order, across processes. returnCode starts at -1 (failed) and stays so on any
 * error; 0 means not ordered.
 */
public class ResultParam implements Parcelable {
	/**
	 * A new ResultParam keeps -1 until it is set; the Parcel constructor replaces this default
	 * with whatever code was written.
	 */
	private int returnCode = -1;
	private String returnDec;
	private String playURL;
	/**
	 * Both lists start empty so that the Parcel constructor's readList calls have lists to append
	 * into; readList adds entries to the list and does not replace it.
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

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public ResultParam(Parcel destParcel) {
		this.returnCode = destParcel.readInt();
		this.returnDec = destParcel.readString();
		this.playURL = destParcel.readString();
		// The two lists must be read in the order they were written; swapping these reads would
		// put each list's entries into the other list.
		destParcel.readList(orderProduct, SubsProduct.class.getClassLoader());
		destParcel.readList(userOrders, UserOrder.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.returnCode);
		dest.writeString(this.returnDec);
		dest.writeString(this.playURL);
		dest.writeList(this.orderProduct);
		dest.writeList(this.userOrders);
	}

	public static final Parcelable.Creator<ResultParam> CREATOR = new Parcelable.Creator<ResultParam>() {
		@Override
		public ResultParam[] newArray(int size) {
			return new ResultParam[size];
		}

		@Override
		public ResultParam createFromParcel(Parcel source) {
			return new ResultParam(source);
		}
	};
}
