/*
 * Opens MainActivity's side menu, taps each row, and checks what the row launches, broadcasts,
 * toasts or shows as a dialog. The clear-cache row is followed through its confirm dialog to the
 * emptied cache and a result dialog. The About screen and the shortcut target are checked on their
 * own. tap clicks a view, runs the main looper so that posted work and toasts take place, and
 * returns the latest toast text. started consumes the next started intent.
 */
package com.cs.supers.wallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.AboutActivity;
import com.cs.supers.wallpaper.activity.ClearActivity;
import com.cs.supers.wallpaper.activity.LocalActivity;
import com.cs.supers.wallpaper.activity.MainActivity;
import com.cs.supers.wallpaper.activity.WelComeActivity;
import com.cs.supers.wallpaper.view.dialog.SweetAlertDialog;
import com.cs.supers.wallpaper.view.loadview.MyProgressDialog;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The server is started first because the main screen loads from it once it is shown.
     */
    private MainActivity openMenu() {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.goback).performClick();
        return main;
    }

    private static String tap(Activity a, int row) {
        a.findViewById(row).performClick();
        // Idling runs what the click posted, so any toast it raises exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuRowsDoTheirJobs() {
        MainActivity main = openMenu();
        tap(main, R.id.local_manager_layout);
        assertEquals(LocalActivity.class.getName(), started(main));

        tap(main, R.id.create_quick_layout);
        // The shortcut goes out as a broadcast, so the last intent the application sent is the one
        // from this tap.
        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut targets ClearActivity, which the last test shows forwarding to the splash
        // screen.
        assertEquals(ClearActivity.class.getName(), target.getComponent().getClassName());

        tap(main, R.id.tsan_layout);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the market page for the app's own package.
        assertEquals("market://details?id=com.cs.supers.wallpaper", rate.getDataString());

        // The first and second taps give different toasts, so the row remembers that it was used.
        assertEquals("亲,感谢您的关注.", tap(main, R.id.follow_layout));
        assertEquals("亲,您已经关注了我们.", tap(main, R.id.follow_layout));
        // The feedback row's toast text equals FeedbackAgent.UNAVAILABLE.
        assertEquals(FeedbackAgent.UNAVAILABLE, tap(main, R.id.feedback_layout));

        // The click is made directly instead of through tap, so the wait dialog can be seen while
        // it is still showing, before the looper runs the check.
        main.findViewById(R.id.checkupdate_layout).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof MyProgressDialog && wait.isShowing());
        // Running the looper completes the check, which closes the wait dialog and toasts the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wait.isShowing());
        assertEquals("没有更新", ShadowToast.getTextOfLatestToast());

        tap(main, R.id.about_layout);
        assertEquals(AboutActivity.class.getName(), started(main));

        // on a device with no app store the rate row opens nothing, and the app goes on
        shadowOf(main.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves fails. The
        // activity not finishing shows that the failure does not end the app.
        tap(main, R.id.tsan_layout);
        assertFalse(main.isFinishing());
    }

    @Test
    public void clearCacheAsksThenEmptiesTheCacheAndReports() throws Exception {
        MainActivity main = openMenu();
        // An empty file in the image loader's cache directory gives the clear something to remove.
        File cached = new File(StorageUtils.getCacheDirectory(main), "cached-image");
        new FileOutputStream(cached).close();
        tap(main, R.id.clear_cache_layout);
        final Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof SweetAlertDialog && cached.exists());
        // Confirming starts the clearing, and its result comes back on the main looper later.
        ask.findViewById(R.id.sweet_confirm).performClick();
        // Done once the file is gone and the latest dialog is a second SweetAlertDialog rather
        // than the question.
        TestSupport.idleUntil(() -> !cached.exists() && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog() != ask);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.clear_success), ((TextView) done.findViewById(R.id.sweet_title)).getText().toString());
        // The result dialog offers only its confirm button.
        assertEquals(View.GONE, done.findViewById(R.id.sweet_cancel).getVisibility());
        done.findViewById(R.id.sweet_confirm).performClick();
        assertFalse(done.isShowing());
    }

    @Test
    public void aboutShowsNameAndVersionAndShortcutTargetOpensTheStart() {
        // The About screen needs no server.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.goback).performClick();
        assertTrue(about.isFinishing());

        Activity clear = Robolectric.buildActivity(ClearActivity.class).setup().get();
        // ClearActivity starts WelComeActivity and finishes during setup.
        assertEquals(WelComeActivity.class.getName(), started(clear));
        assertTrue(clear.isFinishing());
    }
}
