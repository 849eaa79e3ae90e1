/*
 * Lists one album's wallpapers and loads further pages on a pull from the end or when the last row
 * comes into view. The adapter's Page keeps the text of the next page, and getData() sends it
 * through MsgHandler. Results come back through the public onShowListView and onShowError, and
 * each of them ends the refresh spinner. Tapping a row opens WallpaperActivity with the whole
 * loaded list and the tapped album.
 */
package com.cs.supers.wallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.adapter.AlbumAdapter;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.entity.AlbumType;
import com.cs.supers.wallpaper.entity.Page;
import com.cs.supers.wallpaper.handler.AlbumListHandler;
import com.cs.supers.wallpaper.utils.MsgHandler;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshBase;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * The wallpapers of one daily album in AlbumAdapter's rows, page by page.
 */
@ContentView(R.layout.v1_album_list)
public class AlbumListActivity extends BaseActivity implements View.OnClickListener,
		AlbumAdapter.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener {

	@InjectExtra("ALBUM")
	AlbumType mAlbumType;

	@InjectView(R.id.list)
	PullToRefreshListView mListView;

	@InjectView(R.id.goback)
	ImageView mGoback;

	@InjectView(R.id.title)
	TextView mTitle;

	private AlbumAdapter mAdapter;
	private AlbumListHandler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new AlbumAdapter(this);
		mHandler = new AlbumListHandler(this, mAdapter);
		mAdapter.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
		// Only the pull from the end is enabled, so a pull loads more rows instead of reloading
		// the list.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mListView.setOnRefreshListener(this);
		mListView.setOnLastItemVisibleListener(this);
		mGoback.setOnClickListener(this);
		mTitle.setText(mAlbumType.getDesc());
		// Asks for the first page as soon as the views are wired.
		getData();
	}

	/**
	 * Asks for the adapter's next page; after the last page only the refresh is ended.
	 */
	private void getData() {
		String next = mAdapter.getPage().getNext();
		// An empty next marks the last page. The refresh is still ended, so a spinner started by a
		// pull does not stay up.
		if (next.equals("")) {
			mHandler.sendEmptyMessage(AlbumListHandler.wRefreshComplete);
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", next);
		params.put("album_id", mAlbumType.getAlbum_id());
		// The params carry the page text exactly as the Page gives it, together with the album id.
		MsgHandler.sendMessage(params, mHandler, AlbumListHandler.wPostStart);
	}

	public void onShowListView(AlbumList albumList) {
		mAdapter.add(albumList);
		// The list redraws only after this notify, so it must follow add().
		mAdapter.notifyDataSetChanged();
		onRefreshComplete();
	}

	/**
	 * Only a failed first page is told; a failed later page just ends the refresh.
	 */
	public void onShowError(Page page) {
		// A next of "page=1" means nothing has loaded yet. E.g. a next of "page=3" skips the toast
		// and only ends the refresh.
		if (page.getNext().equals("page=1")) {
			Toast.makeText(this, R.string.network, Toast.LENGTH_SHORT).show();
		}
		onRefreshComplete();
	}

	public void onRefreshComplete() {
		mListView.onRefreshComplete();
	}

	@Override
	public void onItemClick(Album album) {
		Intent intent = new Intent(this, WallpaperActivity.class);
		// The whole loaded list goes along, so the viewer can page through every wallpaper loaded
		// so far; the tapped album picks the starting page.
		intent.putExtra("AlbumList", mAdapter.getAlbumList());
		intent.putExtra("Album", album);
		startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getData();
	}

	@Override
	public void onLastItemVisible() {
		// Reaching the last row loads the next page without a pull.
		getData();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics session timing, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
