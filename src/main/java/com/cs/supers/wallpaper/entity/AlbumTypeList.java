/*
 * Carries a Page and a list of AlbumType entries through a Parcel. writeToParcel and CREATOR must
 * keep the same field order. getAlbumTypes returns the live list, so changes made to it show up in
 * the next write.
 */
package com.cs.supers.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AlbumTypeList implements Parcelable {
	private Page page;
	private List<AlbumType> album = new ArrayList<AlbumType>();
	
	public List<AlbumType> getAlbumTypes() {
		return album;
	}
	public void setAlbumTypes(List<AlbumType> albumTypes) {
		this.album = albumTypes;
	}
	public Page getPage() {
		return page;
	}
	public void setPage(Page page) {
		this.page = page;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(page, flags);
		dest.writeTypedList(album);
	}
    
    public static final Parcelable.Creator<AlbumTypeList> CREATOR = new Parcelable.Creator<AlbumTypeList>() {

		@Override
		public AlbumTypeList createFromParcel(Parcel source) {
			AlbumTypeList albumTypeList = new AlbumTypeList();
			albumTypeList.album = new ArrayList<AlbumType>();
			// read in the same order as writeToParcel: page first, then the list
			albumTypeList.page = source.readParcelable(Page.class.getClassLoader());
			// readTypedList fills the list it is given, using AlbumType.CREATOR for each item,
			// which is why an empty list is created just before.
			source.readTypedList(albumTypeList.album, AlbumType.CREATOR);
			return albumTypeList;
		}

		@Override
		public AlbumTypeList[] newArray(int size) {
			return new AlbumTypeList[size];
		}
	};

}
