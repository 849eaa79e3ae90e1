/*
 * Stacks two frames: the menu frame is added first and drawn below, and the white content frame
 * drawn over it hides it. showMenu, showContent and toggle animate the content frame's
 * translationX. mMenuShowing flips at once rather than when the animation ends, and it decides
 * both what toggle does and whether touches on the content are taken.
 */
package com.cs.supers.wallpaper.view.slidingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the menu (behind) and the content (above). Showing the menu slides the content right by
 * BEHIND_FRACTION of the width; a tap on the part of the content still in view slides it back.
 */
public class SlidingMenu extends FrameLayout {

	private static final float BEHIND_FRACTION = 0.75f;
	private static final int DURATION = 250;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private boolean mMenuShowing;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		// Kept invisible while closed, so it neither draws nor receives touches beneath the
		// content.
		mBehind.setVisibility(View.INVISIBLE);
		mAbove = new FrameLayout(context);
		mAbove.setBackgroundColor(Color.WHITE);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view, ViewGroup.LayoutParams params) {
		mAbove.removeAllViews();
		mAbove.addView(view, params);
	}

	public void setMenu(View view, ViewGroup.LayoutParams params) {
		mBehind.removeAllViews();
		mBehind.addView(view, params);
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mMenuShowing = true;
		mBehind.setVisibility(View.VISIBLE);
		// Example: a width of 1080 gives 810 px, leaving 270 px of content in view.
		// setListener(null) drops the listener that showContent set, which would otherwise run
		// when this slide ends.
		mAbove.animate().translationX(getWidth() * BEHIND_FRACTION).setDuration(DURATION).setListener(null);
	}

	public void showContent() {
		mMenuShowing = false;
		mAbove.animate().translationX(0).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The flag check keeps the menu shown if showMenu ran after this slide started.
				if (!mMenuShowing)
					mBehind.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void toggle() {
		if (mMenuShowing)
			showContent();
		else
			showMenu();
	}

	/** While the menu shows, touches on the content are this view's: they close the menu. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Example with width 1080 and the menu open: a touch at x 900 is taken and closes the
		// menu, while x 400 goes to the menu. During a slide the current translation is used.
		return mMenuShowing && ev.getX() >= mAbove.getTranslationX();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mMenuShowing || ev.getX() < mAbove.getTranslationX())
			return false;
		// Down and move events are consumed so that the up event arrives here.
		if (ev.getAction() == MotionEvent.ACTION_UP)
			showContent();
		return true;
	}
}
