/*
 * Builds the loading row in code: a 25dp icon with an 8dp right margin next to a column holding a
 * white 14sp label and a light-gray 11sp second line. The owner moves it through pullToRefresh,
 * releaseToRefresh, refreshing and reset, and each only swaps the label to the matching stored
 * text. The ILoadingLayout setters change that stored text, the second line, the icon or the
 * typeface.
 */
package com.cs.supers.wallpaper.view.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.supers.wallpaper.view.pulltorefresh.ILoadingLayout;

/**
 * The row shown above or below the refreshable view while it is pulled: an icon and a label
 * (plus an optional second line), built in code.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	/**
	 * Height in dp. getContentSize turns it into pixels, which the pull-to-refresh layouts use as
	 * the loading height, the negative padding and the release distance.
	 */
	public static final int HEIGHT_DP = 60;

	private final ImageView mImage;
	private final TextView mLabel;
	private final TextView mSubLabel;
	private CharSequence mPullLabel;
	private CharSequence mReleaseLabel;
	private CharSequence mRefreshingLabel = "正在加载...";

	public LoadingLayout(Context context, boolean start) {
		super(context);
		setGravity(Gravity.CENTER);
		// start selects the header's pull and release texts, otherwise the footer's. The
		// refreshing text is the same for both.
		mPullLabel = start ? "下拉刷新" : "上拉加载更多";
		mReleaseLabel = start ? "松开刷新" : "松开加载更多";
		int iconSize = dp(25);
		// Stays visible with no drawable until setLoadingDrawable is called, so it still takes its
		// square and margin.
		mImage = new ImageView(context);
		LayoutParams imageParams = new LayoutParams(iconSize, iconSize);
		imageParams.rightMargin = dp(8);
		addView(mImage, imageParams);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		mLabel = new TextView(context);
		mLabel.setTextColor(Color.WHITE);
		mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		texts.addView(mLabel);
		mSubLabel = new TextView(context);
		mSubLabel.setTextColor(Color.LTGRAY);
		mSubLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		mSubLabel.setVisibility(View.GONE);
		texts.addView(mSubLabel);
		addView(texts);
		reset();
	}

	public int getContentSize() {
		// Example: density 2.0 gives 120 px and density 1.5 gives 90 px.
		return dp(HEIGHT_DP);
	}

	private int dp(int dp) {
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}

	public void pullToRefresh() {
		mLabel.setText(mPullLabel);
	}

	public void releaseToRefresh() {
		mLabel.setText(mReleaseLabel);
	}

	public void refreshing() {
		mLabel.setText(mRefreshingLabel);
	}

	public void reset() {
		mLabel.setText(mPullLabel);
	}

	public CharSequence getLabel() {
		return mLabel.getText();
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
		// Only the pull text is applied at once, because reset and an idle layout show it. The
		// other texts appear at their next state change.
		reset();
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mSubLabel.setText(label);
		// A null or empty label hides the line so it takes no space.
		mSubLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		mImage.setImageDrawable(drawable);
		// A null drawable hides the icon together with its margin.
		mImage.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		mLabel.setTypeface(tf);
		mSubLabel.setTypeface(tf);
	}
}
