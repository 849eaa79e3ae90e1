/*
 * Shows the fifth preview page: a grid of eight icons with names from preview_name5, set up in
 * onActivityCreated after onCreateView inflated the shared preview layout. The grid uses the tap
 * listener from PreviewBaseFragment, so a short tap hides the preview through the host
 * WallpaperActivity.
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

public class PreviewItem_5_Fragment extends PreviewBaseFragment {

    @InjectView(R.id.grid)
    GridView mGridView;
    /**
     * Eight drawables, numbered 37 to 41 and 43 to 45, handed to the adapter with the names from
     * preview_name5.
     */
    private int[] iocns = new int[] {
            R.drawable.preview_icon_37, R.drawable.preview_icon_38, R.drawable.preview_icon_39,
            R.drawable.preview_icon_40, R.drawable.preview_icon_41, R.drawable.preview_icon_43,
            R.drawable.preview_icon_44, R.drawable.preview_icon_45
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
        String[] name = mActivity.getResources().getStringArray(R.array.preview_name5);
        PreviewGridviewAdapter adapter = new PreviewGridviewAdapter(mActivity, name, iocns);
        mGridView.setAdapter(adapter);
        // The listener returns false, so scrolling and item taps in the grid still work after the
        // tap check.
        mGridView.setOnTouchListener(myOnTouchListenter);
    }
}
