/*
 * Builds the side menu: once the activity exists, it gives each row a 24-size black icon, creates
 * the wait dialog and sends every row's click through onClick. onClick starts local or about
 * screens, opens the store page, follows an account on Weibo, asks before clearing the cache,
 * opens feedback or forces an update check. Two kinds of answer come back later: the follow
 * callbacks post a what code to followHandler, and the update check answers in onUpdateReturned,
 * which closes the wait dialog opened when the check began. initView runs before initListener, so
 * waitDialog exists before any click or update answer can use it.
 */
package com.cs.supers.wallpaper.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.AboutActivity;
import com.cs.supers.wallpaper.activity.ClearActivity;
import com.cs.supers.wallpaper.activity.LocalActivity;
import com.cs.supers.wallpaper.activity.MainActivity;
import com.cs.supers.wallpaper.handler.SettingHandler;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.cs.supers.wallpaper.view.dialog.SweetAlertDialog;
import com.cs.supers.wallpaper.view.loadview.MyProgressDialog;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.HashMap;

import roboguice.inject.InjectView;

/**
 * Acts as its own click listener, Weibo action listener and update listener, so the callbacks for
 * every row and for both background services reach this one object.
 */
public class MenuFragment extends BaseFragment implements View.OnClickListener,
                                                          PlatformActionListener, UmengUpdateListener {
    /**
     * The row layouts and their labels below are injected by view id from v1_sliding_menu and are
     * used only from onActivityCreated on, after the view exists.
     */
    @InjectView(R.id.local_manager_layout)
    LinearLayout local_manager_layout;
    @InjectView(R.id.create_quick_layout)
    LinearLayout create_quick_layout;
    @InjectView(R.id.tsan_layout)
    LinearLayout tsan_layout;
    @InjectView(R.id.follow_layout)
    LinearLayout follow_layout;
    @InjectView(R.id.checkupdate_layout)
    LinearLayout checkupdate_layout;
    @InjectView(R.id.about_layout)
    LinearLayout about_layout;
    @InjectView(R.id.clear_cache_layout)
    LinearLayout clear_cache_layout;
    @InjectView(R.id.setting)
    TextView mSetting;
    @InjectView(R.id.local_manager)
    TextView mLocalManagerTxt;
    @InjectView(R.id.check_update)
    TextView mCheckUpdate;
    @InjectView(R.id.create_quick)
    TextView mCreateQuickTxt;
    @InjectView(R.id.fuction)
    TextView mFuction;
    @InjectView(R.id.tsan)
    TextView mTsanTxt;
    @InjectView(R.id.follow_we)
    TextView mFollowTxt;
    @InjectView(R.id.about)
    TextView mAboutTxt;
    @InjectView(R.id.clear_cache)
    TextView mClearCacheTxt;
    @InjectView(R.id.feedback_layout)
    LinearLayout feedback_layout;
    @InjectView(R.id.feedback)
    TextView mFeedbackTxt;
    /**
     * Holds the dialog shown last: showDialog and showSuccessDialog each replace it, and the
     * confirm listener dismisses it through this field.
     */
    private SweetAlertDialog mAlertDialog;
    /**
     * Follow results are posted here so their toasts run on this handler's looper thread, whatever
     * thread calls the platform callbacks. what 1 comes from onComplete and what 2 from onError;
     * other values are ignored, and so is a result that comes after the fragment left its activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler followHandler = new Handler() {

        @Override public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Toast.makeText(MenuFragment.this.getActivity(), "亲,感谢您的关注.",
                                   Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(MenuFragment.this.getActivity(), "亲,您已经关注了我们.",
                                   Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        }
    };

    /**
     * Runs after onCreateView has inflated the menu, so the injected views can be used here; icons
     * and the wait dialog are set up before any listener is attached.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Inflating with a null parent means no container is used for the root's layout
        // parameters; the returned view is attached by the fragment machinery.
        return inflater.inflate(R.layout.v1_sliding_menu, null);
    }

    /**
     * Opened when a forced update check starts and closed in onUpdateReturned; it is created once
     * in initView with the loading text.
     */
    private MyProgressDialog waitDialog;

    private void initView() {
        // ShareSDK is initialised here, before any click can reach the follow row, which asks
        // ShareSDK for the Weibo platform.
        ShareSDK.initSDK(getActivity());
        mLocalManagerTxt.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(Iconify.IconValue.fa_folder_open_o), null, null, null);
        mCreateQuickTxt.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(Iconify.IconValue.fa_plus_square_o), null, null, null);
        mTsanTxt.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(Iconify.IconValue.fa_thumbs_o_up), null, null, null);
        mFollowTxt.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(Iconify.IconValue.fa_weibo), null, null, null);
        mClearCacheTxt.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(Iconify.IconValue.fa_recycle), null, null, null);
        mFeedbackTxt.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(Iconify.IconValue.fa_edit), null, null, null);
        mAboutTxt.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(Iconify.IconValue.fa_info_circle), null, null, null);
        mCheckUpdate.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(Iconify.IconValue.fa_refresh), null, null, null);
        waitDialog = new MyProgressDialog(getActivity(), R.string.loading, false);
    }

    private void initListener() {
        local_manager_layout.setOnClickListener(this);
        create_quick_layout.setOnClickListener(this);
        tsan_layout.setOnClickListener(this);
        follow_layout.setOnClickListener(this);
        clear_cache_layout.setOnClickListener(this);
        feedback_layout.setOnClickListener(this);
        about_layout.setOnClickListener(this);
        checkupdate_layout.setOnClickListener(this);
        // The update listener is set through a static call on UmengUpdateAgent, so the forced
        // check started in onClick reports to this fragment.
        UmengUpdateAgent.setUpdateListener(this);
    }

    /**
     * Every menu icon uses the same black colour and size 24, so the rows match and only the glyph
     * changes.
     */
    private IconDrawable getDrawable(Iconify.IconValue iconValue) {
        return IconDrawableUtils.getIconDrawable(getActivity(), iconValue, R.color.text_black, 24);
    }

    /**
     * Dispatches on the clicked view's id; an id not listed here does nothing.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local_manager_layout:
                getActivity().startActivity(new Intent(getActivity(), LocalActivity.class));
                break;
            case R.id.create_quick_layout:
                createQuick();
                break;
            case R.id.tsan_layout:
                //去应用市场评论
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app store is installed: there is nothing to rate in.
                }
                break;
            case R.id.follow_layout:
                // The listener is set before the follow request so that onComplete or onError gets
                // the outcome; onCancel shows nothing.
                Platform weibo = ShareSDK.getPlatform(getActivity(), SinaWeibo.NAME);
                weibo.setPlatformActionListener(this);
                weibo.followFriend("example_account");
                break;
            case R.id.clear_cache_layout:
                showDialog();
                break;
            case R.id.feedback_layout:
                FeedbackAgent agent = new FeedbackAgent(getActivity());
                agent.startFeedbackActivity();
                break;
            case R.id.checkupdate_layout:
                // The dialog is shown first and stays open until onUpdateReturned closes it,
                // whatever status the check returns.
                waitDialog.show();
                UmengUpdateAgent.forceUpdate(getActivity());
                break;
            case R.id.about_layout:
                Intent intent_about = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(intent_about);
                break;
        }
    }

    private void closeSlidingMenu() {
        ((MainActivity) getActivity()).getSlidingMenu().showContent();
    }

    /**
     * Asks for confirmation before clearing; only the confirm button starts the clear.
     */
    private void showDialog() {
        mAlertDialog = new SweetAlertDialog(getActivity(), 3);
        mAlertDialog.setTitleText(getActivity().getString(R.string.clear_dialog_sure))
                .setContentText(getActivity().getString(R.string.clear_dialog_content))
                .setCancelText(getActivity().getString(R.string.dialog_cancel))
                .setConfirmText(getActivity().getString(R.string.dialog_ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        mAlertDialog.dismiss();
                        // The dialog is dismissed first, then a new SettingHandler that holds this
                        // fragment gets wClearCacheStart and takes over the clearing.
                        new SettingHandler(mActivity, MenuFragment.this).sendEmptyMessage(SettingHandler.wClearCacheStart);
                    }
                })
                .show();
    }

    /**
     * Replaces mAlertDialog with a result dialog that has only a confirm button, with no cancel
     * button and no click listeners.
     */
    public void showSuccessDialog() {
        mAlertDialog = new SweetAlertDialog(getActivity(), 2);
        mAlertDialog.setTitleText(getActivity().getString(R.string.clear_success))
                .setContentText(getActivity().getString(R.string.clear_dialog_success_content))
                .setConfirmText(getActivity().getString(R.string.dialog_ok)).showCancelButton(false)
                .setCancelClickListener(null).setConfirmClickListener(null).show();
    }

    @Override public void onCancel(Platform platform, int action) {

    }

    /**
     * Only the outcome is passed on, as what 1; the result map is not read.
     */
    @Override public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = 1;
        followHandler.sendMessage(msg);
    }

    /**
     * Every error, whatever the throwable, becomes what 2, which followHandler shows as the
     * already-following toast.
     */
    @Override public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 2;
        followHandler.sendMessage(msg);
    }

    // 创建快捷
    private void createQuick() {
        // Sends the launcher's install-shortcut broadcast. The shortcut carries the app name, the
        // v1_logo icon and an intent that opens ClearActivity, and duplicate false asks the
        // launcher not to add a second copy.
        Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra("duplicate", false);
        Parcelable icon = Intent.ShortcutIconResource.fromContext(getActivity(), R.drawable.v1_logo);
        Intent myIntent = new Intent(getActivity(), ClearActivity.class);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
        // The broadcast returns no result, so nothing is shown afterwards; a launcher that ignores
        // this action adds no shortcut.
        getActivity().sendBroadcast(addIntent);
    }

    /**
     * The wait dialog is dismissed before the status is checked, so it closes for every status.
     * Status values other than 0 to 3 show nothing, and an answer that comes after the fragment
     * left its activity is dropped.
     */
    @Override public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        if (getActivity() == null) {
            return;
        }
        waitDialog.dismiss();
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
                break;
            case 1: // has no update
                Toast.makeText(getActivity(), "没有更新", Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(getActivity(), "没有wifi连接， 只在wifi下更新",
                               Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(getActivity(), "超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
