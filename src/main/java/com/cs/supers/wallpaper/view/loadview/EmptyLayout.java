/*
 * Gives a list a loading view and an error view by making one of them the AdapterView's empty
 * view. AdapterView then shows it while the adapter is empty and hides it once there are rows.
 */
package com.cs.supers.wallpaper.view.loadview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshBase;

/**
 * Loading and error views for a list: the shown one is the list's empty view, so it disappears as
 * soon as the list has rows. The views are added beside the list in its parent.
 */
public class EmptyLayout {

	private AdapterView<?> mList;
	private View mLoadingView;
	private View mErrorView;

	public EmptyLayout(Context context, View list) {
		// A pull-to-refresh wrapper is unwrapped to its inner list. The list passed in must
		// already have a parent, because both views are added to that parent.
		mList = (AdapterView<?>) (list instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) list).getRefreshableView() : list);
		ViewGroup parent = (ViewGroup) list.getParent();
		LayoutInflater inflater = LayoutInflater.from(context);
		mLoadingView = inflater.inflate(R.layout.v1_empty_loading, parent, false);
		mErrorView = inflater.inflate(R.layout.v1_empty_error, parent, false);
		mLoadingView.setVisibility(View.GONE);
		mErrorView.setVisibility(View.GONE);
		parent.addView(mLoadingView);
		parent.addView(mErrorView);
	}

	public void showLoading() {
		// setEmptyView only manages the new empty view, so the one shown before is hidden here by
		// hand.
		mErrorView.setVisibility(View.GONE);
		mList.setEmptyView(mLoadingView);
	}

	public void showError() {
		mLoadingView.setVisibility(View.GONE);
		mList.setEmptyView(mErrorView);
	}

	public void setErrorButtonClickListener(View.OnClickListener listener) {
		mErrorView.findViewById(R.id.error_button).setOnClickListener(listener);
	}
}
