/*
 * Shows an album list one wallpaper per page, with each page a WallhomeView. A tap on a page
 * toggles a scaled-down mode with the share grid. The grid's cells open a five-page home-screen
 * preview, start a download, or share through a platform. Mode changes go to the registered page
 * listeners. Accelerometer tilt pans the current picture, and paging the preview scrolls it in
 * step. Downloads and setting the wallpaper go as messages through MsgHandler to a
 * WallpaperHandler, and their results clear the downloading flag. The help overlays follow delayed
 * messages.
 */
package com.cs.supers.wallpaper.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.sharesdk.evernote.Evernote;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.adapter.CatetoryPageAdapter;
import com.cs.supers.wallpaper.adapter.ShareGridAdapter;
import com.cs.supers.wallpaper.adapter.WallpagerAdapter;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.daoInterior.AlbumDaoIterior;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.fragment.PreviewItem_1_Fragment;
import com.cs.supers.wallpaper.fragment.PreviewItem_2_Fragment;
import com.cs.supers.wallpaper.fragment.PreviewItem_3_Fragment;
import com.cs.supers.wallpaper.fragment.PreviewItem_4_Fragment;
import com.cs.supers.wallpaper.fragment.PreviewItem_5_Fragment;
import com.cs.supers.wallpaper.handler.WallpaperHandler;
import com.cs.supers.wallpaper.utils.MsgHandler;
import com.cs.supers.wallpaper.view.transforms.CubeOutTransformer;
import com.cs.supers.wallpaper.view.wall.WallhomeView;
import com.google.inject.Inject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 壁纸浏览：左右滑动切换，点击缩小并显示分享栏，上拉设为壁纸，预览桌面，倾斜手机平移图片。
 */
