/*
 * Pages through wallpaper albums in a ViewPager, one WallhomeView per album, showing the image, a
 * description, and the day, month and weekday of its create time. Albums live in mAlbumList: add
 * appends to it and clear empties it, and neither notifies the pager. setPrimaryItem records the
 * current view, album and position only while isReget is false, then sets the flag. The caller
 * clears it with setReget(false) whenever the next page change should be captured. Tapping an
 * image reads the scale of the current page's layout, sets isScale from it and reports it to
 * OnPagerTouchClickListener unless isClickScale is set. getPath builds square image URLs sized to
 * the display height, and getDiscCachePath uses the same URL as its cache key.
 */
package com.cs.supers.wallpaper.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cs.supers.android.util.DateUtils;
import com.cs.supers.android.util.PhoneUtil;
import com.cs.supers.android.util.StringUtils;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.WallpaperActivity;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.listener.MyImageLoadingListener;
import com.cs.supers.wallpaper.utils.ImageLoaderUtils;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshRelativeLayout;
import com.cs.supers.wallpaper.view.wall.WallhomeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WallpagerAdapter  extends PagerAdapter{
	
	/**
	 * Scale of the wall_layout at normal size and when shrunk. The tap handler compares getScaleX
	 * exactly against these, so any code that scales the layout has to use these same values.
	 */
	public static final float Scale_NOMAL = 1.0f;
	public static final float Scale_SCALE = 0.9f;
	private OnPagerTouchClickListener onPagerTouchClickListener;
	private WallpaperActivity mContext;
	private AlbumList mAlbumList;
	private int mWidth;
	private int mHight;
	private WallhomeView mCurrentView;
	private Album mCurrentAlbum;
	private ImageLoader mImageLoader ;
	/**
	 * 描述字体
	 */
	private Typeface mTypeface;
	/**
	 * 日期等字体
	 */
	private Typeface mDateTypeface;
	private DisplayImageOptions mOptions;
	private int mItemPosition;
	private boolean isClickScale = false;
	/**
	 * False when the current layout is at normal scale and true when it is shrunk. If the scale
	 * matches neither value, the previous value is kept.
	 */
	boolean isScale = true;
	/**
	 * Gate for setPrimaryItem. While it is true, page changes do not update the current view,
	 * album or position.
	 */
	boolean isReget ;

	public WallpagerAdapter(WallpaperActivity mContext) {
		super();
		this.mContext = mContext;
		this.mAlbumList = new AlbumList();
		this.mImageLoader = ImageLoader.getInstance();
		this.mWidth = PhoneUtil.getDisplayWidth(mContext);
		this.mHight = PhoneUtil.getDisplayHight(mContext);
		this.mTypeface = TypefaceUtils.getTypeFace_CH(mContext);
		this.mDateTypeface = TypefaceUtils.getTypeFace_A(mContext);
		this.mOptions = ImageLoaderUtils.getImageLoaderOptions();
	}

	public AlbumList getAlbumList() {
		return mAlbumList;
	}
	
	/**获取指定图片在列表中的位置，找不到时返回0*/
	public int getCurrentItem(Album mCurrentAlbum) {
		// The passed album's resid is compared with equals, so it must not be null. A match at
		// index 0 and no match at all both return 0.
		int p = 0;
		for (int i = 0; i < mAlbumList.getAlbums().size(); i++) {
			Album album = mAlbumList.getAlbums().get(i);
			if (mCurrentAlbum.getResid().equals(album.getResid())) {
				p = i;
				break;
			}
		}
		return p;
	}
	
	public void setmAlbumList(AlbumList mAlbumList) {
		this.mAlbumList = mAlbumList;
	}

	public void clear() {
		// The list is emptied in place, so the AlbumList given to setmAlbumList is emptied too.
		mAlbumList.getAlbums().clear();
	}
	public void add(AlbumList newAlbumList) {
		// A null result is ignored. The caller still has to call notifyDataSetChanged for the new
		// albums to become pages.
		if (newAlbumList != null) {
			int size = newAlbumList.getAlbums().size();
			for (int i = 0; i < size; i++) {
				Album addAlbum = newAlbumList.getAlbums().get(i);
				mAlbumList.getAlbums().add(addAlbum);
			}
		}
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		if (!isReget) {
			isReget = true;
			mCurrentView = (WallhomeView) object;
			// The position indexes mAlbumList, so the list must not shrink before the pager is
			// notified.
			mCurrentAlbum = mAlbumList.getAlbums().get(position);
			mItemPosition = position;
			// The current page's date text is shown once the current view, album and position have
			// been recorded.
			mCurrentView.showDateText();// 显示日期文字
		}
	}
	
	
	
	public boolean isReget() {
		return isReget;
	}
	public void setReget(boolean isReget) {
		this.isReget = isReget;
	}
	public int getItemPosition() {
		return mItemPosition;
	}

	public void setmItemPosition(int mItemPosition) {
		this.mItemPosition = mItemPosition;
	}

	public WallhomeView getCurrentView() {
		return mCurrentView;
	}
	public Album getCurrentAlbum() {
		return mCurrentAlbum;
	}

	@Override
	public int getCount() {
		return mAlbumList.getAlbums().size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself.
		return view == object;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		WallhomeView wallhomeView = new WallhomeView(mContext);
		// 初始化控件
		ImageView wall_image = (ImageView) wallhomeView.findViewById(R.id.wall_image);
		PullToRefreshRelativeLayout v1Wall_layout = (PullToRefreshRelativeLayout) wallhomeView.findViewById(R.id.wall_layout);
		ProgressBar wallProgress = (ProgressBar) wallhomeView.findViewById(R.id.wall_progress);
		LinearLayout wallDateLayout = (LinearLayout)wallhomeView.findViewById(R.id.wall_date_layout);
		TextView wall_desc = (TextView) wallhomeView.findViewById(R.id.wall_desc);
		// 加载前将进度条和描述隐藏
		wallProgress.setVisibility(View.GONE);
		wallDateLayout.setVisibility(View.INVISIBLE);
		wall_desc.setVisibility(View.INVISIBLE);
		Album album = mAlbumList.getAlbums().get(position);
		// Width and height are both set to the display height, giving a square image. For example,
		// a 1920 pixel tall screen gives 1920 by 1920, wider than a portrait screen.
		wall_image.getLayoutParams().width = mHight;
		wall_image.getLayoutParams().height = mHight;	
		// 加载图片
		String url = getPath(album);
		mImageLoader.displayImage(url, wall_image, mOptions,
				new MyImageLoadingListener(wallProgress));// 设置加载进度条
		wall_desc.setText(album.getDesc());

		TextView date_day = (TextView) wallhomeView.findViewById(R.id.date_day);
		TextView date_month = (TextView) wallhomeView.findViewById(R.id.date_month);
		TextView date_week = (TextView) wallhomeView.findViewById(R.id.date_week);
				
		date_week.setTypeface(mDateTypeface);
		date_month.setTypeface(mDateTypeface);
		date_day.setTypeface(mDateTypeface);
		wall_desc.setTypeface(mTypeface);
	
		date_day.setText(DateUtils.getDayFromMill(album.getCreate_time()));
		date_month.setText(DateUtils.getMonthFromMill(album.getCreate_time()));
		date_week.setText(DateUtils.getWeekFromMillAllWord(album.getCreate_time()));

	
		// 对单张图片设置点击事件，缩小显示
		wall_image.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// This reads the scale of the page recorded by setPrimaryItem, not necessarily the
				// page that created this listener.
				View v1_layout = getCurrentView().findViewById(R.id.wall_layout);
				// 图片为正常大小
				if (v1_layout.getScaleX() == Scale_NOMAL) {
					isScale = false;
				}
				// 图片为缩小状态
				if (v1_layout.getScaleX() == Scale_SCALE) {
					isScale = true;
				}
				// While isClickScale is true, the tap is ignored. Otherwise
				// onPagerTouchClickListener must already be set.
				if (!isClickScale) {
					onPagerTouchClickListener.OnPagerTouchDownClick(isScale);
				}
			}
		});
		((ViewPager) container).addView(wallhomeView);
		return wallhomeView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}


	public OnPagerTouchClickListener getOnPagerTouchClickListener() {
		return onPagerTouchClickListener;
	}
	public void setOnPagerTouchClickListener(
			OnPagerTouchClickListener onPagerTouchClickListener) {
		this.onPagerTouchClickListener = onPagerTouchClickListener;
	}
	
	public boolean isClickScale() {
		return isClickScale;
	}

	public void setClickScale(boolean isClickScale) {
		this.isClickScale = isClickScale;
	}

	public boolean isScale() {
		return isScale;
	}

	public void setScale(boolean isScale) {
		this.isScale = isScale;
	}

	public interface OnPagerTouchClickListener{
		void OnPagerTouchDownClick(boolean isScale);
	}
	
	/** 根据album生成图片URL*/
	public String getPath(Album album){
		return getPath(album.getThumb());
	}
	
	public String getPath(String url){
		// The height fills both size slots. For example, a height of 1920 gives url/1920_1920__40.
		Object[] urlObjs = {mHight,mHight,40};
		return StringUtils.convert(url + "/%d_%d__%d", urlObjs);
	}
	
	/** 根据URL，获取缓存图片路径*/
	public String getDiscCachePath(String url){
		String discPath = getPath(url);
		// The cache key is rebuilt with the same getPath, so it matches the URL that displayImage
		// loaded. The returned path is that of the File the disc cache maps to the key.
		return mImageLoader.getDiscCache().get(discPath).getPath();
	}
	
	
}
