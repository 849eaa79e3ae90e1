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
        float downX = 0;
        float downY = 0;

        @Override public boolean onTouch(View v, MotionEvent event) {
            float upY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    upY = event.getY();
                    float dx = (event.getX() - downX);
                    float dy = (downY - upY);
                    if ((Math.abs(dx) < 700) && (Math.abs(dy) < 700)) {
                        ((WallpaperActivity)mActivity).hidePreviewEvent();
                    }

                    break;
            }
            // Returning false leaves the event for the grid's own handling.
            return false;
        }
    };
}
