/*
 * Carries one banner's title, image, type and data string between components as a Parcelable. The
 * fields have getters but no setters, and CREATOR fills them in the same order writeToParcel wrote
 * them; writeString keeps nulls.
 */
package com.cs.supers.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner of the daily tab; for type "album" dataurl holds the album id.
 */
public class Ad implements Parcelable {

	private String title;
	private String img;
	private String type;
	private String dataurl;

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getType() {
		return type;
	}

	public String getDataurl() {
		return dataurl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(img);
		dest.writeString(type);
		dest.writeString(dataurl);
	}

	public static final Parcelable.Creator<Ad> CREATOR = new Parcelable.Creator<Ad>() {

		@Override
		public Ad createFromParcel(Parcel source) {
			// The fields are private, but the anonymous Creator is nested inside Ad, so it may
			// assign them directly.
			Ad ad = new Ad();
			ad.title = source.readString();
			ad.img = source.readString();
			ad.type = source.readString();
			ad.dataurl = source.readString();
			return ad;
		}

		@Override
		public Ad[] newArray(int size) {
			return new Ad[size];
		}
	};
}
