/*
 * Shows the list of category types and opens a category screen on tap. onActivityCreated builds
 * the adapter and CatetoryHandler, marks the fragment prepared and calls lazyLoad. lazyLoad
 * fetches only when the fragment is prepared, visible and still empty. getData shows the
 * first-page loading state and posts an empty parameter map to the handler. The reply is expected
 * back through onShowListView. The EmptyLayout's error button retries through the same getData.
 */
package com.cs.supers.wallpaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.CatetoryListActivity;
import com.cs.supers.wallpaper.adapter.CateTypeAdapter;
import com.cs.supers.wallpaper.entity.CateTypeList;
import com.cs.supers.wallpaper.handler.CatetoryHandler;
import com.cs.supers.wallpaper.utils.MsgHandler;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * 主界面 : 分类列表适配
 */
public class CatetoryFragment extends LazyFragment implements AdapterView.OnItemClickListener {
    // 标识fragment是否已经初始化好。
    protected boolean isPrepared;

    @InjectView(R.id.cate_list)
    ListView mListView;

    @InjectView(R.id.layout_bg)
    ImageView layout_bg;

    private CateTypeAdapter mAdapter;
    private CatetoryHandler mHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Set only after init, so lazyLoad can never reach mAdapter before it exists.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v1_main_catetory, null);
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // The empty check stops repeated visibility changes from fetching and appending the same
        // categories again.
        if (mAdapter.getCount() == 0) {
            getData();
        }
    }

    private void init() {
        initEmptyLayout(mListView);
        mAdapter = new CateTypeAdapter(mActivity);
        mHandler = new CatetoryHandler(getActivity(), this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mEmptyLayout.setErrorButtonClickListener(mErrorClickListener);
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
        onShowLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        // No page or filter is sent: the categories come as one list, with no paging cursor.
        MsgHandler.sendMessage(params, mHandler, CatetoryHandler.wPostStart);
    }

    /**
     * 显示listview
     */
    public void onShowListView(CateTypeList cateTypeList) {
        // Items are appended rather than replaced, so only the empty check in lazyLoad keeps a
        // second reply from doubling the list.
        mAdapter.add(cateTypeList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 分类条目单击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, CatetoryListActivity.class);
        // The tapped category item itself travels in the intent, so the category screen gets it
        // under this key.
        intent.putExtra("INTENT_KEY_CATETYPE", mAdapter.getItem(position));
        startActivity(intent);
    }

}
