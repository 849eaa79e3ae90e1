/*
 * Fetches a category album list for CatetoryHotFragment. A wPostStart message with parameters
 * starts an UpdateCateTask through AsyncExecutant, passing this handler with the success and fail
 * codes. Its result comes back as an AlbumList for the fragment's list, or as the fragment's error
 * state when the code is not 200 or the request fails.
 */
package com.cs.supers.wallpaper.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.fragment.CatetoryHotFragment;
import com.cs.supers.wallpaper.task.UpdateCateTask;

import java.util.Map;

public class CatetoryHotHandler extends Handler {

	/**
	 * These values only need to be unique within this handler, because handleMessage only sees
	 * messages sent to this instance; other handlers reuse the same numbers.
	 */
	public static final int wPostStart = 294;
	public static final int wPostSuccess = 295;
	public static final int wPostFail = 4696;

	private Activity mActivity;
	private CatetoryHotFragment mFragment;

	public CatetoryHotHandler(Activity activity, CatetoryHotFragment fragment) {
		mActivity = activity;
		mFragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case wPostStart:
			wPostStart((Map<String, Object>) msg.obj);
			break;
		case wPostSuccess:
			wPostSuccess((Map<String, Object>) msg.obj);
			break;
		case wPostFail:
			wPostFail();
			break;
		}

	}

	/**
	 * 提交网络访问前,生成任务
	 * 
	 * @param params
	 */
	private void wPostStart(Map<String, Object> params) {
		// 获取任务
		UpdateCateTask task = new UpdateCateTask(mActivity, params);
		AsyncExecutant exe = new AsyncExecutant(mActivity, task, this,
				wPostSuccess, wPostFail);
		exe.execute();
	}

	/**
	 * 网络访问成功
	 * 
	 * @param result
	 */
	private void wPostSuccess(Map<String, Object> result) {
		// Only a code whose text parses to exactly 200 is treated as success.
		if (result.containsKey("code")
				&& Integer.parseInt(result.get("code").toString()) == 200) {
			AlbumList albumList = (AlbumList) result.get("result");
			// 加载或添加数据
			mFragment.onShowListView(albumList);
		} else
			mFragment.onShowError();

	}

	/**
	 * 网络访问失败
	 */
	private void wPostFail() {
		mFragment.onShowError();
	}
}
