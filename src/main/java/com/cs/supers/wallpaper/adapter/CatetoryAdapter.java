/*
 * Shows a grid of album thumbnails with download counts and a fire icon. Pages of results come in
 * through add(AlbumList). When the incoming page's next value is "page=1", old items are dropped
 * and the cursor is reset. Items are then appended, and the held AlbumList is pointed at the full
 * accumulated list before the grid is notified. Thumbnails are half the display width, and the
 * height worked out here is only passed in the image URL.
 */
package com.cs.supers.wallpaper.adapter;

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
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.entity.Page;
import com.cs.supers.wallpaper.listener.MyImageLoadingListener;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.cs.supers.wallpaper.utils.ImageLoaderUtils;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.joanzapata.android.iconify.Iconify;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CatetoryAdapter extends BaseAdapter{

	private Context mContext;
	private List<Album> list;
	private int width;
	private int hight;
	private Typeface mTypeface;
	private Drawable mDrawable;
	private Page mPage;
	private AlbumList mAlbumList;

	public CatetoryAdapter(Context context) {
		mContext = context;
		list = new ArrayList<Album>();
		mPage = new Page();
		mPage.setNext("page=1");
		// Width is half the display width; height is half the display height less the grid
		// padding, e.g. 1920 / 2 - 10 = 950.
		width = PhoneUtil.getDisplayWidth(mContext) / 2;
		hight = PhoneUtil.getDisplayHight(mContext) / 2
				- mContext.getResources().getDimensionPixelSize(R.dimen.grid_space_padding);
		mTypeface = TypefaceUtils.getTypeFace_A(context);
		mDrawable = IconDrawableUtils.getIconDrawable(mContext, Iconify.IconValue.fa_fire, R.color.green, 20);
	}
	
	

	public Page getPage() {
		return mPage;
	}



	public void setPage(Page mPage) {
		this.mPage = mPage;
	}



	public void clear() {
		list.clear();
		// Clearing also rewinds the paging cursor, so the next load starts from the first page.
		mPage.setNext("page=1");
	}
	

	public List<Album> getList() {
		return list;
	}

	/**
	 * Every album is marked unselected, and the same list object is wrapped in a new AlbumList.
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

	public void setAlbumList(AlbumList mAlbumList) {
		this.mAlbumList = mAlbumList;
	}

	public void add(AlbumList e) {
		// 第一页就清空原来的数据重新加载
		if (e.getPage().getNext().equals("page=1")) {
			clear();
		}

		for (Album entity : e.getAlbums()) {
			list.add(entity);
		}

		// The incoming AlbumList is kept but its albums are set to the accumulated list, so it
		// holds every page loaded so far; mPage is not updated from it.
		mAlbumList = e;
		mAlbumList.setAlbums(list);

		// Only this mutator notifies the grid; after clear, remove or setList the caller must
		// notify.
		notifyDataSetChanged();
	}

	public void remove(Album id) {
		for (Album entity : list) {
			// Only the first album whose resid matches is removed; breaking right away avoids a
			// ConcurrentModificationException from continuing the for-each after remove.
			if (entity.getResid() == id.getResid()) {
				list.remove(entity);
				break;
			}
		}
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public Album getItem(int index) {
		return list.get(index);
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {

		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.v1_catetory_list_item, null);
		}
		
		ImageView imageView = ViewHolder.get(view, R.id.item_image);
		TextView textView = ViewHolder.get(view, R.id.item_downnum);
		ProgressBar wall_progress = ViewHolder.get(view, R.id.wall_progress);
		
		
		ImageLoaderUtils.getImageLoaderOptions();
		Album entity = getItem(index);

		textView.setText("" + entity.getDownnum());
		textView.setTypeface(mTypeface);
		// 设置图片【0-左面，1-上面，2-右面，3-下面】
		textView.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null,
				null);

		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// Only the width is fixed; the row's height is left to the layout.
		params.width = width;

		// The URL carries the half-screen width, the computed height and 60 in its %d slots.
		String imageUrl = StringUtils.convert(entity.getThumb() + "/%d_%d__%d",
				new Object[] { width, hight, 60 });

		ImageLoader imageLoader = ImageLoader.getInstance();
		// 加载缩略图
		imageLoader.displayImage(imageUrl, imageView,
				ImageLoaderUtils.getImageLoaderOptions(),
				new MyImageLoadingListener(wall_progress));
		
		return view;
	}
}
