/*
 * Loads the label list for LabelActivity. A wPostStart message's parameters feed an
 * UpdateLableTask, which AsyncExecutant runs with this handler and the success and fail codes.
 * Only a code-200 result reaches the activity.
 */
package com.cs.supers.wallpaper.handler;

import android.os.Handler;
import android.os.Message;

import com.cs.supers.android.async.AsyncExecutant;
import com.cs.supers.wallpaper.activity.LabelActivity;
import com.cs.supers.wallpaper.entity.LabelList;
import com.cs.supers.wallpaper.task.UpdateLableTask;

import java.util.Map;

/**
 * 提交网络访问Handler类
 * 
 * 
 */
public class LabelHandler extends Handler {

	public static final int wPostStart = 310;
	public static final int wPostSuccess = 311;
	public static final int wPostFail = 312;

	private LabelActivity mActivity;

	public LabelHandler(LabelActivity activity) {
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
		UpdateLableTask task = new UpdateLableTask(mActivity, params);
		// AsyncExecutant gets the activity as context, this handler, and the two codes that
		// handleMessage maps to the result methods.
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
		// Only code 200 reaches the activity; with any other code the method returns without
		// calling it.
		if (result.containsKey("code")
				&& Integer.parseInt(result.get("code").toString()) == 200) {
			LabelList labelList = (LabelList) result.get("result");
			// 加载或添加数据
			mActivity.onShowLabelListView(labelList);
		}
	}

	/**
	 * 网络访问失败
	 */
	private void wPostFail() {
	}

}
