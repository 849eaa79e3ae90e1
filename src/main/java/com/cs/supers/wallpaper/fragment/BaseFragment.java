/*
 * Gives the app's fragments shared helpers: a cached host activity, loading and error states over
 * an EmptyLayout, showing and hiding the soft keyboard, a one-shot blur of an image view, and
 * styling for pull-to-refresh lists. mActivity is only set in onActivityCreated, so every helper
 * that reads it works from then on. Loading and error states reach the EmptyLayout as Handler
 * messages, posted only for a page whose next value is "page=1", so loading a later page never
 * covers a list that already shows items. initEmptyLayout must have run before such a message is
 * handled.
 */
package com.cs.supers.wallpaper.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.entity.Page;
import com.cs.supers.wallpaper.utils.FastBlurUtils;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.cs.supers.wallpaper.view.loadview.EmptyLayout;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshAdapterViewBase;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshListView;
import com.joanzapata.android.iconify.Iconify;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import roboguice.fragment.RoboFragment;

/**
 * Fragment基类
 */
public class BaseFragment extends RoboFragment {
    /**
     * Message codes that mHandler switches on; they only need to differ from each other.
     */
    private static final int Show_Toast_First_Error = 9;
    private static final int Show_Toast_First_Loading = 10;

    /**
     * Null until initEmptyLayout runs, and the handler dereferences it for both message codes.
     */
    protected EmptyLayout mEmptyLayout;
    protected Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreInstanceState(savedInstanceState);
        // Assigned after the super call, so subclasses must call super.onActivityCreated before
        // any code that reads mActivity.
        mActivity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * 初始化 EmptyLayout
     *
     * @param listView
     */
    protected void initEmptyLayout(View listView) {
        mEmptyLayout = new EmptyLayout(mActivity, listView);
    }

    /**
     * 首页加载中/加载错误的界面切换
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Show_Toast_First_Error:
                    mEmptyLayout.showError();
                    break;
                case Show_Toast_First_Loading:
                    mEmptyLayout.showLoading();
                    break;
            }
        }
    };

    /**
     * 显示加载首页弹出MSG
     */
    protected void onShowLoading() {
        // A fresh Page whose next is "page=1" passes the first-page check, so this overload always
        // posts the loading message.
        Page page = new Page();
        page.setNext("page=1");
        onShowLoading(page);
    }

    /**
     * 页面加载判断
     *
     * @param page
     */
    protected void onShowLoading(Page page) {
        // Only a first-page load shows the loading state; with next "page=3", say, nothing is
        // posted and the list stays as it is.
        if (page.getNext().equals("page=1")) {
            mHandler.sendEmptyMessage(Show_Toast_First_Loading);
        }
    }

    /**
     * 显示首页加载错误MSG
     */
    public void onShowError() {
        Page page = new Page();
        page.setNext("page=1");
        onShowError(page);
    }

    /**
     * 页面错误判断
     *
     * @param page
     */
    public void onShowError(Page page) {
        // As for loading, only a failure on the first page switches to the error view; later-page
        // failures leave the list visible.
        if (page.getNext().equals("page=1")) {
            mHandler.sendEmptyMessage(Show_Toast_First_Error);
        }
    }

    /**
     * 弹出软键盘
     *
     * @param context
     * @param et
     */
    protected void showSoftInput(Context context, EditText et) {
        // The field must be focusable and hold focus before showSoftInput is asked, or the input
        // method has no target to attach to.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param et
     */
    protected void hideSoftInput(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
        imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * View 高斯模糊
     */
    protected void applyBlur(final ImageView layout_bg) {
        layout_bg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the blur run once, on the first pre-draw,
                // instead of blurring the already blurred bitmap on every redraw.
                layout_bg.getViewTreeObserver().removeOnPreDrawListener(this);
                layout_bg.buildDrawingCache();
                // The drawing cache holds the view as laid out, so the blurred bitmap matches its
                // on-screen size before it replaces the image.
                Bitmap bmp = FastBlurUtils.doBlur(layout_bg.getDrawingCache(), 10, true);
                layout_bg.setImageBitmap(bmp);
                return true;
            }
        });
    }

    private static final int SIZE = 400;

    /**
     * 适配 listview
     *
     * @param listView
     */
    protected void setPullToRefreshHeader(PullToRefreshListView listView) {
        Typeface typeface = TypefaceUtils.getTypeFace_A(getActivity());
        // The pull header text gets typeface A, and its loading indicator becomes a white spinner
        // icon.
        listView.getLoadingLayoutProxy().setTextTypeface(typeface);
        Drawable header = IconDrawableUtils.getIconDrawable(mActivity, Iconify.IconValue.fa_spinner, R.color.white, 25);
        listView.setLoadingDrawable(header);
        setOnScrollListener(listView);
    }

    protected void setOnScrollListener(PullToRefreshAdapterViewBase view) {
        // With these flags, image loading pauses while the user drags the list but keeps running
        // during a fling.
        view.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
    }

}
