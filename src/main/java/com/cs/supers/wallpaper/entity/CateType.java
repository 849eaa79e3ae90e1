/*
 * Carries one category's id, name, thumbnail and status as a Parcelable. status is the only field
 * with a setter, and the shown code assigns the others only in CREATOR.
 */
package com.cs.supers.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper category; status is the row parity that CateTypeAdapter sets.
 */
public class CateType implements Parcelable {

	private int cateid;
	private String cate_name;
	private String thumb;
	private int status;

	public int getCateid() {
		return cateid;
	}

	public String getCate_name() {
		return cate_name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The four fields go out as int, string, string, int, and createFromParcel reads them back
		// in that order; status travels too, so a copy keeps its parity.
		dest.writeInt(cateid);
		dest.writeString(cate_name);
		dest.writeString(thumb);
		dest.writeInt(status);
	}

	public static final Parcelable.Creator<CateType> CREATOR = new Parcelable.Creator<CateType>() {

		@Override
		public CateType createFromParcel(Parcel source) {
			CateType cateType = new CateType();
			cateType.cateid = source.readInt();
			cateType.cate_name = source.readString();
			cateType.thumb = source.readString();
			cateType.status = source.readInt();
			return cateType;
		}

		@Override
		public CateType[] newArray(int size) {
			return new CateType[size];
		}
	};
}
