/*
 * Runs one Task on a new thread and reports back through the caller's Handler, so the result
 * arrives on the thread that owns that handler's looper. execute() builds and shows the optional
 * dialog on the calling thread. The worker thread then runs the task and queues two things to the
 * same handler: the dialog's dismissal, then the success or failure message. Every execute() call
 * starts a fresh thread, so calling it twice runs the task twice.
 */
package com.cs.supers.android.async;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cs.supers.android.task.Task;
import com.cs.supers.android.util.AppLogger;
import com.cs.supers.wallpaper.view.loadview.MyProgressDialog;

import java.util.Map;

/**
 * Runs a Task off the main thread and hands its result map to the handler as msg.obj with
 * successWhat, or sends failWhat when the task throws. The form with a text shows a progress
 * dialog while the task runs.
 */
public class AsyncExecutant {

	private Context mContext;
	private Task mTask;
	/**
	 * 0 means no progress dialog; any other value is the string resource id of the dialog's text.
	 */
	private int mLoadingTextRes;
	private Handler mHandler;
	private int mSuccessWhat;
	private int mFailWhat;

	public AsyncExecutant(Context context, Task task, Handler handler, int successWhat, int failWhat) {
		this(context, task, 0, handler, successWhat, failWhat);
	}

	public AsyncExecutant(Context context, Task task, int loadingTextRes, Handler handler,
			int successWhat, int failWhat) {
		mContext = context;
		mTask = task;
		mLoadingTextRes = loadingTextRes;
		mHandler = handler;
		mSuccessWhat = successWhat;
		mFailWhat = failWhat;
	}

	public void execute() {
		// Created and shown before the thread starts, so the dialog is already visible when the
		// task begins.
		final MyProgressDialog dialog = mLoadingTextRes == 0 ? null
				: new MyProgressDialog(mContext, mLoadingTextRes, false);
		if (dialog != null) {
			dialog.show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg;
				try {
					Map<String, Object> result = mTask.execute();
					msg = mHandler.obtainMessage(mSuccessWhat, result);
				} catch (Exception e) {
					AppLogger.e("task failed", e);
					msg = mHandler.obtainMessage(mFailWhat);
				}
				if (dialog != null) {
					// The worker thread must not touch the view, so the dismissal is posted
					// instead. Because it is queued ahead of the message, it runs before the
					// handler handles the result.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
						}
					});
				}
				mHandler.sendMessage(msg);
			}
		}).start();
	}
}
