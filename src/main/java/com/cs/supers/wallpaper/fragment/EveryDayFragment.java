/*
 * Shows a paged list of album types under a header banner slider, and loads the first page and the
 * banner ads only once the tab is both set up and visible. Requests go out as messages to an
 * EveryDayHandler built with this fragment. The public methods onShowListView, onShowAdListView
 * and onShowError take the results, and a list reply or an error clears isLoading. The adapter's
 * page object is the shared cursor: each list reply replaces it, and getData asks for its next
 * value, stopping once that is empty. Pulling from the bottom, reaching the last item and tapping
 * the error button all call getData.
 */
package com.cs.supers.wallpaper.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.AlbumListActivity;
import com.cs.supers.wallpaper.activity.CatetoryListActivity;
import com.cs.supers.wallpaper.adapter.AlbumTypeAdapter;
import com.cs.supers.wallpaper.entity.Ad;
import com.cs.supers.wallpaper.entity.AdList;
import com.cs.supers.wallpaper.entity.AlbumType;
import com.cs.supers.wallpaper.entity.AlbumTypeList;
import com.cs.supers.wallpaper.entity.CateType;
import com.cs.supers.wallpaper.handler.EveryDayHandler;
import com.cs.supers.wallpaper.utils.MsgHandler;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshBase;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshListView;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * 每日精选
 */
@SuppressLint("NewApi")
public class EveryDayFragment extends LazyFragment implements AdapterView.OnItemClickListener, BaseSliderView.OnSliderClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    @InjectView(R.id.list)
    PullToRefreshListView listView;

    private AlbumTypeAdapter adapter;
    /**
     * Set only after the view and listeners are ready in onActivityCreated; lazyLoad loads nothing
     * before then.
     */
    protected boolean isPrepared;
    // True while the list's request is out.
    private boolean isLoading;
    private EveryDayHandler mHandler;
    /**
     * Retry from the error layout; it gets through the guard in getData because onShowError has
     * already cleared isLoading.
     */
    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            getData();
        }
    };

    /**
     * Header row holding the banner slider; it sits above the adapter's items, which is why
     * onItemClick shifts positions.
     */
    private View mHeaderView;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v1_main_everyday, container, false);
    }

    private void initView() {
        initEmptyLayout(listView);
        adapter = new AlbumTypeAdapter(mActivity);
        mHandler = new EveryDayHandler(mActivity, this);
        mHeaderView = mActivity.getLayoutInflater().inflate(R.layout.v1_everyday_header, null);
        listView.getRefreshableView().addHeaderView(mHeaderView);
        // Only pulling from the bottom is enabled, so a pull loads the next page rather than
        // reloading the first.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setAdapter(adapter);
        setPullToRefreshHeader(listView);
    }

    private void initListener() {
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        mEmptyLayout.setErrorButtonClickListener(mErrorClickListener);
    }

    private void getData() {
        // Nothing is asked while a request is out or after the last page.
        if (isLoading || adapter.getPage().getNext().equals("")) {
            // The pull still has to be ended here, or its indicator stays on screen.
            listView.onRefreshComplete();
            return;
        }
        isLoading = true;
        onShowLoading(adapter.getPage());
        Map<String, Object> params = new HashMap<>();
        // The request carries this class name and the next-page token read from the adapter's
        // page.
        params.put("CLASS_NAME", getClass().getName());
        params.put("page", adapter.getPage().getNext());
        // The list request goes out at once; the ad request waits 700 ms.
        MsgHandler.sendMessage(params, mHandler, EveryDayHandler.wPostStart);
    }

    private void getAdList() {
        Map<String, Object> params = new HashMap<>();
        MsgHandler.sendMessageDelayed(params, mHandler, EveryDayHandler.wPostAdStart, 700L);
    }

    @Override
    public void onShowError() {
        isLoading = false;
        super.onShowError(adapter.getPage());
        listView.onRefreshComplete();
    }

    public void onShowAdListView(AdList adList) {
        // Images are keyed by title and read back at once, so each slider gets its own ad's image
        // even when titles repeat.
        HashMap<String, String> file_maps = new HashMap<>();
        SliderLayout sliderLayout = (SliderLayout) mHeaderView.findViewById(R.id.slider);
        for (Ad ad : adList.getBanners()) {
            file_maps.put(ad.getTitle(), ad.getImg());
            TextSliderView textSliderView = new TextSliderView(mActivity);
            textSliderView.description(ad.getTitle())
                    .image(file_maps.get(ad.getTitle()))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this)
                    .bundle(new Bundle());
            textSliderView.getBundle().putString("extra", ad.getTitle());
            // The parcelled ad is what onSliderClick reads back to decide where the tap leads.
            textSliderView.getBundle().putParcelable("ad", ad);
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Each slide stays up for 4000 ms.
        sliderLayout.setDuration(4000);
    }

    public void onShowListView(AlbumTypeList albumList) {
        isLoading = false;
        // Replacing the page with the reply's page moves the cursor, so the next getData asks for
        // the page after it; items are appended, not replaced.
        adapter.setPage(albumList.getPage());
        adapter.add(albumList.getAlbumTypes());
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the two list rows ahead of the adapter's items, one of them mHeaderView; for
        // example, list position 2 maps to adapter item 0.
        AlbumType album = adapter.getItem(position - 2);
        startAlbumListActivity(album);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Ad ad = (Ad) slider.getBundle().get("ad");
        // Only ads of type "album" open anything, and their dataurl must be a decimal album id,
        // since Integer.parseInt throws otherwise. The AlbumType is built on the spot, with the
        // current time in seconds and the ad title as its description.
        if (ad.getType().equals("album")) {
            AlbumType albumType = new AlbumType();
            albumType.setAlbum_id(Integer.parseInt(ad.getDataurl()));
            albumType.setCreate_time(System.currentTimeMillis() / 1000);
            albumType.setDesc(ad.getTitle());
            startAlbumListActivity(albumType);
        }
    }

    public void startAlbumListActivity(AlbumType album) {
        Intent intent = new Intent(mActivity, AlbumListActivity.class);
        intent.putExtra("ALBUM", album);
        startActivity(intent);
    }

    public void startCatetoryActivity(CateType cateType) {
        Intent intent = new Intent(mActivity, CatetoryListActivity.class);
        intent.putExtra("INTENT_KEY_CATETYPE", cateType);
        startActivity(intent);
    }

    protected void lazyLoad() {
        // Called from onActivityCreated right after isPrepared is set; until both isPrepared and
        // the inherited isVisible flag hold, nothing loads.
        if (isPrepared && isVisible) {
            // Loads only when the adapter is empty and no request is out, so showing the tab again
            // does not fetch the first page twice.
            if (adapter.getCount() == 0 && !isLoading) {
                getData();
                // The banner request is sent only here, with the first page, and not with later
                // pages.
                getAdList();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // With PULL_FROM_END this is a pull at the bottom, so it appends the next page just as
        // onLastItemVisible does.
        getData();
    }

    @Override
    public void onLastItemVisible() {
        getData();
    }
}
