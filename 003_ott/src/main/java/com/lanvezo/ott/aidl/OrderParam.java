/*
 * Carries the filters of an order query between processes: an order type, a business type, a begin
 * time, an end time and an int for expired orders. writeToParcel and the Parcel constructor,
 * reached through CREATOR, handle these five fields in one fixed order, writing strings and ints
 * directly and the two Dates through Java serialization.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Query for a user's orders, across processes.
 */
public class OrderParam implements Parcelable {
	private String orderType;
	private int bizType;
	/**
	 * beginTime and endTime may be null; a null written with writeSerializable is read back as
	 * null.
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

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public OrderParam(Parcel destParcel) {
		this.orderType = destParcel.readString();
		this.bizType = destParcel.readInt();
		// The cast is needed because readSerializable returns a Serializable, and it throws
		// ClassCastException if the value at this position is not a Date.
		this.beginTime = (Date) destParcel.readSerializable();
		this.endTime = (Date) destParcel.readSerializable();
		this.includeExpireOrder = destParcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Five writes in the order the Parcel constructor reads them: String, int, Date, Date,
		// int.
		dest.writeString(this.orderType);
		dest.writeInt(this.bizType);
		dest.writeSerializable(this.beginTime);
		dest.writeSerializable(this.endTime);
		dest.writeInt(this.includeExpireOrder);
	}

	public static final Parcelable.Creator<OrderParam> CREATOR = new Parcelable.Creator<OrderParam>() {
		@Override
		public OrderParam[] newArray(int size) {
			return new OrderParam[size];
		}

		@Override
		public OrderParam createFromParcel(Parcel source) {
			return new OrderParam(source);
		}
	};
}
