/*
 * Handles the wallpaper screen. It advances the direction help views and runs two tasks. Setting
 * the wallpaper uses SetWallpagerTask with codes 13 to 15. Downloading the full image uses
 * DownBigImageTask with codes 10 to 12. Each start message carries a parameter map and creates an
 * AsyncExecutant with a progress string and the matching result codes, and each outcome ends in a
 * Toast. A failed download check posts the download failure message back to this same handler.
 */
package com.cs.supers.wallpaper.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.WallpaperActivity;
import com.cs.supers.wallpaper.task.DownBigImageTask;
import com.cs.supers.wallpaper.task.SetWallpagerTask;

import java.util.Map;

public class WallpaperHandler extends Handler {

	/**
	 * These two help codes are sent directly, with no task involved. They only move the activity
	 * between help views.
	 */
	public static final int SHOW_HELP1 = 1;
	public static final int SHOW_HELP2 = 2;

	public static final int wDownWallpagerStart = 10;
	public static final int wDownWallpagerSuccess = 11;
	public static final int wDownWallpagerFail = 12;

	public static final int wSetWallpagerStart = 13;
	public static final int wSetWallpagerSuccess = 14;
	public static final int wSetWallpagerFail = 15;

	private WallpaperActivity mActivity;

	public WallpaperHandler(WallpaperActivity activity) {
		mActivity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 显示方向键2
		case SHOW_HELP1:
			// SHOW_HELP1 reveals the second set of direction views, so each help code is one step
			// behind the view it shows.
			mActivity.showDirection2Views();
			break;

		// 显示方向3
		case SHOW_HELP2:
			// SHOW_HELP2 likewise moves on to the third set.
			mActivity.showDirection3Views();
			break;
		case wSetWallpagerStart:
			wSetWallpagerStart((Map<String, Object>) msg.obj);
			break;
		case wSetWallpagerSuccess:
			wSetWallpagerSuccess((Map<String, Object>) msg.obj);
			break;
		case wSetWallpagerFail:
			wSetWallpagerFail();
			break;
		case wDownWallpagerStart:
			wDownWallpagerStart((Map<String, Object>) msg.obj);
			break;
		case wDownWallpagerSuccess:
			wDownWallpagerSuccess((Map<String, Object>) msg.obj);
			break;
		case wDownWallpagerFail:
			wDownWallpagerFail();
			break;
		}

	}

	/**
	 * 提交网络访问前,生成任务
	 * 
	 * @param params
	 */
	private void wSetWallpagerStart(Map<String, Object> params) {
		// 获取任务
		SetWallpagerTask task = new SetWallpagerTask(mActivity, params);
		// The loading string resource is passed before the handler and the set-wallpaper result
		// codes.
		AsyncExecutant exe = new AsyncExecutant(mActivity, task, R.string.loading, this,
				wSetWallpagerSuccess, wSetWallpagerFail);
		exe.execute();
	}

	/**
	 * 网络访问成功
	 * 
	 * @param result
	 */
	private void wSetWallpagerSuccess(Map<String, Object> result) {
		// Success is decided only by whether the "album" key is present; no status code is read.
		// With the key, the success toast shows; without it, the network message shows.
		if (result.containsKey("album")) {
			Toast.makeText(mActivity, R.string.setpaper_success,
					Toast.LENGTH_LONG).show();
		} else
			Toast.makeText(mActivity, R.string.network, Toast.LENGTH_LONG)
					.show();
	}

	/**
	 * 网络访问失败
	 */
	private void wSetWallpagerFail() {
		// A failure message from the executor shows the set-failure toast.
		Toast.makeText(mActivity, R.string.setpaper_fail,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * 提交网络访问前,生成任务
	 * 
	 * @param params
	 */
	private void wDownWallpagerStart(Map<String, Object> params) {
		// 获取任务
		DownBigImageTask task = new DownBigImageTask(mActivity, params);
		// The down_wallpaper string is the progress text for this task, and the download codes
		// send its outcome to the two methods below.
		AsyncExecutant exe = new AsyncExecutant(mActivity, task,
				R.string.down_wallpaper, this, wDownWallpagerSuccess,
				wDownWallpagerFail);
		exe.execute();
	}

	/**
	 * 网络访问成功
	 * 
	 * @param result
	 */
	private void wDownWallpagerSuccess(Map<String, Object> result) {
		// Without an "album" key, the method posts wDownWallpagerFail to this handler, so the
		// failure toast appears on a later pass through handleMessage.
		if (result.containsKey("album")) {
			// The flag must be present when "album" is, because toString is called on it.
			// parseBoolean returns true only for "true" in any case: "TRUE" picks the
			// set-wallpaper toast, while "yes" picks the download toast.
			boolean isSetWall = Boolean.parseBoolean(result.get(
					"is_down_wallpaper_KEY").toString());
			if (isSetWall)
				Toast.makeText(mActivity, R.string.setpaper_success,
						Toast.LENGTH_LONG).show();
			else
				Toast.makeText(mActivity, R.string.downpaper_success,
						Toast.LENGTH_LONG).show();
		} else
			this.sendEmptyMessage(WallpaperHandler.wDownWallpagerFail);
	}

	/**
	 * 网络访问失败
	 */
	private void wDownWallpagerFail() {
		// This toast uses a literal string instead of a string resource, so it is not localized
		// with the others.
		Toast.makeText(mActivity, "尼玛！，下载失败了！！", Toast.LENGTH_LONG)
				.show();
	}

}
