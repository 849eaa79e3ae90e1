/*
 * Holds a Page and its list of albums and flattens them into a Parcel. writeToParcel writes the
 * page and then the typed album list, and CREATOR reads them back in that same order, so the two
 * must change together.
 */
package com.cs.supers.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cs.supers.wallpaper.dao.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumList implements Parcelable {
	private Page page;
	private List<Album> list = new ArrayList<Album>();
	
	public List<Album> getAlbums() {
		return list;
	}
	public void setAlbums(List<Album> albums) {
		this.list = albums;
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
		dest.writeTypedList(list);
	}
    
    public static final Parcelable.Creator<AlbumList> CREATOR = new Parcelable.Creator<AlbumList>() {

		@Override
		public AlbumList createFromParcel(Parcel source) {
			AlbumList albumList = new AlbumList();
			albumList.list = new ArrayList<Album>();
			// Page is read with its own class loader, and a fresh list is filled because
			// readTypedList adds into the list it is given.
			albumList.page = source.readParcelable(Page.class.getClassLoader());
			source.readTypedList(albumList.list, Album.CREATOR);
			return albumList;
		}

		@Override
		public AlbumList[] newArray(int size) {
			return new AlbumList[size];
		}
	};

}
