/*
 * Shows a category's albums as a grid that loads page by page, with the CateType from
 * CatetoryActivity's extra key giving the title and category id. getData sends a request through
 * CatetoryListHandler, and onShowListView or onShowError end it by clearing isLoading and stopping
 * the refresh indicator. A result's page record tells getData what to ask for next. Pulling up at
 * the grid's end or reaching its last item asks for the next page, and tapping an album opens
 * WallpaperActivity.
 */
package com.cs.supers.wallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.adapter.CatetoryAdapter;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.entity.CateType;
import com.cs.supers.wallpaper.handler.CatetoryListHandler;
import com.cs.supers.wallpaper.utils.MsgHandler;
import com.cs.supers.wallpaper.view.loadview.EmptyLayout;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshBase;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshGridView;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.v1_catetory_list)
public class CatetoryListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<GridView>,
		PullToRefreshBase.OnLastItemVisibleListener {

	/**
	 * Holds the loaded albums and the page record whose next token drives getData.
	 */
	private CatetoryAdapter mAdapter;

	@InjectView(R.id.gridview)
	PullToRefreshGridView mGridView;

	@InjectExtra(value = CatetoryActivity.INTENT_KEY_CATETYPE)
	CateType mCateType;

	@InjectView(R.id.goback)
	ImageView mGoback;

	@InjectView(R.id.title)
	TextView mTitle;

	@InjectView(R.id.layout_bg)
	ImageView mLayout_bg;

	private CatetoryListHandler mHandler;

	/**
	 * Wraps the grid to show an error view; its retry button calls getData again.
	 */
	private EmptyLayout mEmptyLayout;

	/**
	 * True while a page's request is out.
	 */
	private boolean isLoading;

	private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			getData();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		getData();
	}

	private void init() {
		setPullToRefreshHeader(mGridView);
		mAdapter = new CatetoryAdapter(this);
		mHandler = new CatetoryListHandler(this);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnRefreshListener(this);
		// Only a pull from the end triggers onRefresh, so a refresh loads more rather than
		// reloading.
		mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mGridView.setOnLastItemVisibleListener(this);
		mGridView.setOnItemClickListener(this);
		mGoback.setOnClickListener(this);
		mEmptyLayout = new EmptyLayout(this, mGridView);
		mEmptyLayout.setErrorButtonClickListener(mErrorClickListener);
		mGridView.setPadding(
				getResources().getDimensionPixelSize(R.dimen.grid_ver_divider),
				0,
				getResources().getDimensionPixelSize(R.dimen.grid_hor_padding),
				0);

		mTitle.setText(mCateType.getCate_name());
		
		setPullToRefreshHeader(mGridView);
		
		applyBlur(mLayout_bg);

	}

	/**
	 * Requests the adapter's next page; while a request is out, or after the last page, only the
	 * refresh is ended.
	 */
	private void getData() {
		// An empty next token means the last page has loaded; isLoading stops onRefresh and
		// onLastItemVisible from sending a second request for the same page.
		if (isLoading || mAdapter.getPage().getNext().equals("")) {
			mGridView.onRefreshComplete();
			return;
		}
		isLoading = true;
		Map<String, Object> params = new HashMap<String, Object>();
		// The adapter's next token goes out as the page value, with the category id and ordering
		// by download count.
		params.put("page", mAdapter.getPage().getNext());
		params.put("cateid", mCateType.getCateid());
		params.put("order", "downnum");
		MsgHandler.sendMessage(params, mHandler, CatetoryListHandler.wPostStart);
	}

	/**
	 * Stops the refresh indicator and, for a failed first page, shows the error view; the adapter
	 * and its page stay unchanged.
	 */
	public void onShowError() {
		isLoading = false;
		if (isFristPage()) {
			mEmptyLayout.showError();
		}
		mGridView.onRefreshComplete();
	}

	public void onShowListView(AlbumList albumList) {

		isLoading = false;
		// Storing the new page record first makes the next getData ask for the page after this
		// one.
		mAdapter.setPage(albumList.getPage());
		mAdapter.add(albumList);
		mAdapter.notifyDataSetChanged();

		mGridView.onRefreshComplete();

		mGridView.setBackgroundColor(getResources().getColor(
				R.color.loading_grid_bg_color));
	}

	public boolean isFristPage() {
		// True while the next token is still "page=1", before any page has loaded; later failures
		// leave the shown albums in place.
		return mAdapter.getPage().getNext().equals("page=1");
	}

	@Override
	public void onLastItemVisible() {
		getData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, WallpaperActivity.class);
		// Passes the whole loaded list along with the tapped album.
		intent.putExtra("AlbumList", mAdapter.getAlbumList());
		intent.putExtra("Album", mAdapter.getItem(position));
		startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		default:
			break;
		}

	}
}
