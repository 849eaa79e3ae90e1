/*
 * Performs searches for SearchActivity. A wPostSearchStart message with query parameters starts an
 * UpdateSearchTask through AsyncExecutant, together with the R.string.loading resource and this
 * handler's success and fail codes. A code-200 result delivers an AlbumList to the activity's
 * result list. A different code, or a fail message, calls onLoadFail.
 */
package com.cs.supers.wallpaper.handler;

import android.os.Handler;
import android.os.Message;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.SearchActivity;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.task.UpdateSearchTask;

import java.util.Map;

/**
 * 提交网络访问Handler类
 * 
 * 
 */
public class SearchHandler extends Handler {

	/**
	 * The codes are not consecutive (313, then 320 and 321), but handleMessage only needs them to
	 * be distinct from each other.
	 */
	public static final int wPostSearchStart = 313;
	public static final int wPostSearchSuccess = 320;
	public static final int wPostSearchFail = 321;

	private SearchActivity mActivity;

	public SearchHandler(SearchActivity activity) {
		mActivity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case wPostSearchStart:
			wPostSearchStart((Map<String, Object>) msg.obj);
			break;
		case wPostSearchSuccess:
			wPostSearchSuccess((Map<String, Object>) msg.obj);
			break;
		case wPostSearchFail:
			wPostSearchFail();
			break;
		}
	}

	/**
	 * 提交网络访问前,生成任务
	 * @param params
	 */
	private void wPostSearchStart(Map<String, Object> params) {
		// 获取任务
		UpdateSearchTask task = new UpdateSearchTask(mActivity, params);
		// The string resource comes before the handler, which is the same argument order as the
		// other executors that take a message.
		AsyncExecutant exe = new AsyncExecutant(mActivity, task, R.string.loading, this,
				wPostSearchSuccess, wPostSearchFail);
		exe.execute();
	}

	/**
	 * 网络访问成功
	 * @param result
	 */
	private void wPostSearchSuccess(Map<String, Object> result) {
		// With code "200" the result is cast to AlbumList; any other code ends in onLoadFail, the
		// same path as a failed request.
		if (result.containsKey("code")
				&& Integer.parseInt(result.get("code").toString()) == 200) {
			AlbumList albumList = (AlbumList) result.get("result");
			// 加载或添加数据
			mActivity.onShowSearchlListView(albumList);
		}
		else
			mActivity.onLoadFail();
	}

	/**
	 * 网络访问失败
	 */
	private void wPostSearchFail() {
		mActivity.onLoadFail();
	}

}
