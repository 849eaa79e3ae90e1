/*
 * Shows the second preview page: a grid of nine icons with names from preview_name2, set up in
 * onActivityCreated after onCreateView inflated the shared preview layout. The grid shares the
 * inherited tap listener, so a short tap anywhere on it hides the preview.
 */
package com.cs.supers.wallpaper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.adapter.PreviewGridviewAdapter;

import roboguice.inject.InjectView;

public class PreviewItem_2_Fragment extends PreviewBaseFragment {
    @InjectView(R.id.grid)
    GridView mGridView;
    /**
     * Nine drawables, numbered 8 to 15 and then 17, handed to the adapter with the names from
     * preview_name2.
     */
    private int[] iocns = new int[] {
            R.drawable.preview_icon_8, R.drawable.preview_icon_9, R.drawable.preview_icon_10,
            R.drawable.preview_icon_11, R.drawable.preview_icon_12, R.drawable.preview_icon_13,
            R.drawable.preview_icon_14, R.drawable.preview_icon_15, R.drawable.preview_icon_17
    };

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v1_preview_item, null);
    }

    private void init() {
        String[] name = mActivity.getResources().getStringArray(R.array.preview_name2);
        PreviewGridviewAdapter adapter = new PreviewGridviewAdapter(mActivity, name, iocns);
        mGridView.setAdapter(adapter);
        // The listener returns false, so the grid's own scrolling and item handling still run
        // after the tap check.
        mGridView.setOnTouchListener(myOnTouchListenter);
    }
}
