/*
 * Pages through albums ordered by download count in a pull-to-refresh list, limited to one
 * category when hosted by CatetoryActivity. Every load goes through getData. It reads the
 * adapter's Page cursor, records it in mLoadingPage and posts the request to CatetoryHotHandler.
 * The reply comes back in onShowListView or onShowError, and both clear mLoadingPage. While it is
 * set, pulls, scrolling to the end and error retries only end the refresh animation, so one
 * request is out at a time. A reply to page 1 replaces the list, and any other reply appends to
 * it.
 */
package com.cs.supers.wallpaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.CatetoryActivity;
import com.cs.supers.wallpaper.activity.WallpaperActivity;
import com.cs.supers.wallpaper.adapter.AlbumAdapter;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.handler.CatetoryHotHandler;
import com.cs.supers.wallpaper.utils.MsgHandler;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshBase;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * 热门分类
 */
public class CatetoryHotFragment extends LazyFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AlbumAdapter.OnItemClickListener {

    @InjectView(R.id.layout_bg)
    ImageView mLayout_bg;

    @InjectView(R.id.list)
    PullToRefreshListView mListView;

    // 标识fragment是否已经初始化好。
    protected boolean isPrepared;

    private AlbumAdapter mAdapter;
    // The page asked for while its request is out, else null.
    private String mLoadingPage;
    private CatetoryHotHandler mHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Set after init, so lazyLoad and getData never touch a null adapter or list.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v1_catetory_hot, null);
    }

    private void init() {
        initEmptyLayout(mListView);
        mAdapter = new AlbumAdapter(mActivity);
        mHandler = new CatetoryHotHandler(mActivity, this);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
        // BOTH enables pulling down to refresh and pulling up to load more, and onRefresh tells
        // the two apart.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnLastItemVisibleListener(this);
        mAdapter.setOnItemClickListener(this);
        // Vertical divider padding goes on top and bottom, horizontal padding on the right only,
        // and none on the left.
        mListView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.grid_ver_divider), getResources().getDimensionPixelSize(R.dimen.grid_hor_padding), getResources().getDimensionPixelSize(R.dimen.grid_ver_divider));
        mEmptyLayout.setErrorButtonClickListener(mErrorClickListener);
        setPullToRefreshHeader(mListView);
        applyBlur(mLayout_bg);
    }

    /**
     * listView 加载错误监听器
     */
    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private void getData() {
        // Nothing is asked while a request is out or after the last page.
        if (mLoadingPage != null || mAdapter.getPage().getNext().equals("")) {
            // Ending the refresh even when nothing is fetched stops the pull header from spinning
            // forever after an ignored pull.
            mListView.onRefreshComplete();
            return;
        }
        // Recorded before sending. With next "page=2", mLoadingPage becomes "page=2" and the
        // request carries page "page=2" with order "downnum".
        mLoadingPage = mAdapter.getPage().getNext();
        // Passing the real cursor means the loading view appears only when page 1 is being
        // fetched.
        onShowLoading(mAdapter.getPage());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", mAdapter.getPage().getNext());
        params.put("order", "downnum");
        // Inside CatetoryActivity the pages list only that screen's category.
        if (mActivity instanceof CatetoryActivity) {
            params.put("cateid", ((CatetoryActivity) mActivity).getCateType().getCateid());
        }
        MsgHandler.sendMessage(params, mHandler, CatetoryHotHandler.wPostStart);
    }

    @Override
    public void onShowError() {
        // Clearing the marker lets the next trigger retry the same page, because the adapter's
        // cursor was not moved.
        mLoadingPage = null;
        // The adapter's page is passed, so the error view covers the list only when page 1 failed.
        super.onShowError(mAdapter.getPage());
        mListView.onRefreshComplete();
    }

    /**
     * 显示listview
     */
    public void onShowListView(AlbumList albumList) {
        // The reply's page becomes the new cursor, so its next value is what getData asks for
        // next, and an empty next ends paging.
        mAdapter.setPage(albumList.getPage());
        // The reply to a page-1 request (first load or refresh) replaces the old items, whatever
        // its next.
        if (mLoadingPage.equals("page=1")) {
            mAdapter.clear();
        }
        mLoadingPage = null;
        mAdapter.add(albumList);
        mAdapter.notifyDataSetChanged();
        mListView.onRefreshComplete();
        // The list background changes only once some data has arrived.
        mListView.setBackgroundColor(getResources().getColor(R.color.loading_grid_bg_color));
    }

    /**
     * EmptyLayout 适配
     */
    public boolean isFristPage() {
        // True while the cursor still points at page 1: before the first reply, or right after a
        // pull down resets it.
        return mAdapter.getPage().getNext().equals("page=1") ? true : false;
    }

    /**
     * 上拉加载监听器
     */
    @Override
    public void onLastItemVisible() {
        getData();
    }

    /**
     * 下拉刷新监听器
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull down resets before fetching, so the request asks for page 1 and onShowListView
        // replaces the list; a pull up loads the next page, as reaching the last item does.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            mAdapter.getPage().setNext("page=1");
        }
        getData();
    }

    /**
     * 条目单击监听器
     */
    @Override
    public void onItemClick(Album album) {
        Intent intent = new Intent(mActivity, WallpaperActivity.class);
        // The whole loaded album list goes along with the tapped album, so the wallpaper screen
        // has the album and the list it came from.
        intent.putExtra("AlbumList", mAdapter.getAlbumList());
        intent.putExtra("Album", album);
        startActivity(intent);
    }

    @Override
    protected void lazyLoad() {
        // Runs from onActivityCreated and again on visibility changes, and fetches only if
        // prepared, visible and still empty, so a filled list is not reloaded.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (mAdapter.getCount() == 0) {
            getData();
        }
    }
}
