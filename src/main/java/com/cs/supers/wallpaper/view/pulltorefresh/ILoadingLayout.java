/*
 * Declares how callers restyle a pull-to-refresh loading indicator: the text shown at each pull
 * stage, the last-updated text, its icon and its text font.
 */
package com.cs.supers.wallpaper.view.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Define Loading Layout Interface
 */
public interface ILoadingLayout {

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setLastUpdatedLabel(CharSequence label);

	public void setLoadingDrawable(Drawable drawable);
	
	public void setTextTypeface(Typeface tf);

}
