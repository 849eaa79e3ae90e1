/*
 * Shared base for the list and grid wrappers. It registers itself as the inner view's scroll
 * listener and keeps the caller's listener next to it. From onScroll and onScrollStateChanged it
 * decides when the last item has come to rest in view. isReadyForPullStart and isReadyForPullEnd
 * read the laid-out children to tell PullToRefreshBase when a pull may begin.
 */
package com.cs.supers.wallpaper.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.cs.supers.wallpaper.view.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh around a list or grid. It listens to the view's scrolling itself (passing every
 * call on to the caller's OnScrollListener) and reports the last item once a scroll comes to rest
 * with it visible.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
		implements AbsListView.OnScrollListener {

	private AbsListView.OnScrollListener mOnScrollListener;
	private OnLastItemVisibleListener mOnLastItemVisibleListener;
	private boolean mLastItemVisible;

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This layout's own setOnScrollListener only stores the caller's listener, so this
		// registration is never replaced.
		mRefreshableView.setOnScrollListener(this);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	public void setEmptyView(View emptyView) {
		((EmptyViewMethodAccessor) mRefreshableView).setEmptyViewInternal(emptyView);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first 17, visible 3, total 20 gives 20 >= 20, so the flag is true. With no
		// items the flag is always false.
		mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Reported only when scrolling settles with the last item in view, so a fling that ends at
		// the bottom gives one call.
		if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
			mOnLastItemVisibleListener.onLastItemVisible();
		}
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	protected boolean isReadyForPullStart() {
		T view = mRefreshableView;
		if (view.getCount() == 0 || view.getChildCount() == 0) {
			return true;
		}
		// The start counts as fully in view only when position 0 is the first child and its top is
		// not above the top padding.
		return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		T view = mRefreshableView;
		if (view.getCount() == 0 || view.getChildCount() == 0) {
			return true;
		}
		if (view.getLastVisiblePosition() < view.getCount() - 1) {
			return false;
		}
		View last = view.getChildAt(view.getChildCount() - 1);
		// Besides being the last position, the last row's bottom must be within the bottom
		// padding.
		return last.getBottom() <= view.getHeight() - view.getPaddingBottom();
	}
}
