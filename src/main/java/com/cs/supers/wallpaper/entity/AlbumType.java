/*
 * Carries one daily album's id, time, description, thumbnail and download count as a Parcelable.
 * writeToParcel and createFromParcel must keep the same five-field order: int, long, string,
 * string, int. thumb and downnum have getters only.
 */
package com.cs.supers.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One daily album; create_time is in seconds.
 */
public class AlbumType implements Parcelable {

	private int album_id;
	private long create_time;
	private String desc;
	private String thumb;
	private int downnum;

	public int getAlbum_id() {
		return album_id;
	}

	public void setAlbum_id(int album_id) {
		this.album_id = album_id;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getThumb() {
		return thumb;
	}

	public int getDownnum() {
		return downnum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(album_id);
		// writeLong must be matched by readLong; reading this value as an int would misalign every
		// later field.
		dest.writeLong(create_time);
		dest.writeString(desc);
		dest.writeString(thumb);
		dest.writeInt(downnum);
	}

	public static final Parcelable.Creator<AlbumType> CREATOR = new Parcelable.Creator<AlbumType>() {

		@Override
		public AlbumType createFromParcel(Parcel source) {
			AlbumType albumType = new AlbumType();
			albumType.album_id = source.readInt();
			albumType.create_time = source.readLong();
			albumType.desc = source.readString();
			albumType.thumb = source.readString();
			albumType.downnum = source.readInt();
			return albumType;
		}

		@Override
		public AlbumType[] newArray(int size) {
			return new AlbumType[size];
		}
	};
}
