/*
 * Shows a grid of hot tags and a list of past search records, and turns a tap on either, or a
 * typed query, into a SearchActivity launch. Tags are requested by posting an empty parameter map
 * to a LabelHandler, and onShowLabelListView fills the grid from a LabelList. History is read from
 * the records DAO on create and again on every resume. The clear link empties both the store and
 * the list.
 */
package com.cs.supers.wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.adapter.LabelGridAdapter;
import com.cs.supers.wallpaper.adapter.MineGridAdapter;
import com.cs.supers.wallpaper.adapter.RecordsAdapter;
import com.cs.supers.wallpaper.dao.Records;
import com.cs.supers.wallpaper.daoInterior.RecordsDaoIterior;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.entity.Label;
import com.cs.supers.wallpaper.entity.LabelList;
import com.cs.supers.wallpaper.handler.LabelHandler;
import com.cs.supers.wallpaper.listener.TextChangeListener;
import com.cs.supers.wallpaper.utils.MsgHandler;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.v1_label)
@SuppressLint("NewApi")
public class LabelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in init with this activity; it is the target of the tag request message.
     */
    private LabelHandler mHandler;

    @InjectView(R.id.label_grid)
    private GridView label_grid;

    @InjectView(R.id.label_layout)
    private LinearLayout label_layout;

    @InjectView(R.id.label_title)
    private TextView label_title;
    @InjectView(R.id.goback)
    private ImageView goback;
    @InjectView(R.id.search_but)
    private ImageView mSearchBut;

    @InjectView(R.id.search_edit)
    private EditText mSearchEdit;

    @InjectView(R.id.search_delete)
    private ImageView mSearchDelete;

    @InjectView(R.id.search_text)
    private TextView search_text;
    private LabelGridAdapter mAdapter;

    @InjectView(R.id.records_list)
    private ListView mListView;

    @InjectView(R.id.clear_text)
    private TextView mClearText;

    private RecordsAdapter mRecordsAdapter;

    @Inject
    RecordsDaoIterior mIterior;

    private MineGridAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first, because it creates mHandler and the adapters that getLabek and
        // selectRecords use.
        init();
        getLabek();
        selectRecords();
    }

    private void init() {
        mHandler = new LabelHandler(this);
        mAdapter = new LabelGridAdapter(this);
        label_grid.setAdapter(mAdapter);
        label_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Label label = mAdapter.getItem(position);
                // Tags open the search under LABEL_KEY, not as a typed query, so SearchActivity
                // leaves q empty and does not save them to history.
                gotoSearchActivity(SearchActivity.LABEL_KEY, label.getTagname());
            }
        });
        goback.setOnClickListener(this);
        mSearchBut.setOnClickListener(this);
        mSearchEdit.addTextChangedListener(new TextChangeListener(mSearchEdit, mSearchDelete));
        mRecordsAdapter = new RecordsAdapter(this);
        mListView.setAdapter(mRecordsAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History entries also go in under LABEL_KEY, so reopening a past search does not
                // store it a second time.
                gotoSearchActivity(SearchActivity.LABEL_KEY, mRecordsAdapter.getItem(position).getContent());
            }
        });
        mClearText.setOnClickListener(this);
        // One typeface from TypefaceUtils is shared by the title, the clear link and the search
        // label.
        Typeface tf = TypefaceUtils.getTypeFace_CH(this);
        label_title.setTypeface(tf);
        mClearText.setTypeface(tf);
        search_text.setTypeface(tf);
    }

    private void getLabek() {

        Map<String, Object> map = new HashMap<String, Object>();
        // No parameters are sent; only the wPostStart code goes with the empty map.
        MsgHandler.sendMessage(map, mHandler, LabelHandler.wPostStart);
    }

    public void onShowLabelListView(LabelList labelList) {
        // Only the hot tags of the list are shown: the adapter's list is replaced, then the grid
        // is redrawn.
        mAdapter.setList(labelList.getHot_tags());
        mAdapter.notifyDataSetChanged();
    }

    private void gotoSearchActivity(String key, String content) {
        // Empty text opens nothing, so a search press with a blank box is ignored; a null content
        // would throw here.
        if (!content.equals("")) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra(key, content);
            startActivity(intent);
        }
    }

    public void onShowSearchlListView(AlbumList albumList) {
        searchAdapter.add(albumList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
        // History is re-read on every return, so a query saved by SearchActivity shows up; on
        // launch this runs right after the call in onCreate.
        selectRecords();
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
                // The box is cleared even when it was empty and nothing was opened.
                gotoSearchActivity(SearchActivity.Q_KEY, mSearchEdit.getText().toString());
                mSearchEdit.setText("");
                break;
            case R.id.clear_text:
                // The stored records are deleted first and then the adapter is emptied, so the
                // list and the store agree.
                mIterior.delete();
                mRecordsAdapter.clear();
                mRecordsAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void selectRecords() {
        List<Records> list = mIterior.selectAll();
        // A null or empty result leaves the shown list as it is, so the list is only ever replaced
        // by a non-empty one; emptying it goes through the clear link.
        if (list != null && list.size() > 0) {
            mRecordsAdapter.clear();
            mRecordsAdapter.setList(list);
            mRecordsAdapter.notifyDataSetChanged();
        }
    }
}
