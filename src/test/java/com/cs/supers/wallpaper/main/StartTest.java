package com.cs.supers.wallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

        assertEquals(MainActivity.class.getName(), splashThen().getComponent().getClassName());
    }
}
