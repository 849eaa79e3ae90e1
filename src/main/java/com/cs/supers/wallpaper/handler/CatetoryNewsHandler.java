/*
 * Requests a category album list for CatetoryNewsFragment. A wPostStart message supplies the
 * parameters for an UpdateCateTask, which AsyncExecutant runs with this handler and the success
 * and fail codes. The fragment receives an AlbumList on a code-200 result, and the error state
 * otherwise.
 */
package com.cs.supers.wallpaper.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.fragment.CatetoryNewsFragment;
import com.cs.supers.wallpaper.task.UpdateCateTask;

import java.util.Map;

public class CatetoryNewsHandler extends Handler {

	/**
	 * The numbers overlap with other handlers, which is harmless because each handler dispatches
	 * only the messages sent to it.
	 */
	public static final int wPostStart = 294;
	public static final int wPostSuccess = 295;
	public static final int wPostFail = 296;

	private Activity mActivity;
	private CatetoryNewsFragment mFragment;

	public CatetoryNewsHandler(Activity activity, CatetoryNewsFragment fragment) {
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
		// With code "200" the "result" value is cast to AlbumList; any other code, or no code key,
		// shows the error instead.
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
