/*
 * Hosts the five main tabs with icon indicators, under a title bar holding a search box, a
 * sliding-menu button and a local-folder button. Touches reach this fragment from MainActivity
 * through a registered listener. A vertical swipe up or down slides the whole layout by the search
 * bar's height, hiding or showing the bar. mIsTitleHide records which state the bar is in, and
 * mIsAnim blocks new gestures from the moment an animation starts until onAnimationEnd clears it.
 * Touch events are only watched here, never consumed.
 */
package com.cs.supers.wallpaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.LabelActivity;
import com.cs.supers.wallpaper.activity.LocalActivity;
import com.cs.supers.wallpaper.activity.MainActivity;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.cs.supers.wallpaper.view.indicatorfragment.IndicatorFragment;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

import roboguice.inject.InjectView;

/**
 *主页Fragment
 */
public class MainFragment extends IndicatorFragment implements Animator.AnimatorListener, View.OnClickListener {
    @InjectView(R.id.search_view)
    View mSearchLayout;

    @InjectView(R.id.layout)
    View mLayout;

    @InjectView(R.id.search_edit)
    EditText mSearchEdit;

    @InjectView(R.id.goback)
    ImageView mSlidingMenuBut;

    @InjectView(R.id.search_but)
    ImageView mMangerBut;

    private boolean mIsTitleHide = false;
    private boolean mIsAnim = false;
    /**
     * Position of the previous DOWN or MOVE sample; each move is measured against it, not against
     * the DOWN point.
     */
    private float lastX = 0;
    private float lastY = 0;
    private MainActivity.MyOnTouchListener myOnTouchListener;
    private boolean isDown = false;
    private boolean isUp = false;

    /**
     * Each tab gets a black icon and a green selected icon. Tab ids 0 to 4 follow the order in
     * which the tabs are added, and the value returned, MAIN_ALNUM (1), names the EveryDayFragment
     * tab.
     */
    @Override
    protected int supplyTabs(List<TabInfo> tabs) {

        IconDrawable cateSelectedIcon = getDrawable(Iconify.IconValue.fa_cubes, R.color.green);
        IconDrawable albumSelectedIcon = getDrawable(Iconify.IconValue.fa_calendar_o, R.color.green);
        IconDrawable newsSelectedIcon = getDrawable(Iconify.IconValue.fa_flag_o, R.color.green);
        IconDrawable hotSelectedIcon = getDrawable(Iconify.IconValue.fa_heart_o, R.color.green);
        IconDrawable appSelectedIcon = getDrawable(Iconify.IconValue.fa_qrcode, R.color.green);

        IconDrawable cateIcon = getDrawable(Iconify.IconValue.fa_cubes, R.color.text_black);
        IconDrawable albumIcon = getDrawable(Iconify.IconValue.fa_calendar_o, R.color.text_black);
        IconDrawable newsIcon = getDrawable(Iconify.IconValue.fa_flag_o, R.color.text_black);
        IconDrawable hotIcon = getDrawable(Iconify.IconValue.fa_heart_o, R.color.text_black);
        IconDrawable appIcon = getDrawable(Iconify.IconValue.fa_qrcode, R.color.text_black);

        tabs.add(new TabInfo(MAIN_CATE, getString(R.string.main_cate), cateIcon, cateSelectedIcon, com.cs.supers.wallpaper.fragment.CatetoryFragment.class));
        tabs.add(new TabInfo(MAIN_ALNUM, getString(R.string.main_album), albumIcon, albumSelectedIcon, com.cs.supers.wallpaper.fragment.EveryDayFragment.class));
        tabs.add(new TabInfo(MAIN_NEWS, getString(R.string.main_news), newsIcon, newsSelectedIcon, com.cs.supers.wallpaper.fragment.CatetoryNewsFragment.class));
        tabs.add(new TabInfo(MAIN_HOT, getString(R.string.main_hot), hotIcon, hotSelectedIcon, com.cs.supers.wallpaper.fragment.CatetoryHotFragment.class));
        tabs.add(new TabInfo(MAIN_APP, getString(R.string.main_app), appIcon, appSelectedIcon, com.cs.supers.wallpaper.fragment.ApplyFragment.class));
        return MAIN_ALNUM;
    }

