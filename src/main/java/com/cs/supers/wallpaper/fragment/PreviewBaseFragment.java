package com.cs.supers.wallpaper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cs.supers.wallpaper.activity.WallpaperActivity;

/**
 * Base for the preview grid pages. It shares one touch listener that hides the preview on a finger
 * lift.
 */
public class PreviewBaseFragment extends BaseFragment {

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Only delegates; each page inflates its own layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The host activity must be a WallpaperActivity. ACTION_UP compares the lift point with the
     * down point kept from ACTION_DOWN: a move under 700 px each way is a tap, and the preview
     * hides.
     */
    protected View.OnTouchListener myOnTouchListenter = new View.OnTouchListener() {
        float ax_down = 0;
        float by_down = 0;

        @Override public boolean onTouch(View v, MotionEvent event) {
            float by_up;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ax_down = event.getX();
                    by_down = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    by_up = event.getY();
                    float ax = (event.getX() - ax_down);
                    float by = (by_down - by_up);
                    if ((Math.abs(ax) < 700) && (Math.abs(by) < 700)) {
                        ((WallpaperActivity)mActivity).hidePreviewEvent();
                    }

                    break;
            }
            // Returning false leaves the event for the grid's own handling.
            return false;
        }
    };
}
