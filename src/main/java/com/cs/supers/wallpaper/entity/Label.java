/*
 * Carries one tag name as a Parcelable; the single string is written and read back as is, null
 * included.
 */
package com.cs.supers.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hot search tag.
 */
public class Label implements Parcelable {

	/**
	 * Has a getter but no setter, and CREATOR is the only shown code that assigns it.
	 */
	private String tagname;

	public String getTagname() {
		return tagname;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tagname);
	}

	public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {

		@Override
		public Label createFromParcel(Parcel source) {
			Label label = new Label();
			label.tagname = source.readString();
			return label;
		}

		@Override
		public Label[] newArray(int size) {
			return new Label[size];
		}
	};
}
