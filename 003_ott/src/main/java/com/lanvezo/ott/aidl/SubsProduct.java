/*
 * Carries one product between processes: its name, code, price, types, service codes, description,
 * links, time window, order type, order cycle and images. writeToParcel writes the fifteen fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order. ResultParam's orderProduct list holds these objects and rebuilds each one through
 * this CREATOR.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A product that a programme can be ordered in, across processes.
 */
public class SubsProduct implements Parcelable {
	private String name;
	private String code;
	/**
	 * price, type, bizType and orderCycle are 0 when not set, so a receiver cannot tell an unset
	 * value from a real 0.
	 */
	private int price;
	private int type;
	private int bizType;
	private String serviceCodes;
	private String description;
	private String url;
	private String icon;
	/**
	 * Both Dates travel by Java serialization and may be null; a null is written and read back as
	 * null.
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

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public SubsProduct(Parcel destParcel) {
		this.name = destParcel.readString();
		this.code = destParcel.readString();
		// Three ints are read together here, so swapping any two of them would not fail; it would
		// silently exchange their values, turning a product written with price 300 and type 1 into
		// one read back with price 1 and type 300.
		this.price = destParcel.readInt();
		this.type = destParcel.readInt();
		this.bizType = destParcel.readInt();
		this.serviceCodes = destParcel.readString();
		this.description = destParcel.readString();
		this.url = destParcel.readString();
		this.icon = destParcel.readString();
		// readSerializable returns a Serializable, so the result is cast back to Date; any other
		// object at this position throws ClassCastException.
		this.startTime = (Date) destParcel.readSerializable();
		this.endTime = (Date) destParcel.readSerializable();
		this.orderType = destParcel.readString();
		this.orderCycle = destParcel.readInt();
		this.imageUrl = destParcel.readString();
		this.imageUrl2 = destParcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must mirror the Parcel constructor call for call: nine fields come before the two Dates,
		// followed by orderType, orderCycle and the two image URLs.
		dest.writeString(this.name);
		dest.writeString(this.code);
		dest.writeInt(this.price);
		dest.writeInt(this.type);
		dest.writeInt(this.bizType);
		dest.writeString(this.serviceCodes);
		dest.writeString(this.description);
		dest.writeString(this.url);
		dest.writeString(this.icon);
		dest.writeSerializable(this.startTime);
		dest.writeSerializable(this.endTime);
		dest.writeString(this.orderType);
		dest.writeInt(this.orderCycle);
		dest.writeString(this.imageUrl);
		dest.writeString(this.imageUrl2);
	}

	/**
	 * Used when a single SubsProduct is unmarshalled and when ResultParam's readList rebuilds its
	 * entries, so it must stay public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<SubsProduct> CREATOR = new Parcelable.Creator<SubsProduct>() {
		@Override
		public SubsProduct[] newArray(int size) {
			return new SubsProduct[size];
		}

		@Override
		public SubsProduct createFromParcel(Parcel source) {
			return new SubsProduct(source);
		}
	};
}
