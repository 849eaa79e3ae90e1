/*
 * Drives the album list of CatetoryListActivity. The activity is both the task context and the
 * target of the results. wPostStart builds an UpdateCateTask from the message's parameter map and
 * runs it through AsyncExecutant. A code-200 result then fills the activity's list view, and any
 * other outcome shows its error state.
 */
package com.cs.supers.wallpaper.handler;

import android.os.Handler;
import android.os.Message;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.CatetoryListActivity;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.task.UpdateCateTask;

import java.util.Map;

/**
 * 提交网络访问Handler类
 * 
 * 
 */
public class CatetoryListHandler extends Handler {

	public static final int wPostStart = 294;
	public static final int wPostSuccess = 295;
	public static final int wPostFail = 4696;

	private CatetoryListActivity mActivity;

	public CatetoryListHandler(CatetoryListActivity activity) {
		mActivity = activity;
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
		// Unlike the executor calls that take no string, this one also passes the R.string.loading
		// resource, placed before the handler and the two result codes.
		AsyncExecutant exe = new AsyncExecutant(mActivity, task, R.string.loading, this,
				wPostSuccess, wPostFail);
		exe.execute();
	}

	/**
	 * 网络访问成功
	 * 
	 * @param result
	 */
	private void wPostSuccess(Map<String, Object> result) {
		// The result map is expected to hold an AlbumList under "result" whenever code is 200,
		// because the cast assumes that type.
		if (result.containsKey("code")
				&& Integer.parseInt(result.get("code").toString()) == 200) {
			AlbumList albumList = (AlbumList) result.get("result");
			mActivity.onShowListView(albumList);
		} else
			mActivity.onShowError();
	}

	/**
	 * 网络访问失败
	 */
	private void wPostFail() {
		mActivity.onShowError();
	}

}
