/*
 * Runs a paged album search for either a typed query (q) or a tag (label), both optional extras,
 * and shows the results in a grid that loads more when pulled from its end. Each request posts the
 * adapter's next page marker and the search text to a SearchHandler. onShowSearchlListView stores
 * the returned page and appends the albums, while onLoadFail only ends the refresh. A typed search
 * replaces q, clears the grid and searches again, and only q, never label, is saved to the records
 * store.
 */
package com.cs.supers.wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.adapter.MineGridAdapter;
import com.cs.supers.wallpaper.dao.Records;
import com.cs.supers.wallpaper.daoInterior.RecordsDaoIterior;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.handler.SearchHandler;
import com.cs.supers.wallpaper.listener.TextChangeListener;
import com.cs.supers.wallpaper.utils.MsgHandler;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshBase;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.v1_search)
@SuppressLint("NewApi")
public class SearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<GridView>,
        AdapterView.OnItemClickListener, View.OnClickListener {

    private SearchHandler mHandler;
    @InjectView(R.id.search_list_grid)
    private PullToRefreshGridView search_list_grid;

    private MineGridAdapter searchAdapter;

    @InjectView(R.id.search_list_layout)
    private LinearLayout search_list_layout;

    @InjectView(R.id.goback)
    private ImageView goback;

    @InjectView(R.id.search_but)
    private ImageView mSearchBut;

    @InjectView(R.id.search_edit)
    private EditText mSearchEdit;

    @InjectView(R.id.search_delete)
    private ImageView mSearchDelete;

    /**
     * Both extras default to empty, and when both are empty nothing is searched; wherever both are
     * read, q wins over label.
     */
    @InjectExtra(optional = true, value = Q_KEY)
    String q = "";
    @InjectExtra(optional = true, value = LABEL_KEY)
    String label = "";
    /**
     * LabelActivity uses these as its extra keys: LABEL_KEY for tags and history entries, Q_KEY
     * for typed text.
     */
    public final static String Q_KEY = "q";
    public final static String LABEL_KEY = "label";

    @Inject
    RecordsDaoIterior iterior;

    @InjectView(R.id.layout_bg)
    ImageView mLayout_bg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        search();
    }

    private void init() {
        mHandler = new SearchHandler(this);
        searchAdapter = new MineGridAdapter(this);
        // Only a pull at the end of the grid refreshes, and onRefresh turns that into a request
        // for the next page.
        search_list_grid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        search_list_grid.setAdapter(searchAdapter);
        search_list_grid.setOnRefreshListener(this);
        search_list_grid.setOnItemClickListener(this);
        goback.setOnClickListener(this);
        mSearchBut.setOnClickListener(this);
        mSearchEdit.addTextChangedListener(new TextChangeListener(mSearchEdit, mSearchDelete));
        // Prefills the box with the same text the first search sends.
        mSearchEdit.setText(q.equals("") ? label : q);
        setPullToRefreshHeader(search_list_grid);
        hideSoftInput(this, mSearchEdit);
        applyBlur(mLayout_bg);
    }

    private void search() {

        // && binds before ||, so the search stops when there is no text at all, or when the
        // adapter's next marker is empty, whatever the text.
        if (label.equals("") && q.equals("") || searchAdapter.getPage().getNext().equals("")) {
            // Ending the refresh here keeps the pull indicator from staying on.
            onLoadFail();
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("page", searchAdapter.getPage().getNext());
            // The request always carries one text field named q, whatever the source: with q empty
            // and label "cat", the map is {page: next marker, q: "cat"}.
            map.put("q", q.equals("") ? label : q);
            MsgHandler.sendMessage(map, mHandler, SearchHandler.wPostSearchStart);
        }
    }

    public void onShowSearchlListView(AlbumList albumList) {
        // The page is stored before the albums are added so the next search() asks for the page
        // after this one. The next marker is still "page=1" when the first page just arrived.
        boolean isFirstPage = searchAdapter.getPage().getNext().equals("page=1");
        searchAdapter.setPage(albumList.getPage());
        searchAdapter.add(albumList);
        search_list_grid.onRefreshComplete();
        // Saved once per search, when its first page arrives.
        if (isFirstPage) {
            saveRecords();
        }
        mSearchEdit.setFocusable(true);
        mSearchEdit.setFocusableInTouchMode(true);
    }

    public void onLoadFail() {
        search_list_grid.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // Each pull asks for whatever page the adapter's next marker names.
        search();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WallpaperActivity.class);
        // Both the tapped album and the full result list go along, as in the local grid.
        intent.putExtra("Album", searchAdapter.getItem(position));
        intent.putExtra("AlbumList", searchAdapter.getAlbumList());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.search_but:
                searchOnClick();
                break;
            default:
                break;
        }
    }

    private void searchOnClick() {
        // Blank text is ignored and the current results stay.
        if (mSearchEdit.getText() != null && !mSearchEdit.getText().toString().equals("")) {
            searchAdapter.clear();
            searchAdapter.notifyDataSetChanged();
            // q now holds the typed text, so it outranks label in search(), and saveRecords will
            // accept it.
            q = mSearchEdit.getText().toString();
            search();
        }
    }

    private void saveRecords() {
        // A search that came in only as a label has q empty and is not recorded.
        if (!q.equals("")) {
            Records records = new Records();
            records.setContent(q);
            // The dateline is wall-clock milliseconds at save time.
            records.setDateline(System.currentTimeMillis());
            iterior.save(records);
        }
    }
}
