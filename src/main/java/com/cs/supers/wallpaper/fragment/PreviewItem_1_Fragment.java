/*
 * Shows the first preview page: a grid of eight icons with their names from the preview_name1
 * array, built in onActivityCreated once the layout exists. Touches on the grid go to the tap
 * listener inherited from PreviewBaseFragment, which hides the preview on a short tap.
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

public class PreviewItem_1_Fragment extends PreviewBaseFragment {

    @InjectView(R.id.grid)
    GridView mGridView;
    /**
     * Eight drawables, preview_icon_0 to preview_icon_7, handed to the adapter together with the
     * name array.
     */
    private int[] iocns = new int[] {
            R.drawable.preview_icon_0, R.drawable.preview_icon_1, R.drawable.preview_icon_2,
            R.drawable.preview_icon_3, R.drawable.preview_icon_4, R.drawable.preview_icon_5,
            R.drawable.preview_icon_6, R.drawable.preview_icon_7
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
        String[] name = mActivity.getResources().getStringArray(R.array.preview_name1);
        PreviewGridviewAdapter adapter = new PreviewGridviewAdapter(mActivity, name, iocns);
        mGridView.setAdapter(adapter);
        // The shared listener returns false, so the grid still gets every touch and keeps
        // scrolling and selecting as usual.
        mGridView.setOnTouchListener(myOnTouchListenter);
    }
}
