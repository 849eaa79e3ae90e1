/*
 * Wraps a list of CateType entries so it can be written to and rebuilt from a Parcel; only the
 * list is stored, with no page data.
 */
package com.cs.supers.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CateTypeList implements Parcelable {

	private List<CateType> content = new ArrayList<CateType>();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(content);
	}
	
	public static final Parcelable.Creator<CateTypeList> CREATOR = new Parcelable.Creator<CateTypeList>() {
		
		@Override
		public CateTypeList createFromParcel(Parcel source) {
			CateTypeList cateList = new CateTypeList();
			cateList.content = new ArrayList<CateType>();
			// Each entry is rebuilt by CateType.CREATOR into the new empty list, so the result
			// holds the written entries in the same order.
			source.readTypedList(cateList.content, CateType.CREATOR);
			return cateList;
		}
		
		@Override
		public CateTypeList[] newArray(int size) {
			return new CateTypeList[size];
		}
	};

	public List<CateType> getContent() {
		return content;
	}

	public void setContent(List<CateType> content) {
		this.content = content;
	}
}
