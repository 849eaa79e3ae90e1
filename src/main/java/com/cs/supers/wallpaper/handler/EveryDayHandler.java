/*
 * Runs two independent request flows for EveryDayFragment through the same message switch. One
 * loads the album type list: start, success and fail codes 304 to 306 with UpdateAlbumTypeTask.
 * The other loads ads: codes 307 to 309 with UpdateAdTask. Each start message carries its own
 * parameter map and builds a fresh AsyncExecutant bound to the matching pair of result codes, so
 * the two flows can run side by side. Failures in either flow end in the same fragment error call.
 */
package com.cs.supers.wallpaper.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.entity.AdList;
import com.cs.supers.wallpaper.entity.AlbumTypeList;
import com.cs.supers.wallpaper.fragment.EveryDayFragment;
import com.cs.supers.wallpaper.task.UpdateAdTask;
import com.cs.supers.wallpaper.task.UpdateAlbumTypeTask;

import java.util.Map;

/**
 * 提交网络访问Handler类
 * 
 * 
 */
public class EveryDayHandler extends Handler {

	public static final int wPostStart = 304;
	public static final int wPostSuccess = 305;
	public static final int wPostFail = 306;

	/**
	 * The ad codes must stay distinct from the three list codes above, or the switch would send ad
	 * results to the list methods.
	 */
	public static final int wPostAdStart = 307;
	public static final int wPostAdSuccess = 308;
	public static final int wPostAdFail = 309;

	private Activity mActivity;
	private EveryDayFragment mFragment;

	public EveryDayHandler(Activity activity, EveryDayFragment fragment) {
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
		case wPostAdStart:
			wPostAdStart((Map<String, Object>) msg.obj);
			break;
		case wPostAdSuccess:
			wPostAdSuccess((Map<String, Object>) msg.obj);
			break;
		case wPostAdFail:
			wPostAdFail();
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
		UpdateAlbumTypeTask task = new UpdateAlbumTypeTask(mActivity, params);
		// The list flow passes wPostSuccess and wPostFail, keeping its results apart from the ad
		// results.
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
		if (result.containsKey("code")
				&& Integer.parseInt(result.get("code").toString()) == 200) {
			AlbumTypeList albumList = (AlbumTypeList) result.get("result");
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

	/**
	 * 提交网络访问前,生成任务
	 * 
	 * @param params
	 */
	private void wPostAdStart(Map<String, Object> params) {
		// 获取任务
		UpdateAdTask task = new UpdateAdTask(mActivity, params);
		// The ad flow is paired with wPostAdSuccess and wPostAdFail, so its results reach
		// onShowAdListView instead of the album type list.
		AsyncExecutant exe = new AsyncExecutant(mActivity, task, this,
				wPostAdSuccess, wPostAdFail);
		exe.execute();
	}

	/**
	 * 网络访问成功
	 * 
	 * @param result
	 */
	private void wPostAdSuccess(Map<String, Object> result) {
		// The same code-200 test as the list flow applies, but here "result" is cast to AdList.
		if (result.containsKey("code")
				&& Integer.parseInt(result.get("code").toString()) == 200) {
			AdList adList = (AdList) result.get("result");
			// 加载或添加数据
			mFragment.onShowAdListView(adList);
		} else
			mFragment.onShowError();
	}

	/**
	 * 网络访问失败
	 */
	private void wPostAdFail() {
		// This is the same call as the list flow's failure, so the fragment cannot tell which
		// request failed.
		mFragment.onShowError();
	}
}
