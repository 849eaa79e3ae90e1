/*
 * Shows category tiles, each with a thumbnail and a name split into its first character and the
 * rest, both drawn in the Chinese typeface. Thumbnails are requested at the screen width less two
 * grid dividers. add(CateTypeList) appends a batch and stamps each item with status 0 or 1 by its
 * index within that batch; add(List) instead replaces the whole list.
 */
package com.cs.supers.wallpaper.adapter;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.cs.supers.wallpaper.entity.CateType;
import com.cs.supers.wallpaper.entity.CateTypeList;
import com.cs.supers.wallpaper.listener.MyImageLoadingListener;
import com.cs.supers.wallpaper.utils.ImageLoaderUtils;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CateTypeAdapter extends BaseAdapter {
	private Activity activity;
	private List<CateType> list = new ArrayList<CateType>();

	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private int mWidth;
	private int mHight;
	private Typeface mTypeface;

	public CateTypeAdapter(Activity activity) {
		this.activity = activity;
		mImageLoader = ImageLoader.getInstance();
		mOptions = ImageLoaderUtils.getImageLoaderOptions();
		// E.g. a 1080 px display with an 8 px divider gives 1080 - 16 = 1064 px.
		mWidth = PhoneUtil.getDisplayWidth(activity)
				- activity.getResources().getDimensionPixelSize(R.dimen.grid_ver_divider) * 2;
		mHight = activity.getResources().getDimensionPixelSize(
				R.dimen.grid_two_height);
		mTypeface = TypefaceUtils.getTypeFace_CH(activity);
	}

	public void clear() {
		list.clear();
	}
	
	
	public void add(CateTypeList entity) {

		// Status follows the index within this batch, not the overall position; two batches of
		// three give 0,1,0,0,1,0. A null entity or content list throws a NullPointerException.
		for (int i = 0; i < entity.getContent().size(); i++) {
			CateType cate = entity.getContent().get(i);
			if (i % 2 == 0) {
				cate.setStatus(0);
			} else {
				cate.setStatus(1);
			}
			list.add(cate);
		}
	}

	public void add(List<CateType> clist) {
		// Unlike the other add, this replaces the list with the caller's reference and sets no
		// status.
		list = clist;
	}

	public List<CateType> getList() {
		return list;
	}

	public void setList(List<CateType> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CateType getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CateType cateType = getItem(position);
		
		// a fresh item view is inflated every time; convertView is not reused
		view = LayoutInflater.from(activity).inflate(
				R.layout.v1_cate_type_item, null);
		
		ImageView cate_image = ViewHolder.get(view, R.id.cate_image);
		TextView title = ViewHolder.get(view, R.id.title);
		TextView title_first = ViewHolder.get(view, R.id.title_first);
		ProgressBar progress_bar = ViewHolder.get(view, R.id.progress_bar);
		
		ViewGroup.LayoutParams params = cate_image.getLayoutParams();
		params.width = mWidth;
		params.height = mHight;

		// The thumbnail URL gets width, height and 60 in its %d slots, with no trailing
		// underscore.
		String imageUrl = StringUtils.convert(cateType.getThumb() + "/%d_%d__%d",
				new Object[] { mWidth, mHight, 60 });
		mImageLoader.displayImage(imageUrl, cate_image, mOptions,
				new MyImageLoadingListener(progress_bar));
		
		
		// substring(0, 1) throws for an empty name; a one-character name leaves the rest empty,
		// and "Nature" splits into "N" and "ature".
		String head = cateType.getCate_name().substring(0, 1);

		String cate_name = cateType.getCate_name().substring(1,
				cateType.getCate_name().length());

		title_first.setText(head);
		title.setText(cate_name);
		// Both parts share one typeface, so they differ only in their layout styling.
		title.setTypeface(mTypeface);
		title_first.setTypeface(mTypeface);
		return view;
	}

}
