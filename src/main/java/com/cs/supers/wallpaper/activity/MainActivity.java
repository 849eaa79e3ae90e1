/*
 * Hosts the main screen inside a sliding-menu activity, with the content layout in front and the
 * menu layout behind, each filled with one fragment. Registered touch listeners see every touch
 * event before normal dispatch. Listeners are kept in a strong list for the activity's life.
 */
package com.cs.supers.wallpaper.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.fragment.MainFragment;
import com.cs.supers.wallpaper.fragment.MenuFragment;
import com.cs.supers.wallpaper.view.slidingmenu.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: MainFragment as the content, MenuFragment in the sliding menu behind it.
 */
public class MainActivity extends SlidingFragmentActivity {

    /**
     * Sees every touch event of the screen before the views do.
     */
    public interface MyOnTouchListener {
        boolean dispatchTouchEvent(MotionEvent ev);
    }

    /**
     * Kept in the order of registration, which is the order they are called.
     */
    private final List<MyOnTouchListener> mOnTouchListeners = new ArrayList<MyOnTouchListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v1_main_content);
        setBehindContentView(R.layout.v1_main_menu);
        // After a restart the fragment manager restores both fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, new MainFragment())
                    .replace(R.id.main_menu, new MenuFragment())
                    .commit();
        }
    }

    public void registerMyOnTouchListener(MyOnTouchListener listener) {
        mOnTouchListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyOnTouchListener listener : mOnTouchListeners) {
            // Return values are ignored, so a listener can observe an event but never consume it.
            listener.dispatchTouchEvent(ev);
        }
        // Every event still reaches the normal dispatch, whatever the listeners did.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session timing started in onResume.
        MobclickAgent.onPause(this);
    }
}
