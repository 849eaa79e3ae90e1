package com.cs.supers.wallpaper.view.pulltorefresh.internal;

import android.view.View;

/**
 * Simple interface to allow access to adapter view setEmptyView methods
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Sets the empty view internally.
	 * 
	 * @param emptyView - Empty View to be used
	 */
	public void setEmptyViewInternal(View emptyView);

	/**
	 * Sets the empty view.
	 * 
	 * @param emptyView - Empty View to be used
	 */
	public void setEmptyView(View emptyView);

}
