/*
 * Feeds a grid of wallpaper albums, each cell showing a thumbnail and a download count, and builds
 * up the list page by page. Callers hand each fetched AlbumList to add. When that result's next
 * marker is "page=1", add starts the list over; otherwise it appends. It then stores the result as
 * the current AlbumList, with the grown list put in as its albums. mPage holds the adapter's own
 * next-page marker, and clear resets it to the first page. getView builds a sized thumbnail URL
 * for each album. Inside DeleteWallActivity it also draws the selection state; everywhere else it
 * lets a loading listener drive the progress bar.
 */
package com.cs.supers.wallpaper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cs.supers.android.util.PhoneUtil;
import com.cs.supers.android.util.StringUtils;
import com.cs.supers.android.util.ViewHolder;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.DeleteWallActivity;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.entity.Page;
import com.cs.supers.wallpaper.listener.MyImageLoadingListener;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.cs.supers.wallpaper.utils.ImageLoaderUtils;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.joanzapata.android.iconify.Iconify;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MineGridAdapter extends BaseAdapter {
	/**
	 * Rows shown by the grid. setList replaces this reference, while add and remove change it in
	 * place.
	 */
	private List<Album> list = new ArrayList<Album>();
	private AlbumList mAlbumList;
	private Page mPage;
	private Context mContext;
	private ImageLoader mImageLoader;
	private int width;
	private int hight;
	private DisplayImageOptions mOptions;
	private Typeface mTypeface;
	private Drawable mDrawable;

	public MineGridAdapter(Context mContext) {
		this.mContext = mContext;
		this.mPage = new Page();
		this.mPage.setNext("page=1");
		mImageLoader = ImageLoader.getInstance();
		// Thumbnail width is a third of the display width in pixels, e.g. 1080 gives 360. The
		// height comes from a dimension resource.
		width = PhoneUtil.getDisplayWidth(mContext) / 3;
		hight = mContext.getResources().getDimensionPixelSize(
				R.dimen.mine_grid_height);
		mOptions = ImageLoaderUtils.getImageLoaderOptions();
		mTypeface = TypefaceUtils.getTypeFace_A(mContext);
		// One green fire icon drawable is built once here and shared by every row's download
		// count.
		mDrawable = IconDrawableUtils.getIconDrawable(mContext,Iconify.IconValue.fa_fire, R.color.green, 16);
	}
	public Page getPage() {
		return mPage;
	}
	public void setPage(Page mPage) {
		this.mPage = mPage;
	}
	public void clear() {
		list.clear();
		// Resetting the marker makes the next request start again from the first page.
		mPage.setNext("page=1");
	}
	public List<Album> getList() {
		return list;
	}
	/**
	 * Every album's selection flag is reset to 0, and the list is wrapped in a new AlbumList. No
	 * change notification is sent, so the caller has to refresh the grid.
	 */
	public void setList(List<Album> list) {
		this.list = list;
		for (Album album : list) {
			album.setIsSelected(0);
		}
		mAlbumList = new AlbumList();
		mAlbumList.setAlbums(list);
	}
	public AlbumList getAlbumList() {
		return mAlbumList;
	}
	public void setAlbumList(AlbumList albumlist) {
		this.mAlbumList = albumlist;
	}
	public void add(AlbumList albumlist) {
		// A result marked as the first page replaces what is loaded instead of adding to it, for
		// example after a pull-to-refresh.
		if (albumlist.getPage().getNext().equals("page=1")) {
			clear();
		}
		for (Album album : albumlist.getAlbums()) {
			list.add(album);
		}
		// The incoming AlbumList becomes the stored one, but its albums are set to the accumulated
		// list, so getAlbumList covers every page loaded so far.
		mAlbumList = albumlist;
		mAlbumList.setAlbums(list);
		notifyDataSetChanged();
	}
	/**
	 * Albums match when their resid is the same reference (including both null) or equal. Only the
	 * first match is removed. The break ends the loop straight after the removal, so the for-each
	 * iterator is never advanced over a changed list, which would throw
	 * ConcurrentModificationException.
	 */
	public void remove(Album ablum) {
		for (Album album : list) {
			if (album.getResid() == ablum.getResid()
					|| (album.getResid() != null && album.getResid().equals(ablum.getResid()))) {
				list.remove(album);
				break;
			}
		}
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Album getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused, which is why every view state below is set again on each
		// call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.v1_mine_item, null);
		}
		ImageView item_icon = ViewHolder.get(convertView, R.id.item_icon);
		ProgressBar wall_progress = ViewHolder.get(convertView, R.id.wall_progress);
		TextView item_downnum = ViewHolder.get(convertView, R.id.item_downnum);
		Album ablum = getItem(position);
		item_downnum.setText(""+ablum.getDownnum()+"");
		item_downnum.setTypeface(mTypeface);
		item_downnum.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
		// The three values fill the %d slots in order. For example, a width of 360 and a height of
		// 300 give thumb/360_300__40.
		Object[] urlObjs = {width,hight,40};
		String url = StringUtils.convert(ablum.getThumb() + "/%d_%d__%d", urlObjs);
		// The delete screen shows selection overlays instead of load progress, so the bar is
		// hidden there. On other screens the listener shows and hides wall_progress as the image
		// loads.
		if (mContext instanceof DeleteWallActivity) {
			mImageLoader.displayImage(url, item_icon, mOptions);
			wall_progress.setVisibility(View.GONE);
			isSelected(convertView,ablum);
		}else {
			mImageLoader.displayImage(url, item_icon, mOptions,
					new MyImageLoadingListener(wall_progress));
		}
		return convertView;
	}

	/**
	 * The marker is hidden first so a recycled cell does not keep a check from an earlier row. An
	 * album counts as selected only when its flag is exactly 1: it gets a check icon and is dimmed
	 * to 0.6 alpha. A null flag or any other value is treated as unselected and restores full
	 * opacity.
	 */
	@SuppressLint("NewApi")
	public void isSelected(View convertView, Album ablum) {
		TextView item_selected = (TextView) convertView.findViewById(R.id.item_selected);
		item_selected.setVisibility(View.GONE);
		if (ablum.getIsSelected() != null && ablum.getIsSelected() == 1) {
			item_selected.setVisibility(View.VISIBLE);
			convertView.setAlpha((float) 0.6);
			Drawable checkDrawable = IconDrawableUtils.getIconDrawable(mContext,Iconify.IconValue.fa_check_circle);
			item_selected.setCompoundDrawablesWithIntrinsicBounds(null, null, null, checkDrawable);
		} else {
			convertView.setAlpha(1);
			item_selected.setVisibility(View.GONE);
		}
	}


}
