/*
 * Supplies a ListView as the refreshable view and adds a hidden loading row as its first header. A
 * pull from the start is handed to that row: onRefreshing shows it and returns true, so the base
 * scrolls its own header away. onReset hides the row again. Pulls from the end use the base footer
 * unchanged.
 */
package com.cs.supers.wallpaper.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cs.supers.wallpaper.view.pulltorefresh.internal.EmptyViewMethodAccessor;
import com.cs.supers.wallpaper.view.pulltorefresh.internal.LoadingLayout;

/**
 * Pull-to-refresh ListView. The list holds one header row of its own, a loading row that shows
 * while a pull from the start refreshes, so callers' own header views start at position 1.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	private LoadingLayout mListHeaderLoading;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Added to mLoadingLayouts below, so labels, drawables and typefaces set through the proxy
		// also reach this row.
		mListHeaderLoading = new LoadingLayout(context, true);
		mListHeaderLoading.setVisibility(View.GONE);
		FrameLayout row = new FrameLayout(context);
		row.addView(mListHeaderLoading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				mListHeaderLoading.getContentSize()));
		// Added with no data and not selectable, so it never produces an item click.
		mRefreshableView.addHeaderView(row, null, false);
		mLoadingLayouts.add(mListHeaderLoading);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new InternalListView(context, attrs);
		lv.setId(View.generateViewId());
		return lv;
	}

	/**
	 * The own row has no height while hidden, so once the list has scrolled it stays out of the
	 * children and the top shows position 1 first.
	 */
	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = mRefreshableView;
		if (lv.getFirstVisiblePosition() == 1 && lv.getChildCount() > 0) {
			// Uses the same top-edge test as the base, applied at position 1.
			return lv.getChildAt(0).getTop() >= lv.getPaddingTop();
		}
		return super.isReadyForPullStart();
	}

	@Override
	protected boolean onRefreshing(boolean fromStart) {
		if (fromStart) {
			mListHeaderLoading.refreshing();
			mListHeaderLoading.setVisibility(View.VISIBLE);
			// When position 0 is in view, the row simply appears at the top without scrolling.
			if (mRefreshableView.getFirstVisiblePosition() > 0) {
				// brings the now visible row in above the top child
				mRefreshableView.scrollListBy(-mListHeaderLoading.getContentSize());
			}
		}
		// Returning false for end pulls keeps the base footer scrolled into view while loading.
		return fromStart;
	}

	@Override
	protected void onReset() {
		mListHeaderLoading.setVisibility(View.GONE);
	}

	class InternalListView extends ListView implements EmptyViewMethodAccessor {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshListView.this.setEmptyView(emptyView);
		}
	}
}
