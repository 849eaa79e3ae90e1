/*
 * Drives MainActivity through Robolectric against the local server. It checks the five-tab strip,
 * the daily page loading, the bar hiding on an upward swipe, and the bar's buttons opening other
 * screens or the side menu. It also checks that the apps tab shows its message. tab finds a pager
 * page by the tag FragmentPagerAdapter gives it, and swipe sends a whole gesture through the
 * activity.
 */
package com.cs.supers.wallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.LabelActivity;
import com.cs.supers.wallpaper.activity.LocalActivity;
import com.cs.supers.wallpaper.activity.MainActivity;
import com.cs.supers.wallpaper.fragment.ApplyFragment;
import com.cs.supers.wallpaper.fragment.EveryDayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static Fragment tab(MainActivity main, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position, so this finds a page even when it is off screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private static void swipe(MainActivity main, float fromY, float toY) {
        // Timestamps are 0, 10 and 20 ms, so this is a 20 px move in 10 ms, and all three events
        // share down time 0.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, toY, 0));
        // 400 ms lets the layout's resulting animation finish.
        TestSupport.idleFor(400);
    }

    @Test
    public void fiveTabsDailyFirstAndTheBarButtonsAndSwipes() {
        ApiServer server = TestSupport.startServer();
        // Counted before the activity starts, so only requests made by this screen raise it.
        int before = server.requestCount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(5, tabs.getChildCount());
        assertEquals("每日", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(tab(main, 1) instanceof EveryDayFragment);
        // the visible daily tab loads from the server (its first request waits 700 ms)
        TestSupport.idleFor(800);
        // Waits in real time until the request has actually reached the server.
        TestSupport.idleUntil(() -> server.requestCount() > before);

        View layout = main.findViewById(R.id.layout);
        int bar = main.findViewById(R.id.search_view).getHeight();
        assertTrue(bar > 0);
        // A 20 px swipe up moves the layout up by exactly the bar's height. The swipe down that
        // follows brings it back to 0.
        swipe(main, 300, 280);
        assertEquals(-bar, layout.getTranslationY(), 0.5f);
        swipe(main, 280, 300);
        assertEquals(0, layout.getTranslationY(), 0.5f);

        main.findViewById(R.id.search_edit).performClick();
        // getNextStartedActivity consumes the intent, so each check sees only the launch caused by
        // the click just before it.
        assertEquals(LabelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.search_but).performClick();
        assertEquals(LocalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.getSlidingMenu().isMenuShowing());
        main.findViewById(R.id.goback).performClick();
        assertTrue(main.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void appsTabShowsItsMessage() {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.tabs);
        // Index 4 is the last of the five tabs.
        tabs.getChildAt(4).performClick();
        TestSupport.idleFor(500);
        assertTrue(tabs.getChildAt(4).isSelected());
        Fragment apps = tab(main, 4);
        assertTrue(apps instanceof ApplyFragment);
        TextView message = apps.getView().findViewById(R.id.water_toast);
        assertEquals(main.getString(R.string.water_text_apply), message.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable.
        assertTrue(message.getCompoundDrawables()[1] != null);
    }
}
