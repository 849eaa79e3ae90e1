package com.cs.supers.wallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.LeadActivity;
import com.cs.supers.wallpaper.activity.MainActivity;
import com.cs.supers.wallpaper.activity.WelComeActivity;
import com.cs.supers.wallpaper.utils.SettingDBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent splashThen() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
        TestSupport.idleFor(4100);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideWhichStoresVersionThenLaterStartsGoToMain() {
        Intent next = splashThen();
        assertEquals(LeadActivity.class.getName(), next.getComponent().getClassName());
        Activity lead = Robolectric.buildActivity(LeadActivity.class, next).setup().get();
        lead.findViewById(R.id.lead_start).performClick();
        assertEquals(1, SettingDBUtil.getInt(lead, "version_code"));
        assertEquals(MainActivity.class.getName(), shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lead.isFinishing());

        TestSupport.startServer();
        Intent main = splashThen();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the main screen opens on the daily tab, its banners and albums loaded from the server
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        final ListView daily = (ListView) screen.findViewById(R.id.slider).getParent().getParent();
        TestSupport.idleFor(6000);
        TestSupport.idleUntil(() -> daily.getCount() > 2);
        System.out.println("main screen: daily tab with " + (daily.getCount() - 2) + " albums");
    }
}
