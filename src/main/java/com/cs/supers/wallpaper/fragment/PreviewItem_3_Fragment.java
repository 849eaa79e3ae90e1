/*
 * Shows the third preview page: a grid of nine icons with names from preview_name3, set up in
 * onActivityCreated after onCreateView inflated the shared preview layout. Touches on the grid
 * pass through the inherited listener, which hides the preview when the finger lifts close to
 * where it went down.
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

public class PreviewItem_3_Fragment extends PreviewBaseFragment {
    @InjectView(R.id.grid)
    GridView mGridView;
    /**
     * Nine drawables, preview_icon_18 to preview_icon_26, passed to the adapter with the names
     * from preview_name3.
     */
    private int[] iocns = new int[] {
            R.drawable.preview_icon_18, R.drawable.preview_icon_19, R.drawable.preview_icon_20,
            R.drawable.preview_icon_21, R.drawable.preview_icon_22, R.drawable.preview_icon_23,
            R.drawable.preview_icon_24, R.drawable.preview_icon_25, R.drawable.preview_icon_26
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
        String[] name = mActivity.getResources().getStringArray(R.array.preview_name3);
        PreviewGridviewAdapter adapter = new PreviewGridviewAdapter(mActivity, name, iocns);
        mGridView.setAdapter(adapter);
        // Returning false from the shared listener leaves the grid's own touch handling in place.
        mGridView.setOnTouchListener(myOnTouchListenter);
    }
}
