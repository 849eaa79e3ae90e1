/*
 * Shows album entries as image rows, each with an optional date header and a description. Callers
 * append items with add, and getView fills each row from the item at its position. A row's colors
 * alternate by odd or even index. Its thumbnail is requested at a fixed size from the shared
 * ImageLoader, and a listener shows and hides the row's progress bar. The date header is shown
 * only where needTitle finds the item's date text differs from the previous item's. The Page
 * cursor starts at "page=1" and is only stored here, for callers that track paging.
 */
package com.cs.supers.wallpaper.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cs.supers.android.util.DateUtils;
import com.cs.supers.android.util.PhoneUtil;
import com.cs.supers.android.util.StringUtils;
import com.cs.supers.android.util.ViewHolder;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.entity.AlbumType;
import com.cs.supers.wallpaper.entity.Page;
import com.cs.supers.wallpaper.utils.ImageLoaderUtils;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumTypeAdapter extends BaseAdapter{
	
	// 抽象接口，是否需要加载更多
	public interface OnLoadMoreLisener {

		void onLoadMore();
	}
	
	/**
	 * Backing list for every count and lookup; getList hands out this live reference, and after
	 * setList the adapter reads and appends to the caller's list instead.
	 */
	private List<AlbumType> list = new ArrayList<AlbumType>();

	private Activity activity;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;

	private int mWidth;
	private int mHeight;

	private Typeface mDateTypeface;
	private Typeface mContentTypeface;

	/**
	 * Paging cursor kept for callers; the adapter never advances it itself.
	 */
	private Page mPage;

	public AlbumTypeAdapter(Activity activity) {
		this.activity = activity;
		mDateTypeface = TypefaceUtils.getTypeFace_A(activity);
		mContentTypeface = TypefaceUtils.getTypeFace_CH(activity);
		mPage = new Page();
		mPage.setNext("page=1");
		mImageLoader = ImageLoader.getInstance();
		mOptions = ImageLoaderUtils.getImageLoaderOptions();
		int padding = activity.getResources().getDimensionPixelSize(
				R.dimen.indicator_right_padding);
		// Image width is the display width less twice the padding, plus one pixel; e.g. a 1080 px
		// display with 16 px padding gives 1080 - 31 = 1049.
		mWidth = PhoneUtil.getDisplayWidth(activity) - ((padding * 2) - 1);
		mHeight = activity.getResources().getDimensionPixelSize(
				R.dimen.grid_two_height);
	}

	public void clear(){
		list.clear();
	}
	
	public Page getPage() {
		return mPage;
	}

	public void setPage(Page mPage) {
		this.mPage = mPage;
	}

	public void add(AlbumType e) {
		list.add(e);
	}

	public void add(List<AlbumType> elist) {
		// A null or empty batch is ignored; other items are appended in order with no duplicate
		// check, and no change notification is sent.
		if ( elist == null || elist.size() <= 0)return;
		for (AlbumType point : elist) {
			list.add(point);
		}
	}
	
	
	
	public AlbumType getFirstAlbum() {
		// Returns null when the list is empty rather than throwing.
		return list.size() > 0 ? list.get(0) : null;
	}

	public List<AlbumType> getList() {
		return list;
	}

	public void setList(List<AlbumType> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AlbumType getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// A recycled row is reused as is, so every child below must be reset on each call;
		// otherwise it would keep the previous item's colors, text and header visibility.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.v1_album_item, null);
		}
		
		ImageView img = ViewHolder.get(view, R.id.img);
		ProgressBar progress_bar1 = ViewHolder.get(view, R.id.progress_bar1);
		TextView content = ViewHolder.get(view, R.id.txt);
		View album_title_layout = ViewHolder.get(view, R.id.album_title_layout);
		TextView downnum = ViewHolder.get(view, R.id.downnum);
		ImageView albumname_bg = ViewHolder.get(view, R.id.albumname_bg);
		View leftbar = ViewHolder.get(view, R.id.album_title_left_colorbar);
		TextView album_title_day_text = ViewHolder.get(view, R.id.album_title_day_text);
		TextView album_title_month_text = ViewHolder.get(view, R.id.album_title_month_text);
		TextView album_title_week_text = ViewHolder.get(view, R.id.album_title_week_text);
		
		
		// Odd positions get the second bar color and title background, even positions the first;
		// e.g. index 3 uses album_title_left_bar2 and album_titlebg2.
		if (index % 2 != 0) {
			leftbar.setBackgroundResource(R.color.album_title_left_bar2);
			albumname_bg.setBackgroundResource(R.drawable.album_titlebg2);
		} else {
			leftbar.setBackgroundResource(R.color.album_title_left_bar1);
			albumname_bg.setBackgroundResource(R.drawable.album_titlebg);
		}
		
		
		AlbumType entity = getItem(index);
		album_title_day_text
				.setText(DateUtils.getDayFromMill(entity.getCreate_time()));
		album_title_month_text.setText(DateUtils.getMonthFromMill(entity
				.getCreate_time()));
		album_title_week_text.setText(DateUtils.getWeekFromMill(entity
				.getCreate_time()));
		
		// The existing layout params object is changed in place, fixing every thumbnail to the
		// size worked out in the constructor.
		ViewGroup.LayoutParams params = img.getLayoutParams();
		params.width = mWidth;
		params.height = mHeight;

		// The three %d slots of the pattern get width, height and 40; e.g. 1049 by 300 gives the
		// thumb path followed by "/1049_300__40_".
		String imageUrl = StringUtils.convert(
				entity.getThumb() + "/%d_%d__%d_",
				new Object[] { mWidth, mHeight, 40 });
		// A new listener per call binds the load to this row's own progress bar.
		mImageLoader.displayImage(imageUrl, img, mOptions,
				new MyImageLoadingListener(progress_bar1));
		downnum.setText(entity.getDownnum() + "");
		Animation fadeAnime = AnimationUtils.loadAnimation(activity,
				R.anim.fade_in);
		img.setAnimation(fadeAnime);
		content.setText(entity.getDesc());
		
		
		
//		判断是否需要日期
		if (needTitle(index)) {
			
			if (index % 2 != 0) {
				leftbar.setBackgroundResource(R.color.album_title_left_bar2);
				albumname_bg.setBackgroundResource(R.drawable.album_titlebg2);
			} else {
				leftbar.setBackgroundResource(R.color.album_title_left_bar1);
				albumname_bg.setBackgroundResource(R.drawable.album_titlebg);
			}
			album_title_day_text.setTypeface(mDateTypeface);
			album_title_month_text.setTypeface(mDateTypeface);
			album_title_week_text.setTypeface(mDateTypeface);
			content.setTypeface(mContentTypeface);
			// 填充标题布局
			album_title_day_text
					.setText(DateUtils.getDayFromMill(entity.getCreate_time()));
			album_title_month_text.setText(DateUtils
					.getMonthFromMill(entity.getCreate_time()));
			album_title_week_text.setText(DateUtils.getWeekFromMill(entity
					.getCreate_time()));
			content.setText(entity.getDesc());
			// Visibility is set on both branches because recycled rows may arrive with the header
			// in either state.
			album_title_layout.setVisibility(View.VISIBLE);
		} else {
			album_title_layout.setVisibility(View.GONE);
		}

		return view;
	}
	

	/**
	 * 判断是否需要显示
	 */
	private boolean needTitle(int position) {
		// 第一条默认要显示标题
		if (position == 0) {
			// Position 0 always has a header, since no previous item exists to compare with;
			// negative positions get none.
			return true;
		} else if (position < 0) {
			return false;
		}

		// list.get throws for a position at or past getCount, so callers pass positions inside the
		// list.
		AlbumType currentEntity = getItem(position);
		AlbumType previousEntity = getItem(position - 1);

		if (null == currentEntity || null == previousEntity) {
			return false;
		}

		String currentTitle = DateUtils.tranforDatelineToString(currentEntity.getCreate_time());
		String previousTitle = DateUtils.tranforDatelineToString(previousEntity.getCreate_time());
		// If either date text is null, or either item is null, no header is shown.
		if (null == previousTitle || null == currentTitle) {
			return false;
		}
		// A header appears only where the date text changes; e.g. if positions 1 and 2 share a
		// date text, position 2 shows none.
		return !currentTitle.equals(previousTitle);
	}
	
	

	/**
	 * 下载大图监听器
	 */
	private final class MyImageLoadingListener implements ImageLoadingListener {
		/**
		 * Progress bar of the row that started the load: made visible when loading starts and
		 * hidden on completion, failure or cancellation.
		 */
		private View proBar;

		public MyImageLoadingListener(View view) {
			this.proBar = view;
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			proBar.setVisibility(View.GONE);

		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			proBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			proBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			proBar.setVisibility(View.VISIBLE);
		}
	}
}