@ContentView(R.layout.v1_wallpaper)
public class WallpaperActivity extends BaseActivity implements
		WallpagerAdapter.OnPagerTouchClickListener, ViewPager.OnPageChangeListener,
		AdapterView.OnItemClickListener, PlatformActionListener, SensorEventListener {

	/**
	 * Tilt (m/s² along x) beyond which the picture pans to the lower side.
	 */
	private static final float TILT = 3f;

	/**
	 * The loaded list and the tapped album, both taken from AlbumListActivity's intent extras; the
	 * album picks the starting page.
	 */
	@InjectExtra("AlbumList")
	AlbumList mAlbumList;
	@InjectExtra("Album")
	Album mAlbum;

	@InjectView(R.id.wall_viewpager)
	ViewPager mViewPager;
	@InjectView(R.id.share_grid)
	GridView mShareGrid;
	@InjectView(R.id.preview_pager)
	ViewPager mPreviewPager;
	@InjectView(R.id.direction2)
	View mDirection2;
	@InjectView(R.id.direction3)
	View mDirection3;

	/**
	 * Local store of saved wallpapers; a hit by resid lets setImage set the wallpaper without
	 * downloading first.
	 */
	@Inject
	AlbumDaoIterior mIterior;

	private WallpagerAdapter mAdapter;
	private WallpaperHandler mHandler;
	/**
	 * Fetched in onResume and used in onPause, which always follows it.
	 */
	private SensorManager mSensorManager;
	/**
	 * Every page registers itself; weak keys let the pages the pager dropped go.
	 */
	private Set<onModeListener> mModeListeners = Collections
			.newSetFromMap(new WeakHashMap<onModeListener, Boolean>());
	/**
	 * True while the page is scaled down with the share grid shown; pages learn its value through
	 * onModeListener.
	 */
	private boolean isShowShareView = false;
	/**
	 * Raised when a download is sent and cleared when its success or failure message arrives.
	 */
	private boolean isDownloadingWall = false;

	/**
	 * A listener is told the share mode when it registers and again at every change.
	 */
	public interface onModeListener {
		void onMode(boolean isShowShareView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// Subclassed here so the activity can clear its flag after WallpaperHandler has done its
		// own handling.
		mHandler = new WallpaperHandler(this) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A download is over once its result has come back.
				if (msg.what == wDownWallpagerSuccess || msg.what == wDownWallpagerFail) {
					isDownloadingWall = false;
				}
			}
		};
		// The share SDK is set up before any share can be tapped.
		ShareSDK.initSDK(this);
		mAdapter = new WallpagerAdapter(this);
		mAdapter.setmAlbumList(mAlbumList);
		mAdapter.setOnPagerTouchClickListener(this);
		mViewPager.setPageTransformer(true, new CubeOutTransformer());
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);
		// Starts on the tapped album's position in the list.
		mViewPager.setCurrentItem(mAdapter.getCurrentItem(mAlbum));

		mShareGrid.setAdapter(new ShareGridAdapter(this));
		mShareGrid.setOnItemClickListener(this);

		// The five home-screen pages of the preview; they have no titles.
		List<Fragment> previews = Arrays.<Fragment>asList(new PreviewItem_1_Fragment(),
				new PreviewItem_2_Fragment(), new PreviewItem_3_Fragment(),
				new PreviewItem_4_Fragment(), new PreviewItem_5_Fragment());
		mPreviewPager.setAdapter(new CatetoryPageAdapter(getSupportFragmentManager(), previews,
				new String[previews.size()]));
		mPreviewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The picture follows the home-screen pages.
				getCurrentView().scrollTo(position, positionOffset);
			}
		});
		// The first help overlay appears one second after opening; showDirection2Views queues the
		// next step.
		mHandler.sendEmptyMessageDelayed(WallpaperHandler.SHOW_HELP1, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so tilt is read only while the screen is in
		// front; SENSOR_DELAY_UI gives a rate suited to UI motion.
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(this);
		super.onPause();
	}

	private WallhomeView getCurrentView() {
		return mAdapter.getCurrentView();
	}

	/**
	 * A new listener gets the current mode at once, so a page created while the grid is up shows
	 * the right state.
	 */
	public void setModeListener(onModeListener listener) {
		mModeListeners.add(listener);
		listener.onMode(isShowShareView);
	}

	public boolean isDownloadingWall() {
		return isDownloadingWall;
	}

	public boolean isShowShareView() {
		return isShowShareView;
	}

	/**
	 * 设为壁纸：已存储的直接设置，否则先下载存储再设置
	 */
	public void setImage() {
		Album album = mAdapter.getCurrentAlbum();
		if (mIterior.select(album.getResid()) != null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("album", album);
			// The album goes in the params for the handler; no download is needed here.
			MsgHandler.sendMessage(params, mHandler, WallpaperHandler.wSetWallpagerStart);
		} else {
			// The true flag is put under is_down_wallpaper_KEY; the share grid's download passes
			// false instead.
			downWallpaper(album, true);
		}
	}

	private void downWallpaper(Album album, boolean isSetWall) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("album", album);
		params.put("is_down_wallpaper_KEY", isSetWall);
		// Raised before the message is sent, so isDownloadingWall() is true from the moment of the
		// request until a result message clears it.
		isDownloadingWall = true;
		MsgHandler.sendMessage(params, mHandler, WallpaperHandler.wDownWallpagerStart);
	}

	public void showDirection2Views() {
		mDirection2.setVisibility(View.VISIBLE);
		// Queues the next help step three seconds later.
		mHandler.sendEmptyMessageDelayed(WallpaperHandler.SHOW_HELP2, 3000);
	}

	public void showDirection3Views() {
		// Step three takes the place of step two on screen.
		hideDirection2Views();
		mDirection3.setVisibility(View.VISIBLE);
	}

	public void hideDirection2Views() {
		mDirection2.setVisibility(View.GONE);
	}

	private void hideHelpViews() {
		hideDirection2Views();
		mDirection3.setVisibility(View.GONE);
	}

	@Override
	public void OnPagerTouchDownClick(boolean isScale) {
		// Any tap clears the help overlays. A true isScale then hides the share view, and a false
		// one shows it.
		hideHelpViews();
		if (isScale) {
			hideShareView();
		} else {
			showShareView();
		}
	}

	private void showShareView() {
		scaleCurrentView(WallpagerAdapter.Scale_SCALE);
		mShareGrid.setVisibility(View.VISIBLE);
		isShowShareView = true;
		dispatchMode();
	}

	private void hideShareView() {
		// Returns early when nothing is shown, so a page change or the preview neither re-runs the
		// animation nor notifies the listeners.
		if (!isShowShareView) {
			return;
		}
		scaleCurrentView(WallpagerAdapter.Scale_NOMAL);
		mShareGrid.setVisibility(View.GONE);
		isShowShareView = false;
		dispatchMode();
	}

	private void scaleCurrentView(float scale) {
		// Scales the page's inner wall_layout, not the whole page view.
		View layout = getCurrentView().findViewById(R.id.wall_layout);
		// Taps are ignored until the picture has reached its new size.
		mAdapter.setClickScale(true);
		// Runs for 200 ms; the end listener lifts the tap block set just above.
		layout.animate().scaleX(scale).scaleY(scale).setDuration(200)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						mAdapter.setClickScale(false);
					}
				});
	}

	private void dispatchMode() {
		// The set has weak keys, so pages that were already collected are simply not in it.
		for (onModeListener listener : mModeListeners) {
			listener.onMode(isShowShareView);
		}
	}

	private void showPreview() {
		// Read before the share view is hidden; the preview opens on the same inner page the
		// picture shows.
		int item = getCurrentView().getCurrentItem();
		hideShareView();
		mPreviewPager.setVisibility(View.VISIBLE);
		// false jumps to the page without a slide.
		mPreviewPager.setCurrentItem(item, false);
	}

	public void hidePreviewEvent() {
		// Only hides the pager; showPreview already turned share mode off.
		mPreviewPager.setVisibility(View.GONE);
	}

	@Override
	public void onPageSelected(int position) {
		// Leaving a page ends share mode and removes the third help overlay.
		hideShareView();
		mDirection3.setVisibility(View.GONE);
		// Lets the next setPrimaryItem record the new page.
		mAdapter.setReget(false);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read before the switch, so every case acts on the page in front; a position outside 0 to
		// 6 does nothing.
		Album album = mAdapter.getCurrentAlbum();
		// Positions follow ShareGridAdapter's icons.
		switch (position) {
		case 0:
			showPreview();
			break;
		case 1:
			// false means a plain download, without setting the wallpaper.
			downWallpaper(album, false);
			break;
		case 2:
			share(Wechat.NAME, album);
			break;
		case 3:
			share(WechatMoments.NAME, album);
			break;
		case 4:
			share(QZone.NAME, album);
			break;
		case 5:
			share(Evernote.NAME, album);
			break;
		case 6:
			share(SinaWeibo.NAME, album);
			break;
		}
	}

	private void share(String platformName, Album album) {
		Platform platform = ShareSDK.getPlatform(this, platformName);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(album.getDesc());
		// Shares the thumbnail's file from the image cache, looked up through the adapter.
		sp.setImagePath(mAdapter.getDiscCachePath(album.getThumb()));
		platform.setPlatformActionListener(this);
		platform.share(sp);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		showToast(R.string.share_success);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		showToast(R.string.share_fail);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		showToast(R.string.share_cancel);
	}

	/**
	 * The SDK may report from its own thread.
	 */
	private void showToast(final int textRes) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(WallpaperActivity.this, textRes, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Tilt is ignored while no page exists yet or while the preview is open.
		if (getCurrentView() == null || mPreviewPager.getVisibility() == View.VISIBLE) {
			return;
		}
		float x = event.values[0];
		// x grows as the left edge goes down; the picture slides toward the lower side.
		String direction = x > TILT ? WallhomeView.LEFT
				: x < -TILT ? WallhomeView.RIGHT : WallhomeView.NONE;
		// values[2], the z-axis reading, goes along with the direction. E.g. x = 4.2 gives LEFT, x
		// = -5 gives RIGHT, and x = 1 gives NONE.
		getCurrentView().scrollBySensor(event.values[2], direction);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
