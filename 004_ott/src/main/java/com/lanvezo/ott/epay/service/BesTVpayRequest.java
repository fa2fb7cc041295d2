/*
 * Carries a payment request across processes as a Parcelable. The sender fills the nine string
 * fields through the setters, and writeToParcel writes them out. The receiving side's CREATOR then
 * builds a new object through the Parcel constructor. That constructor must read in exactly the
 * order writeToParcel writes, from merchantCode first to appCode last, because a Parcel holds no
 * field names and any mismatch shifts every later value into the wrong field. Every field, the
 * amount and the date included, is a String, so no number or date parsing happens here.
 */
package com.lanvezo.ott.epay.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment asked of the wallet (IBesTVWalletService.pay): the order fields that BesTVpayResult carries back.
 */
public class BesTVpayRequest implements Parcelable{
	private String merchantCode;   //商户代码
	private String orderCode;   //订单号
	private String orderAmt;   //订单金额
	private String orderCur;   //订单币种
	private String orderDate;   //订单提交时间
	private String platformCode;   //运营商平台
	private String remark1;   //备注1
	private String remark2;   //备注2
	private String appCode;   //应用代码

	public BesTVpayRequest(){
	}

	/**
	 * A field left null on the sending side comes back as null, since Parcel.writeString and
	 * readString carry null values.
	 */
	public BesTVpayRequest(Parcel parcel) {
		this.merchantCode = parcel.readString();
		this.orderCode = parcel.readString();
		this.orderAmt = parcel.readString();
		this.orderCur = parcel.readString();
		this.orderDate = parcel.readString();
		this.platformCode = parcel.readString();
		this.remark1 = parcel.readString();
		this.remark2 = parcel.readString();
		this.appCode = parcel.readString();
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.merchantCode);
		dest.writeString(this.orderCode);
		dest.writeString(this.orderAmt);
		dest.writeString(this.orderCur);
		dest.writeString(this.orderDate);
		dest.writeString(this.platformCode);
		dest.writeString(this.remark1);
		dest.writeString(this.remark2);
		dest.writeString(this.appCode);
	}

	/**
	 * CREATOR must be public, static, final and named exactly so, because the platform looks up
	 * that field by name when it unparcels this type.
	 */
	public static final Parcelable.Creator<BesTVpayRequest> CREATOR = new Parcelable.Creator<BesTVpayRequest>() {
		@Override
		public BesTVpayRequest createFromParcel(Parcel source) {
			return new BesTVpayRequest(source);
		}

		@Override
		public BesTVpayRequest[] newArray(int size) {
			return new BesTVpayRequest[size];
		}
	};

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getOrderCur() {
		return orderCur;
	}

	public void setOrderCur(String orderCur) {
		this.orderCur = orderCur;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getPlatformCode() {
		return platformCode;
	}

	public void setPlatformCode(String platformCode) {
		this.platformCode = platformCode;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
}
