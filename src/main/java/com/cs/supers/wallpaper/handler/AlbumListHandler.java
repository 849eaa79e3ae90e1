/*
 * Turns messages into album list loads. A wPostStart message with request parameters builds an
 * UpdateAlbumTask and hands it to AsyncExecutant, along with this handler and the success and fail
 * codes that handleMessage routes to the result methods. The adapter's page is shared state: it is
 * written on each successful load and read back when an error is shown. wRefreshComplete only
 * forwards to the activity's refresh callback.
 */
package com.cs.supers.wallpaper.handler;

import android.os.Handler;
import android.os.Message;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.activity.AlbumListActivity;
import com.cs.supers.wallpaper.adapter.AlbumAdapter;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.task.UpdateAlbumTask;

import java.util.Map;

/**
 * 提交网络访问Handler类
 * 
 * 
 */
public class AlbumListHandler extends Handler {

	public static final int wPostStart = 288;
	public static final int wPostSuccess = 289;
	public static final int wPostFail = 290;
	public static final int wRefreshComplete = 291; // 刷新完成

	private AlbumListActivity mActivity;
	private AlbumAdapter mAdapter;

	public AlbumListHandler(AlbumListActivity activity, AlbumAdapter adapter) {
		mActivity = activity;
		mAdapter = adapter;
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
		case wRefreshComplete:
			mActivity.onRefreshComplete();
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
		UpdateAlbumTask task = new UpdateAlbumTask(mActivity, params);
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
		// The code value's text must parse as an int. "200" takes the success branch, while "500"
		// or a missing key goes to onShowError; text that is not a number makes parseInt throw.
		if (result.containsKey("code")
				&& Integer.parseInt(result.get("code").toString()) == 200) {
			AlbumList albumList = (AlbumList) result.get("result");
			// 设置网络取值的页码数
			mAdapter.setPage(albumList.getPage());
			// 加载或添加数据
			mActivity.onShowListView(albumList);
		} else
			mActivity.onShowError(mAdapter.getPage());
	}

	/**
	 * 网络访问失败
	 */
	private void wPostFail() {
		// The page is whatever the last successful load stored. For example, after a success that
		// set page 3, a later failed request reports page 3 to the activity.
		mActivity.onShowError(mAdapter.getPage());
	}

}
