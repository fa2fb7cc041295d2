/*
 * Carries a payment result between processes as a Parcelable made only of string fields. The
 * sending side fills an instance through the setters. writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds them through the Parcel constructor, which reads that same order.
 * The parcel order is not the declaration order, and the service on the other side must use it
 * too, so the two methods have to change together. Amounts, balance and dates stay strings and are
 * never parsed here.
 */
package com.lanvezo.ott.epay.service;

import android.os.Parcel;
import android.os.Parcelable;

public class BesTVpayResult implements Parcelable{
	private String version;    //版本
	private String sign;   //签名
	private String signType;    //签名类型
	private String result;   //同步返回标识
	private String errorCode;    //错误码
	private String errorMsg;  //错误信息
	private String merchantCode;   //商户代码
	private String orderCode; //订单号
	private String orderAmt;  //订单金额
	private String orderCur;  //订单币种
	private String orderDate; //订单提交时间
	private String transCode; //交易流水号
	private String transState; //交易状态
	private String transMsg;   //交易返回信息
	private String custName;
	private String walletBalance; //电子钱包可用余额;
	private String platformCode;   //运营商平台
	private String remark1;   //备注1;
	private String remark2;  //备注2;
	private String appCode;
	
	
	/**
	 * Zero means the flattened content holds no file descriptors.
	 */
	public int describeContents() {
		
		return 0;
	}

	/**
	 * Fields start null; writeString and readString carry null through, so unset fields arrive as
	 * null.
	 */
	public BesTVpayResult(){
		
	}

	
	/**
	 * Parcel strings carry no names, so each value is matched purely by position; inserting,
	 * dropping or swapping a read here shifts every later field onto the wrong name.
	 */
	public BesTVpayResult(Parcel parcel) {
		
		this.version = parcel.readString();    //版本	        
		this.sign		= parcel.readString();   //签名	        
		this.signType	= parcel.readString();    //签名类型	
		this.result		= parcel.readString();   //同步返回标识	
		this.errorCode	= parcel.readString();    //错误码	  
		this.errorMsg	= parcel.readString();  //错误信息	
		this.merchantCode	= parcel.readString();   //商户代码	  
		this.orderCode	= parcel.readString(); //订单号	     
		// orderDate comes before orderAmt, unlike the field declarations, matching writeToParcel.
		this.orderDate	= parcel.readString(); //订单提交时间	    
		this.orderAmt	= parcel.readString();  //订单金额	   
		this.orderCur	= parcel.readString();  //订单币种      
		this.transCode	= parcel.readString(); //交易流水号   
		this.transState	= parcel.readString(); //交易状态  
		this.transMsg	= parcel.readString();   //交易返回信息	 
		this.custName	= parcel.readString(); 
		this.walletBalance	= parcel.readString(); //电子钱包可用余额;
		this.remark1	= parcel.readString();   //备注1;	    
		this.remark2	= parcel.readString();  //备注2;
		// platformCode is read after the two remarks, again following the write order rather than
		// the declarations.
		this.platformCode	= parcel.readString();
		// appCode is the twentieth and last value; a new field appended after it in both methods
		// leaves every existing position unchanged.
		this.appCode= parcel.readString();
	}
	
	   @Override
	    public void writeToParcel(Parcel dest, int flags) {
		   dest.writeString(this.version);    //版本	        
		   dest.writeString(this.sign);   //签名	        
		   dest.writeString(this.signType);    //签名类型	
		   dest.writeString(this.result);   //同步返回标识	
		   dest.writeString(this.errorCode);    //错误码	  
		   dest.writeString(this.errorMsg);  //错误信息	
		   dest.writeString(this.merchantCode);   //商户代码	  
		   dest.writeString(this.orderCode); //订单号	     
		   dest.writeString(this.orderDate); //订单提交时间	    
		   dest.writeString(this.orderAmt);  //订单金额	   
		   dest.writeString(this.orderCur);  //订单币种	       
		   dest.writeString(this.transCode); //交易流水号	  
		   dest.writeString(this.transState); //交易状态  
		   dest.writeString(this.transMsg);   //交易返回信息	 
		   dest.writeString(this.custName); 
		   dest.writeString(this.walletBalance); //电子钱包可用余额;
		   dest.writeString(this.remark1);   //备注1;	    
		   dest.writeString(this.remark2);
		   dest.writeString(this.platformCode);
		   dest.writeString(this.appCode);
      }
	   
	    
	    /**
	     * Android's Parcelable contract needs this static CREATOR, which AIDL-generated code uses
	     * to rebuild the result in the receiving process.
	     */
	    public static final Parcelable.Creator<BesTVpayResult> CREATOR = new Parcelable.Creator<BesTVpayResult>() {

	        @Override
	        public BesTVpayResult createFromParcel(Parcel source) {
	        	return new BesTVpayResult(source);
	        }

	        @Override
	        public BesTVpayResult[] newArray(int size) {
	            // Returns an array of nulls of the requested size, for callers that unparcel
	            // result arrays.
	            return new BesTVpayResult[size];
	        }
	    };


		/**
		 * Each setter stores the given reference as is, with no validation, so null and empty
		 * strings are accepted.
		 */
		public String getOrderDate() {
			return orderDate;
		}


		public void setOrderDate(String orderDate) {
			this.orderDate = orderDate;
		}



		public String getOrderCode() {
			return orderCode;
		}


		public void setResult(String result) {
			this.result = result;
		}

		public String getResult() {
			return result;
		}
		

		public void setErrorCode(String errorCode) {
			this.errorCode = errorCode;
		}

		public String getErrorCode() {
			return errorCode;
		}
		
		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}

		public String getErrorMsg() {
			return errorMsg;
		}
		

		public void setMerchantCode(String merchantCode) {
			this.merchantCode = merchantCode;
		}

		public String getMerchantCode() {
			return merchantCode;
		}
		
		public void setOrderCode(String orderCode) {
			this.orderCode = orderCode;
		}
		


		public void setOrderAmt(String orderAmt) {
			this.orderAmt = orderAmt;
		}
		
		public String getOrderAmt() {
			return orderAmt;
		}
		

		public void setOrderCur(String orderCur) {
			this.orderCur = orderCur;
		}

		public String getOrderCur() {
			return orderCur;
		}
		

		public void setTransCode(String transCode) {
			this.transCode = transCode;
		}

		public String getTransCode() {
			return transCode;
		}
		

		public void setTransState(String transState) {
			this.transState = transState;
		}

		
		public String getTransState() {
			return transState;
		}
		
        public void setTransMsg(String transMsg) {
			this.transMsg = transMsg;
		}

		public String getTransMsg() {
			return transMsg;
		}
		
		
	    public String getCustName() {
			return custName;
		}
	    
	    
		public void setCustName(String custName) {
			this.custName = custName;
		}

		
		
	    public void setWalletBalance(String walletBalance) {
			this.walletBalance = walletBalance;
		}
		
	    public String getWalletBalance() {
			return walletBalance;
		}


		public void setRemark1(String remark1) {
			this.remark1 = remark1;
		}
		
		public String getRemark1() {
			return remark1;
		}
		

		public void setRemark2(String remark2) {
			this.remark2 = remark2;
		}

		public String getRemark2() {
			return remark2;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public String getSignType() {
			return signType;
		}

		public void setSignType(String signType) {
			this.signType = signType;
		}

		public String getPlatformCode() {
			return platformCode;
		}

		public void setPlatformCode(String platformCode) {
			this.platformCode = platformCode;
		}

		public String getAppCode() {
			return appCode;
		}

		public void setAppCode(String appCode) {
			this.appCode = appCode;
		}

}
