/*
 * Wraps the hot_tags list of Label entries for passing through a Parcel, written as one typed list
 * and rebuilt by CREATOR.
 */
package com.cs.supers.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LabelList implements Parcelable {

	/**
	 * No initial value, so this stays null until it is set or until CREATOR builds the instance,
	 * which always supplies a list.
	 */
	private List<Label> hot_tags;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(hot_tags);
	}
	
	public static final Parcelable.Creator<LabelList> CREATOR = new Parcelable.Creator<LabelList>() {
		
		@Override
		public LabelList createFromParcel(Parcel source) {
			LabelList labelList = new LabelList();
			labelList.hot_tags = new ArrayList<Label>();
			source.readTypedList(labelList.hot_tags, Label.CREATOR);
			return labelList;
		}
		
		@Override
		public LabelList[] newArray(int size) {
			return new LabelList[size];
		}
	};

	public List<Label> getHot_tags() {
		return hot_tags;
	}

	public void setHot_tags(List<Label> hot_tags) {
		this.hot_tags = hot_tags;
	}
}