    public static final int MAIN_CATE = 0;
    public static final int MAIN_ALNUM = 1;
    public static final int MAIN_NEWS = 2;
    public static final int MAIN_HOT = 3;
    public static final int MAIN_APP = 4;

    /**
     * The colour is a resource id, and the size is fixed at 20 for every icon built here.
     */
    private IconDrawable getDrawable(Iconify.IconValue iconValue, int color) {
        return IconDrawableUtils.getIconDrawable(getActivity(), iconValue, color, 20);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        IconDrawable menuIcon = getDrawable(Iconify.IconValue.fa_reorder, R.color.text_black1);
        IconDrawable managerIcon = getDrawable(Iconify.IconValue.fa_folder_open_o, R.color.text_black1);
        mSlidingMenuBut.setImageDrawable(menuIcon);
        mMangerBut.setImageDrawable(managerIcon);

    }

    private void initListener() {
        mSlidingMenuBut.setOnClickListener(this);
        mMangerBut.setOnClickListener(this);
        mSearchEdit.setOnClickListener(this);
        // MainActivity passes touch events to this listener, and the listener hands each one to
        // dispathTouchEvent.
        myOnTouchListener = new MainActivity.MyOnTouchListener() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return dispathTouchEvent(ev);
            }
        };
        ((MainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                ((MainActivity) getActivity()).getSlidingMenu().showMenu();
                break;
            case R.id.search_edit:
                // The search box acts as a button: tapping it opens LabelActivity instead of
                // letting the user type in place.
                startActivity(new Intent(mActivity, LabelActivity.class));
                break;
            case R.id.search_but:
                getActivity().startActivity(new Intent(getActivity(), LocalActivity.class));
                break;
        }
    }

    /**
     * Ignores every event while the bar is animating or the sliding menu is open, and returns
     * false in every case.
     */
    private boolean dispathTouchEvent(MotionEvent event) {
        boolean isShown = ((MainActivity) getActivity()).getSlidingMenu().isMenuShowing();
        if (mIsAnim || isShown)
            return false;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                lastX = x;
                break;

            case MotionEvent.ACTION_MOVE: {
                float dY = Math.abs(y - lastY);
                float dX = Math.abs(x - lastX);
                boolean down;
                if (y > lastY) {
                    down = true;
                } else {
                    down = false;
                }

                lastY = y;
                lastX = x;
                // A step counts as vertical when it moves less than 8 px across and more than 8 px
                // up or down. For example, going from lastX 100, lastY 300 to x 103, y 290 gives
                // dX 3 and dY 10 in the upward direction, so with the bar shown isUp becomes true
                // and the bar hides.
                isUp = (dX < 8) && (dY > 8) && !mIsTitleHide && !down;
                isDown = (dX < 8) && (dY > 8) && mIsTitleHide && down;
                if (isUp) {
                    // Moves the layout up by the search bar's height over 200 ms, pushing the bar
                    // off the top.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mLayout, "translationY", 0, -mSearchLayout.getHeight());
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(200);
                    animator.start();
                    animator.addListener(this);
                } else if (isDown) {
                    // Reverses the slide, bringing the layout back from minus the bar's height to
                    // 0 so the bar shows again.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mLayout, "translationY", -mSearchLayout.getHeight(), 0);
                    animator.setDuration(200);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.start();
                    animator.addListener(this);
                } else {
                    // No qualifying swipe, so both flags stay as they are.
                    break;
                }
                // The flag flips when the animation starts, not when it ends, and mIsAnim then
                // blocks all gestures, so a second swipe during the slide can't start another
                // animation.
                mIsTitleHide = !mIsTitleHide;
                mIsAnim = true;
            }
            break;
        }
        return false;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Lets dispathTouchEvent handle gestures again.
        mIsAnim = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
