/*
 * Carries the server's paging marker as a Parcelable, a single string written and read back
 * unchanged.
 */
package com.cs.supers.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging marker from the server: next is "page=N" for the page to ask for, "" when none follows.
 */
public class Page implements Parcelable {

	/**
	 * Passed through untouched: nothing here parses the page number or checks for the empty end
	 * marker, so callers do both.
	 */
	private String next;

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(next);
	}

	public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {

		@Override
		public Page createFromParcel(Parcel source) {
			Page page = new Page();
			page.next = source.readString();
			return page;
		}

		@Override
		public Page[] newArray(int size) {
			return new Page[size];
		}
	};
}
