package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of every IAidlOttCService call: a code, the result object (a bean, a list of beans, a
 * String or an Integer) and, for paged queries, the total count.
 */
public class OttResult implements Parcelable {
	private int code;
	private Object obj;
	private int totalCount;

	public OttResult() {
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public OttResult(Parcel destParcel) {
		this.code = destParcel.readInt();
		// readValue uses the type tag that writeValue wrote. This class loader lets it rebuild
		// beans from this package, both alone and inside lists.
		this.obj = destParcel.readValue(OttResult.class.getClassLoader());
		this.totalCount = destParcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.code);
		// writeValue accepts only types that Parcel knows, such as String, Integer, Parcelable and
		// List. Any other object in obj makes it throw.
		dest.writeValue(this.obj);
		// totalCount is written after obj, so the reader must finish reading obj before it can
		// reach totalCount.
		dest.writeInt(this.totalCount);
	}

	public static final Parcelable.Creator<OttResult> CREATOR = new Parcelable.Creator<OttResult>() {
		@Override
		public OttResult[] newArray(int size) {
			return new OttResult[size];
		}

		@Override
		public OttResult createFromParcel(Parcel source) {
			return new OttResult(source);
		}
	};
}
