/*
 * Ties a progress view to an image load: the view is shown when loading starts and hidden on
 * completion, failure or cancellation, so it is visible only while a load is running.
 */
package com.cs.supers.wallpaper.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class MyImageLoadingListener implements ImageLoadingListener {
	/**
	 * Set once in the constructor; the image view passed to each callback is never used.
	 */
	private View proBar;

	public MyImageLoadingListener(View view) {
		this.proBar = view;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		proBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		proBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		proBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		proBar.setVisibility(View.VISIBLE);
	}

}
