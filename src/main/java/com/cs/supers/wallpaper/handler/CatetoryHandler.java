/*
 * Loads the category type list for a CatetoryFragment. A wPostStart message carrying request
 * parameters creates an UpdateCateTypeTask and starts it through AsyncExecutant, which is given
 * this handler and the success and fail codes. A result with code 200 goes to the fragment's list
 * view. Any other code, or a fail message, shows the fragment's error state. The activity serves
 * only as the context for the task and executor.
 */
package com.cs.supers.wallpaper.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.entity.CateTypeList;
import com.cs.supers.wallpaper.fragment.CatetoryFragment;
import com.cs.supers.wallpaper.task.UpdateCateTypeTask;

import java.util.Map;

/**
 * 提交网络访问Handler类
 * 
 * 
 */
public class CatetoryHandler extends Handler {

	public static final int wPostStart = 291;
	public static final int wPostSuccess = 292;
	public static final int wPostFail = 293;

	private Activity mActivity;
	private CatetoryFragment mFragment;

	public CatetoryHandler(Activity activity, CatetoryFragment fragment) {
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
		UpdateCateTypeTask task = new UpdateCateTypeTask(mActivity, params);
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
		// A missing key and a non-200 code such as 404 both take the error branch.
		if (result.containsKey("code")
				&& Integer.parseInt(result.get("code").toString()) == 200) {
			CateTypeList cateTypeList = (CateTypeList) result.get("result");
			// 加载或添加数据
			mFragment.onShowListView(cateTypeList);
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
