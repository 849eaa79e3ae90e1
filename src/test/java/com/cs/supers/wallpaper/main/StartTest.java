/*
 * Runs the launch flow under Robolectric: the splash screen, the guide shown only on the first
 * start, and the main screen after it. It also covers leaving or rotating the splash and its logo
 * and background animations. splashThen waits past the four-second splash and returns the intent
 * for the screen it started. pacedSplash pauses the Choreographer, so animation frames run only as
 * frames advances the clock in 16 ms steps.
 */
package com.cs.supers.wallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity splash() {
        // A launcher intent, like the one the home screen sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
    }

    private static Intent splashThen() {
        Activity splash = splash();
        // The splash finishes between 3.9 and 4.1 s, so 4100 ms is past that point.
        TestSupport.idleFor(4100);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The splash with its frames coming as the clock moves on, not all at once when it is shown. */
    private static Activity pacedSplash() {
        // While paused, the Choreographer delivers frames only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        return splash();
    }

    /** Moves the clock on by ms, a frame at a time. */
    private static void frames(long ms) {
        // Steps of 16 ms, roughly one frame each, with ms rounded up to a multiple of 16. For
        // example, 1000 gives 63 steps, or 1008 ms.
        for (long t = 0; t < ms; t += 16) {
            TestSupport.idleFor(16);
        }
    }

    @Test
    public void firstStartShowsGuideWhichStoresVersionThenLaterStartsGoToMain() {
        // On a fresh start no version is stored, so the splash goes to the guide.
        Intent next = splashThen();
        assertEquals(LeadActivity.class.getName(), next.getComponent().getClassName());
        Activity lead = Robolectric.buildActivity(LeadActivity.class, next).setup().get();
        lead.findViewById(R.id.lead_start).performClick();
        // The guide's button stores version_code 1, which makes the next splash skip the guide.
        assertEquals(1, SettingDBUtil.getInt(lead, "version_code"));
        assertEquals(MainActivity.class.getName(), shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lead.isFinishing());

        // The server is started only now, because the first half never reaches the main screen.
        TestSupport.startServer();
        Intent main = splashThen();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the main screen opens on the daily tab, its banners and albums loaded from the server
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The slider's grandparent is the daily tab's list. Two of the list's rows are not albums,
        // hence the minus 2 below.
        final ListView daily = (ListView) screen.findViewById(R.id.slider).getParent().getParent();
        // 6000 ms of looper time lets delayed loads fall due before the real-time wait.
        TestSupport.idleFor(6000);
        TestSupport.idleUntil(() -> daily.getCount() > 2);
        System.out.println("main screen: daily tab with " + (daily.getCount() - 2) + " albums");
    }

    @Test
    public void aSplashLeftOrRotatedOpensTheNextScreenOnce() {
        ShadowChoreographer.setPaused(true);
        Activity left = splash();
        frames(1000);
        // Back is pressed after one second. The next 3.5 s pass the moment the splash would have
        // left, and nothing starts.
        left.onBackPressed();
        frames(3500);
        assertNull(shadowOf(left).getNextStartedActivity());

        // a rotation destroys the splash, without finishing it, and shows a new one
        ActivityController<WelComeActivity> rotated = Robolectric.buildActivity(WelComeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        frames(1000);
        // Destroyed without finish, as a rotation does.
        rotated.pause().stop().destroy();
        Activity again = splash();
        frames(4100);
        assertNotNull(shadowOf(again).getNextStartedActivity());
        // The second read finds nothing, so the screen was started only once.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void splashLogoRisesAndFadesIn() {
        ImageView logo = pacedSplash().findViewById(R.id.welcome_logo);
        frames(2600);
        // After 2.6 s the logo rests in place and is fully opaque, both as a view and as an image.
        assertEquals(0f, logo.getTranslationY(), 0.01f);
        assertEquals(1f, logo.getAlpha(), 0.01f);
        assertEquals(255, logo.getImageAlpha());
    }

    @Test
    public void splashBackgroundScalesFromTheStartAndLeavesAtFourSeconds() {
        Activity splash = pacedSplash();
        View background = splash.findViewById(R.id.welcome_bg);
        frames(500);
        // Half a second in, the scale has started to grow but is still below 1.2.
        assertTrue(background.getScaleX() > 1f && background.getScaleX() < 1.2f);
        frames(3400);
        // At 3.9 s the splash is still up, and by 4.1 s it has finished.
        assertFalse(splash.isFinishing());
        frames(200);
        assertTrue(splash.isFinishing());
    }
}
