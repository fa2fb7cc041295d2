/*
 * Carries one of a user's orders between processes: order type, business type, product and content
 * names and codes, price, order time, an extra text field, a valid time, an expire time and a
 * category code. writeToParcel writes the twelve fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order. ResultParam's userOrders
 * list holds these objects and rebuilds each one through this CREATOR.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One of the user's orders, across processes.
 */
public class UserOrder implements Parcelable {
	private String orderType;
	private int bizType;
	private String productName;
	private String productCode;
	private String contentName;
	private String contentCode;
	private int price;
	/**
	 * The three Dates are sent by Java serialization, and each may be null; a null comes back as
	 * null.
	 */
	private Date orderTime;
	private String orderExtend;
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

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public UserOrder(Parcel destParcel) {
		// Four Strings follow bizType, so swapping two of those reads, such as productName and
		// productCode, would not fail; it would exchange their values.
		this.orderType = destParcel.readString();
		this.bizType = destParcel.readInt();
		this.productName = destParcel.readString();
		this.productCode = destParcel.readString();
		this.contentName = destParcel.readString();
		this.contentCode = destParcel.readString();
		this.price = destParcel.readInt();
		// orderExtend lies between orderTime and validTime, so the Dates are not next to each
		// other; moving a Date read by one slot would no longer line up with what was written.
		this.orderTime = (Date) destParcel.readSerializable();
		this.orderExtend = destParcel.readString();
		this.validTime = (Date) destParcel.readSerializable();
		this.expireTime = (Date) destParcel.readSerializable();
		this.categoryCode = destParcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the contract with the Parcel constructor, so a new field must be written
		// and read at the same position in both.
		dest.writeString(this.orderType);
		dest.writeInt(this.bizType);
		dest.writeString(this.productName);
		dest.writeString(this.productCode);
		dest.writeString(this.contentName);
		dest.writeString(this.contentCode);
		dest.writeInt(this.price);
		dest.writeSerializable(this.orderTime);
		dest.writeString(this.orderExtend);
		dest.writeSerializable(this.validTime);
		dest.writeSerializable(this.expireTime);
		dest.writeString(this.categoryCode);
	}

	/**
	 * Used for single UserOrder objects and for the entries of ResultParam's userOrders list, so
	 * it must stay public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<UserOrder> CREATOR = new Parcelable.Creator<UserOrder>() {
		@Override
		public UserOrder[] newArray(int size) {
			return new UserOrder[size];
		}

		@Override
		public UserOrder createFromParcel(Parcel source) {
			return new UserOrder(source);
		}
	};
}
