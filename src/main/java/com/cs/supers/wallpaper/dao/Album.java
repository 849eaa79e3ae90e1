/*
 * Holds one wallpaper row of the ALBUM table and carries it between components as a Parcelable.
 * The seven fields are set through the full constructor or the setters, by AlbumDao when it reads
 * a cursor and by CREATOR when it reads a parcel. writeToParcel and createFromParcel must keep the
 * same field order, which is also the constructor's argument order.
 */
package com.cs.supers.wallpaper.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table ALBUM: a wallpaper from the server, stored on the device once downloaded
 * (path is the local file). It also travels in intents, hence Parcelable.
 */
public class Album implements Parcelable {

    /**
     * Boxed so that null can mean no key yet; AlbumDao then leaves it unbound on insert and stores
     * the row id the database assigns.
     */
    private Long resid;
    private String thumb;
    private String path;
    /**
     * Primitive, so it is never null; its column is declared NOT NULL to match.
     */
    private int downnum;
    private String desc;
    private Long create_time;
    private Integer isSelected;

    public Album() {
    }

    public Album(Long resid, String thumb, String path, int downnum, String desc, Long create_time, Integer isSelected) {
        this.resid = resid;
        this.thumb = thumb;
        this.path = path;
        this.downnum = downnum;
        this.desc = desc;
        this.create_time = create_time;
        this.isSelected = isSelected;
    }

    public Long getResid() {
        return resid;
    }

    public void setResid(Long resid) {
        this.resid = resid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDownnum() {
        return downnum;
    }

    public void setDownnum(int downnum) {
        this.downnum = downnum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Long or Integer survives the trip,
        // while the primitive downnum goes through writeInt.
        dest.writeValue(resid);
        dest.writeString(thumb);
        dest.writeString(path);
        dest.writeInt(downnum);
        dest.writeString(desc);
        dest.writeValue(create_time);
        dest.writeValue(isSelected);
    }

    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {

        @Override
        public Album createFromParcel(Parcel source) {
            ClassLoader loader = Album.class.getClassLoader();
            // Reads in exactly the order writeToParcel wrote; swapping any two reads would shift
            // every later field.
            return new Album((Long) source.readValue(loader), source.readString(), source.readString(),
                    source.readInt(), source.readString(), (Long) source.readValue(loader),
                    (Integer) source.readValue(loader));
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
