/*
 * Feeds a list with rows of one, two or three album thumbnails laid out in a pattern that repeats
 * every six rows. Albums arrive through add(AlbumList), which appends them to one flat list and
 * recomputes the row count. For each row, getView picks a layout from getItemViewType and takes
 * that row's slice of albums from getItem. updateViewHolder then sizes each image slot, loads its
 * thumbnail through ImageLoader, adds a download-count label and wires clicks to the
 * OnItemClickListener. Slot sizes are computed once in the constructor from the display width and
 * dimension resources. The flat list, the row count and the holder field are shared between these
 * steps.
 */
package com.cs.supers.wallpaper.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cs.supers.android.util.PhoneUtil;
import com.cs.supers.android.util.StringUtils;
import com.cs.supers.wallpaper.R;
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

import java.util.LinkedList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
	/**
	 * Number of rows, not albums, and getCount returns it unchanged.
	 */
	private int count;
	/**
	 * Remembers the album picked by getRandomAlbum; nothing here resets it, not even clear(), so
	 * after the first pick every later call returns null even when new albums arrive.
	 */
	private Album mRandAlbum;
	/**
	 * Paging state handed out through getPage and setPage; the adapter itself never reads it after
	 * the constructor.
	 */
	private Page mPage;
	private AlbumList mAlbumList;
	/**
	 * The ImageLoader singleton and one options object serve every thumbnail load in every row.
	 */
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	/**
	 * Pixel sizes in this block are set only in the constructor and reused by every row; nothing
	 * recomputes them later.
	 */
	private int singleH;/*single */
	private int width13;/*three place one*/
	private int width23;/*three place two*/
	private int twoH;/*two */
	private int width11;
	private int threeShortH;/*three place short*/
	private int threeLongH;/*three place Long*/
	private Activity activity;
	/**
	 * Third number sent in most thumbnail URLs; two slot kinds in the three-image rows send 80 in
	 * its place.
	 */
	private int focus = 40;/*image*/
	private Typeface mTypeface;
	private Drawable mDrawable;
	/**
	 * Stored for callers through isMore and setMore; nothing in the adapter reads it.
	 */
	private boolean isMore;
	/**
	 * Rewritten by each getView call and used at once by updateViewHolder, so its value between
	 * calls carries no meaning.
	 */
	ViewHolder holder = null;
	/**
	 * Values returned by getItemViewType and switched on by getView and updateViewHolder. Type_A
	 * is a single image; in the others the slot widths follow the name in order, each A being a
	 * width13 slot and each B a width23 slot.
	 */
	public static final int Type_A=0;
	public static final int Type_A_A_B=2;
	public static final int Type_B_A=1;
	public static final int Type_A_B=3;
	public static final int Type_B_A_A=4;
	private OnItemClickListener onItemClickListener;

	 /**
	  * Holds up to three image slots with their progress bars and RelativeLayout containers. A new
	  * holder is made per row, so slots that the row's layout lacks stay null.
	  */
	 public class ViewHolder {
		private ImageView img1;
		private ImageView img2;
		private ImageView img3;
		private RelativeLayout grid_relative1;
		private RelativeLayout grid_relative2;
		private RelativeLayout grid_relative3;
		private ProgressBar bar1;
		private ProgressBar bar2;
		private ProgressBar bar3;

		public ProgressBar getBar1() {
			return bar1;
		}

		public void setBar1(ProgressBar bar1) {
			this.bar1 = bar1;
		}

		public ProgressBar getBar2() {
			return bar2;
		}

		public void setBar2(ProgressBar bar2) {
			this.bar2 = bar2;
		}

		public ProgressBar getBar3() {
			return bar3;
		}

		public void setBar3(ProgressBar bar3) {
			this.bar3 = bar3;
		}

		public RelativeLayout getGrid_relative1() {
			return grid_relative1;
		}

		public void setGrid_relative1(RelativeLayout grid_relative1) {
			this.grid_relative1 = grid_relative1;
		}

		public RelativeLayout getGrid_relative2() {
			return grid_relative2;
		}

		public void setGrid_relative2(RelativeLayout grid_relative2) {
			this.grid_relative2 = grid_relative2;
		}

		public RelativeLayout getGrid_relative3() {
			return grid_relative3;
		}

		public void setGrid_relative3(RelativeLayout grid_relative3) {
			this.grid_relative3 = grid_relative3;
		}

		public ImageView getImg1() {
			return img1;
		}

		public void setImg1(ImageView img1) {
			this.img1 = img1;
		}

		public ImageView getImg2() {
			return img2;
		}

		public void setImg2(ImageView img2) {
			this.img2 = img2;
		}

		public ImageView getImg3() {
			return img3;
		}

		public void setImg3(ImageView img3) {
			this.img3 = img3;
		}

	}

	/**
	 * Splits the row width into one third and two thirds once, and loads the heights, typeface and
	 * icon that every row reuses.
	 */
	public AlbumAdapter(Activity activity) {
		this.activity = activity;
		mPage = new Page();
		mPage.setNext("page=1");
		mAlbumList = new AlbumList();
		mImageLoader = ImageLoader.getInstance();
		mOptions = ImageLoaderUtils.getImageLoaderOptions();
		int hor_padding = activity.getResources().getDimensionPixelSize(
				R.dimen.grid_hor_padding);
		int space_padding = activity.getResources().getDimensionPixelSize(
				R.dimen.grid_space_padding);
		// Two side paddings plus one gap between images are removed. Example: display width 1080,
		// hor_padding 16 and space_padding 8 give temp_width 1040, width13 346 and width23 693.
		// Both are truncated, so together they can fall one pixel short of temp_width.
		int temp_width = PhoneUtil.getDisplayWidth(activity) - hor_padding * 2
				- space_padding;
		width13 = (int) (temp_width * 1.0f / 3);
		width23 = (int) (temp_width * 2.0f / 3);
		// A single image spans the row, so no gap is subtracted. The example above gives 1048.
		width11 = PhoneUtil.getDisplayWidth(activity) - hor_padding * 2;
		singleH = activity.getResources().getDimensionPixelSize(
				R.dimen.grid_single_height);
		twoH = activity.getResources().getDimensionPixelSize(
				R.dimen.grid_two_height);
		threeShortH = activity.getResources().getDimensionPixelSize(
				R.dimen.grid_three_short_height);
		threeLongH = activity.getResources().getDimensionPixelSize(
				R.dimen.grid_three_long_height);
		// Built once and shared by every download-count label that creatTextView adds.
		mTypeface = TypefaceUtils.getTypeFace_A(activity);
		mDrawable = IconDrawableUtils.getIconDrawable(activity,
				Iconify.IconValue.fa_fire, R.color.green, 15);

	}

	/**
	 * Empties only the list. count keeps its old value, so until the next add(AlbumList) getCount
	 * reports rows for which getItem returns empty lists, and those rows show no images.
	 */
	public void clear() {
		this.mAlbumList.getAlbums().clear();
	}

	public Page getPage() {
		return mPage;
	}

	public void setPage(Page mPage) {
		this.mPage = mPage;
	}

	/**
	 * Does not recount, so an album added here appears as a row only after a later add(AlbumList).
	 */
	public void add(Album album) {
		this.mAlbumList.getAlbums().add(album);
	}

	/**
	 * Appends the page's albums in order, then recounts from the whole list. A null or empty page
	 * still triggers the recount.
	 */
	public void add(AlbumList albumlist) {
		List<Album> alist = albumlist.getAlbums();
		if (alist != null) {
			if (alist.size() > 0) {
				for (int i = 0; i < alist.size(); i++) {
					add(alist.get(i));
				}
			}
		}
		if (this.mAlbumList.getAlbums() == null) {
			count = 0;
		}
		// Row count from the list size. An odd size gives (size+1)/2 and an even size gives
		// size/2+1, but a multiple of six fills its last row and gives size/2. Example: 5 albums
		// give 3 rows, and 4 albums also give 3 rows, whose third row then holds only index 3;
		// 6 albums give 3 rows. The count is set only here, so add(Album) and clear() leave it
		// as it was.
		int temp = this.mAlbumList.getAlbums().size();
		if((temp+1)%2==0){
			count=(temp+1)/2;
	}
		if((temp+2)%2==0){
		  count=(temp+2)/2;
		}
		// Checked last so it overrides the even-size result. Example: 12 albums first get 7 from
		// the line above, then 6 here.
		if(temp%6==0){
			count=temp/2;
		}
		}

	/**
	 * Only the first call with albums in the list picks and returns an album. Since mRandAlbum
	 * stays set, later calls return null. The index runs over the whole flat album list.
	 */
	public Album getRandomAlbum() {
		Album album;
		if (getList().size() > 0) {
			if (this.mRandAlbum == null) {
				// Math.random() lies in [0,1), so i runs from 0 to size-1.
				int i = (int) (Math.random() * getList().size());
				this.mRandAlbum = getList().get(i);
				album= this.mRandAlbum;
			} else {
				album=null;
			}
		} else {
			album =null;
		}
		return album;
	}

	public List<Album> getList() {
		return this.mAlbumList.getAlbums();
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Maps a row to its albums in the flat list. Every three rows take six albums (1, 2, then 3).
	 * Row p with p % 3 == 0 holds index 2p. Rows 1 and 4 mod 6 hold 2p-1 and 2p. Rows 2 and 5 mod
	 * 6 hold 2p-1, 2p and 2p+1. Example: rows 0..5 hold [0], [1,2], [3,4,5], [6], [7,8],
	 * [9,10,11]. Indexes past the end are dropped, so a trailing row can come back short.
	 */
	@Override
	public List<Album> getItem(int position) {
		LinkedList<Album> albums = new LinkedList<Album>();
		int size;
		if (getList() != null) {
			size = getList().size();
			// A row at a multiple of three holds one album. If that album's index is past the end,
			// the row comes back empty at once.
			if (position % 3 == 0) {
				if (position * 2 >= size)
					return albums;
				albums.add(getList().get(position * 2));
			}
			// Java's % keeps the sign, so for row 0, (position-1)%6 is -1 and this branch is
			// skipped.
			if ((position - 1) % 6 == 0 || (position - 4) % 6 == 0) {
				if (position * 2 - 1 < size)
					albums.add(getList().get(position * 2 - 1));
				// If only 2p-1 is in range, the row returns with one album. Example: row 4 of 8
				// albums gives [7].
				if (position * 2 >= size)
					return albums;
				albums.add(getList().get(position * 2));
			}
			if ((position - 2) % 6 == 0 || (position - 5) % 6 == 0) {
				if (position * 2 - 1 < size)
					albums.add(getList().get(position * 2 - 1));
				if (position * 2 < size)
					albums.add(getList().get(position * 2));
				if ((position * 2 + 1) < size)
					albums.add(getList().get(position * 2 + 1));
			}
		}
		return albums;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView);
	}

	/**
	 * Always inflates a fresh row layout for the row's type; recycled views
	 * are not reused.
	 */
	private View getView(int position, View convertView) {
		// The type fixes both the layout and the number of slots. getItem with the same position
		// then supplies at most that many albums.
		int type = getItemViewType(position);
		switch (type) {
		case Type_A:
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.v1_album_item0, null);
			holder = new ViewHolder();
			holder.setImg1((ImageView) convertView
					.findViewById(R.id.item_img_1));
			holder.setBar1((ProgressBar) convertView
					.findViewById(R.id.progress_bar1));
			holder.setGrid_relative1((RelativeLayout) convertView
					.findViewById(R.id.grid_relative1));
			convertView.setTag(holder);
			// Every slot starts hidden. updateViewHolder shows only the slots it has an album for,
			// so a short trailing row keeps its empty slots GONE. The same holds in each case
			// below.
			holder.getImg1().setVisibility(View.GONE);
			holder.getBar1().setVisibility(View.GONE);
			break;
		case Type_B_A:
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.v1_album_item1, null);
			holder = new ViewHolder();
			holder.setImg1((ImageView) convertView
					.findViewById(R.id.item_img_1));
			holder.setImg2((ImageView) convertView
					.findViewById(R.id.item_img_2));
			holder.setBar1((ProgressBar) convertView
					.findViewById(R.id.progress_bar1));
			holder.setBar2((ProgressBar) convertView
					.findViewById(R.id.progress_bar2));
			holder.setGrid_relative1((RelativeLayout) convertView
					.findViewById(R.id.grid_relative1));
			holder.setGrid_relative2((RelativeLayout) convertView
					.findViewById(R.id.grid_relative2));
			convertView.setTag(holder);
			holder.getImg1().setVisibility(View.GONE);
			holder.getBar1().setVisibility(View.GONE);
			holder.getImg2().setVisibility(View.GONE);
			holder.getBar2().setVisibility(View.GONE);
			break;
		case Type_A_A_B:
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.v1_album_item2, null);
			holder = new ViewHolder();
			holder.setImg1((ImageView) convertView
					.findViewById(R.id.item_img_1));
			holder.setImg2((ImageView) convertView
					.findViewById(R.id.item_img_2));
			holder.setImg3((ImageView) convertView
					.findViewById(R.id.item_img_3));
			holder.setBar1((ProgressBar) convertView
					.findViewById(R.id.progress_bar1));
			holder.setBar2((ProgressBar) convertView
					.findViewById(R.id.progress_bar2));
			holder.setBar3((ProgressBar) convertView
					.findViewById(R.id.progress_bar3));
			holder.setGrid_relative1((RelativeLayout) convertView
					.findViewById(R.id.grid_relative1));
			holder.setGrid_relative2((RelativeLayout) convertView
					.findViewById(R.id.grid_relative2));
			holder.setGrid_relative3((RelativeLayout) convertView
					.findViewById(R.id.grid_relative3));
			convertView.setTag(holder);
			holder.getImg1().setVisibility(View.GONE);
			holder.getImg2().setVisibility(View.GONE);
			holder.getImg3().setVisibility(View.GONE);
			holder.getBar1().setVisibility(View.GONE);
			holder.getBar2().setVisibility(View.GONE);
			holder.getBar3().setVisibility(View.GONE);
			break;
		case Type_A_B:
			convertView = LayoutInflater.from(activity).inflate(R.layout.v1_album_item3, null);
			holder = new ViewHolder();
			holder.setImg1((ImageView) convertView
					.findViewById(R.id.item_img_1));
			holder.setImg2((ImageView) convertView
					.findViewById(R.id.item_img_2));
			holder.setGrid_relative1((RelativeLayout) convertView
					.findViewById(R.id.grid_relative1));
			holder.setGrid_relative2((RelativeLayout) convertView
					.findViewById(R.id.grid_relative2));
			holder.setBar1((ProgressBar) convertView
					.findViewById(R.id.progress_bar1));
			holder.setBar2((ProgressBar) convertView
					.findViewById(R.id.progress_bar2));
			convertView.setTag(holder);
			holder.getImg1().setVisibility(View.GONE);
			holder.getImg2().setVisibility(View.GONE);
			holder.getBar1().setVisibility(View.GONE);
			holder.getBar2().setVisibility(View.GONE);
			break;
		case Type_B_A_A:
			convertView = LayoutInflater.from(activity).inflate(R.layout.v1_album_item4, null);
			holder = new ViewHolder();
			holder.setImg1((ImageView) convertView
					.findViewById(R.id.item_img_1));
			holder.setImg2((ImageView) convertView
					.findViewById(R.id.item_img_2));
			holder.setImg3((ImageView) convertView
					.findViewById(R.id.item_img_3));
			holder.setBar1((ProgressBar) convertView
					.findViewById(R.id.progress_bar1));
			holder.setBar2((ProgressBar) convertView
					.findViewById(R.id.progress_bar2));
			holder.setBar3((ProgressBar) convertView
					.findViewById(R.id.progress_bar3));
			holder.setGrid_relative1((RelativeLayout) convertView
					.findViewById(R.id.grid_relative1));
			holder.setGrid_relative2((RelativeLayout) convertView
					.findViewById(R.id.grid_relative2));
			holder.setGrid_relative3((RelativeLayout) convertView
					.findViewById(R.id.grid_relative3));
			convertView.setTag(holder);
			holder.getImg1().setVisibility(View.GONE);
			holder.getImg2().setVisibility(View.GONE);
			holder.getImg3().setVisibility(View.GONE);
			holder.getBar1().setVisibility(View.GONE);
			holder.getBar2().setVisibility(View.GONE);
			holder.getBar3().setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Binds right after inflating, using the holder just built for this row.
		updateViewHolder(holder, getItem(position), type);
		return convertView;
	}

	/**
	 * Binds the albums of one row to the holder's image slots for the given
	 * row type.
	 */
	private void updateViewHolder(ViewHolder viewHolder,
			List<Album> albums, int type) {
		switch (type) {
		case Type_A:
			if (albums.size() > 0) {
				ImageView imageView = viewHolder.getImg1();
				Album album;
				if (imageView != null) {
					album = albums.get(0);
					if ((imageView != null) && (!albums.isEmpty())) {
						imageView.setVisibility(View.VISIBLE);
						// Only the height is set on this view. width11 goes into the URL, not onto
						// the view.
						imageView.getLayoutParams().height = singleH;
						imageView.requestLayout();
						// The pattern is appended to the thumb path and passed to
						// StringUtils.convert with the slot's width and height values and focus.
						// Each case below builds its URL the same way with its own numbers.
						String url = StringUtils.convert(
								album.getThumb() + "/%d_%d__%d",
								new Object[] { width11, singleH, focus });
						// Each load gets its own MyImageLoadingListener bound to the progress bar
						// of the same slot.
						mImageLoader.displayImage(url, imageView,
								mOptions, new MyImageLoadingListener(viewHolder
										.getBar1()));
						RelativeLayout layout = viewHolder
								.getGrid_relative1();
						// creatTextView adds a new label to the container. Because getView
						// inflates a fresh row each time, each container gets exactly one label
						// per bind.
						creatTextView(layout, album.getDownnum());
						setOnItemClickListener(imageView, album);
					}
				}
			}
			break;
		// Both slots use height twoH in the URL. The first slot is given width23 and the second
		// width13.
		case Type_B_A:
			if (albums.size() > 0) {
				ImageView imageView = viewHolder.getImg1();
				Album album;
				if (imageView != null) {
					album = albums.get(0);
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width23;
					imageView.requestLayout();
					String url = StringUtils.convert(
							album.getThumb() + "/%d_%d__%d",
							new Object[] { width23, twoH, focus });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar1()));
					RelativeLayout layout = viewHolder
							.getGrid_relative1();
					creatTextView(layout, album.getDownnum());
					setOnItemClickListener(imageView, album);
				}
			}
			if (albums.size() > 1) {
				ImageView imageView = viewHolder.getImg2();
				Album album;
				if (imageView != null) {
					album = albums.get(1);
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width13;
					imageView.requestLayout();
					String url = StringUtils.convert(
							album.getThumb() + "/%d_%d__%d",
							new Object[] { width13, twoH, focus });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar2()));
					RelativeLayout layout = viewHolder
							.getGrid_relative2();
					creatTextView(layout, album.getDownnum());
					setOnItemClickListener(imageView, album);
				}

			}
			break;
		// The two short width13 slots use threeShortH and the width23 slot uses threeLongH. The
		// first short slot sends 80 rather than focus.
		case Type_A_A_B:
			if (albums.size() > 0) {
				ImageView imageView = viewHolder.getImg1();
				Album album;
				if (imageView != null) {
					album = albums.get(0);
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width13;
					imageView.requestLayout();
					String url = StringUtils.convert(
							album.getThumb() + "/%d_%d__%d",
							new Object[] { width13, threeShortH, 80 });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar1()));
					RelativeLayout layout = viewHolder
							.getGrid_relative1();
					creatTextView(layout, album.getDownnum());
					setOnItemClickListener(imageView, album);
				}
			}
			if (albums.size() > 1) {
				ImageView imageView = viewHolder.getImg2();
				Album album;
				if (imageView != null) {
					album = albums.get(1);
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width13;
					imageView.requestLayout();
					String url = StringUtils.convert(album.getThumb()
							+ "/%d_%d__%d", new Object[] { width13,
							threeShortH, focus });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar2()));
					RelativeLayout layout = viewHolder
							.getGrid_relative2();
					creatTextView(layout, album.getDownnum());
					setOnItemClickListener(imageView, album);
				}
			}
			if (albums.size() > 2) {
				ImageView imageView = viewHolder.getImg3();
				Album album;
				if (imageView != null) {
					album = albums.get(2);
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width23;
					String url = StringUtils.convert(album.getThumb()
							+ "/%d_%d__%d", new Object[] { width23,
							threeLongH, focus });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar3()));
					RelativeLayout layout = viewHolder
							.getGrid_relative3();
					creatTextView(layout, album.getDownnum());
					setOnItemClickListener(imageView, album);
				}
			}
			break;
		// width13 first, then width23, both at twoH. Here the first slot's label is added before
		// the image is set up; the label goes into the container, not the image.
		case Type_A_B:
			if (albums.size() > 0) {
				ImageView imageView = viewHolder.getImg1();
				Album album;
				if (imageView != null) {
					album = albums.get(0);
					RelativeLayout layout = viewHolder
							.getGrid_relative1();
					creatTextView(layout, album.getDownnum());
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width13;
					imageView.requestLayout();
					String url = StringUtils.convert(album.getThumb()
							+ "/%d_%d__%d", new Object[] { width13, twoH,
							focus });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar1()));
					setOnItemClickListener(imageView, album);
				}
			}
			if (albums.size() > 1) {
				ImageView imageView = viewHolder.getImg2();
				Album album;
				if (imageView != null) {
					album = albums.get(1);
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width23;
					String url = StringUtils.convert(album.getThumb()
							+ "/%d_%d__%d", new Object[] { width23, twoH,
							focus });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar2()));
					imageView.requestLayout();
					RelativeLayout layout = viewHolder
							.getGrid_relative2();
					creatTextView(layout, album.getDownnum());
					setOnItemClickListener(imageView, album);
				}
			}
			break;
		// Reverse of Type_A_A_B: the width23 slot at threeLongH comes first, then two width13
		// slots at threeShortH, both of which send 80 rather than focus.
		case Type_B_A_A:

			if (albums.size() > 0) {
				ImageView imageView = viewHolder.getImg1();
				Album album;
				RelativeLayout layout;
				if (imageView != null) {
					album = albums.get(0);
					layout = viewHolder.getGrid_relative1();
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width23;
					imageView.requestLayout();
					String url = StringUtils.convert(album.getThumb()
							+ "/%d_%d__%d", new Object[] { width23,
							threeLongH, focus });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar1()));
					creatTextView(layout, album.getDownnum());
					setOnItemClickListener(imageView, album);
				}
			}
			if (albums.size() > 1) {
				ImageView imageView = viewHolder.getImg2();
				Album album;
				RelativeLayout layout;
				if (imageView != null) {
					album = albums.get(1);
					layout = viewHolder.getGrid_relative2();
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width13;
					imageView.requestLayout();
					String url = StringUtils.convert(album.getThumb()
							+ "/%d_%d__%d", new Object[] { width13,
							threeShortH, 80 });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar2()));
					creatTextView(layout, album.getDownnum());
					setOnItemClickListener(imageView, album);
				}
			}
			if (albums.size() > 2) {
				ImageView imageView = viewHolder.getImg3();
				Album album;
				RelativeLayout layout;
				if (imageView != null) {
					album = albums.get(2);
					imageView.setVisibility(View.VISIBLE);
					imageView.getLayoutParams().width = width13;
					imageView.requestLayout();
					String url = StringUtils.convert(album.getThumb()
							+ "/%d_%d__%d", new Object[] { width13,
							threeShortH, 80 });
					mImageLoader.displayImage(url, imageView, mOptions,
							new MyImageLoadingListener(viewHolder.getBar3()));
					layout = viewHolder.getGrid_relative3();
					creatTextView(layout, album.getDownnum());
					setOnItemClickListener(imageView, album);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The row type repeats every six rows as 0, 1, 2, 0, 3, 4, so a multiple of three is always
	 * the single full-width row. For non-negative positions the checks are mutually exclusive, so
	 * their order does not matter.
	 */
	@Override
	public int getItemViewType(int position) {
		// Example: position 7 gives (7-1)%6 == 0, so Type_B_A; position 10 gives (10-4)%6 == 0, so
		// Type_A_B.
		int result = Type_A;
		if (position % 3 == 0) {
			result = Type_A;
		}
		if ((position - 1) % 6 == 0) {
			result = Type_B_A;
		}
		if ((position - 2) % 6 == 0) {
			result = Type_A_A_B;
		}
		if ((position - 4) % 6 == 0) {
			result = Type_A_B;
		}
		if ((position - 5) % 6 == 0) {
			result = Type_B_A_A;
		}
		return result;
	}

	/**
	 * Each view captures its own album, but onItemClickListener is read only at click time. A
	 * listener set after binding still gets clicks, and with none set a click does nothing.
	 */
	private void setOnItemClickListener(View view, final Album album) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(album);
				}
			}
		});
	}

	/**
	 * Holds a single listener; a new call replaces the old one, and null turns callbacks off.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 *downnum,circle imag TextView 
	 * 
	 * @param view
	 * @param text
	 */
	private void creatTextView(RelativeLayout view, int text) {
		TextView textView = new TextView(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Appending "" turns the int into text; setText(int) on its own would treat the number as
		// a string resource id.
		textView.setText(text + "");
		textView.setTextColor(activity.getResources().getColor(R.color.white));
		textView.setShadowLayer(1.0f, 1f, 1f, activity.getResources().getColor(R.color.text_black1));
		textView.setTypeface(mTypeface);
		textView.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null,
				null);
		textView.setCompoundDrawablePadding(5);
		textView.setPadding(5, 5, 5, 5);
		textView.setTextSize(14);
		textView.setLayoutParams(params);
		view.addView(textView);
	}

	/**
	 * Receives the album behind a tapped image.
	 */
	public static interface OnItemClickListener {
		public void onItemClick(Album album);
	}
	/**
	 * Returns the adapter's own AlbumList field, the one that add and clear change.
	 */
	public AlbumList getAlbumList() {
		return mAlbumList;
	}

	public boolean isMore() {
		return isMore;
	}

	public void setMore(boolean isMore) {
		this.isMore = isMore;
	}
}
