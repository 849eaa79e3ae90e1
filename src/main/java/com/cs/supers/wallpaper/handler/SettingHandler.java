/*
 * Clears the cache in the background for a settings fragment. A wClearCacheStart message needs no
 * payload. It builds a ClearCacheTask and starts it through AsyncExecutant with the
 * R.string.clear_cacheing resource and this handler's success and fail codes. A success message
 * only shows a dialog when the result reports 200 and the stored fragment is a MenuFragment.
 */
package com.cs.supers.wallpaper.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.fragment.MenuFragment;
import com.cs.supers.wallpaper.task.ClearCacheTask;

import java.util.Map;

/**
 * 清除缓存Handler类
 * 
 * 
 */
public class SettingHandler extends Handler {

	public static final int wClearCacheStart = 320;
	public static final int wClearCacheSuccess = 321;
	public static final int wClearCacheFail = 322;

	private Activity mActivity;
	private Fragment mFragment;

	/**
	 * The fragment is typed as a plain support Fragment, so any fragment can be passed, though
	 * only a MenuFragment gets feedback.
	 */
	public SettingHandler(Activity activity, Fragment fragment) {
		mActivity = activity;
		mFragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case wClearCacheStart:
			wClearCacheStart();
			break;
		case wClearCacheSuccess:
			wClearCacheSuccess((Map<String, Object>) msg.obj);
			break;
		case wClearCacheFail:
			wClearCacheFail();
			break;
		}
	}

	/**
	 * 清除缓存前,生成任务
	 */
	private void wClearCacheStart() {
		// 获取任务
		ClearCacheTask task = new ClearCacheTask(mActivity, null);
		// The task is constructed with null parameters, because the start message carries no map.
		AsyncExecutant exe = new AsyncExecutant(mActivity, task,
				R.string.clear_cacheing, this, wClearCacheSuccess,
				wClearCacheFail);
		exe.execute();
	}

	/**
	 * 清除缓存成功
	 * 
	 * @param result
	 */
	private void wClearCacheSuccess(Map<String, Object> result) {
		// This result is judged by a "ret" key rather than the "code" key used by the other
		// handlers. For example, "200" passes, while "500" or a missing key shows nothing.
		if (result.containsKey("ret")
				&& Integer.parseInt(result.get("ret").toString()) == 200) {
			// With any other fragment type the success case passes silently.
			if (mFragment instanceof MenuFragment)
				((MenuFragment) mFragment).showSuccessDialog();
		}

	}

	/**
	 * 清除缓存失败
	 */
	private void wClearCacheFail() {
	}

}
