/*
 * Routes the activity's content calls into a lazily created SlidingMenu. Every setContentView form
 * ends in the two-argument one, which puts the view in the menu's content frame. Every
 * setBehindContentView form ends in setMenu. getSlidingMenu creates the menu on first use, so the
 * menu view may be set before or after the content.
 */
package com.cs.supers.wallpaper.view.slidingmenu;

import android.view.View;
import android.view.ViewGroup;

import com.cs.supers.wallpaper.activity.BaseActivity;

/**
 * Activity base whose content view sits above a menu in a SlidingMenu: setContentView fills the
 * content, setBehindContentView the menu.
 */
public class SlidingFragmentActivity extends BaseActivity implements SlidingActivityBase {

	private SlidingMenu mSlidingMenu;

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so the root's layout attributes are dropped and MATCH_PARENT is
		// used instead.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// getSlidingMenu runs first, so mSlidingMenu is never null on the next line.
		getSlidingMenu().setContent(view, params);
		// The window gets the sliding menu once; later content changes are announced by hand so
		// that view injection sees them.
		if (mSlidingMenu.getParent() == null)
			super.setContentView(mSlidingMenu);
		else
			onContentChanged();
	}

	@Override
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
		getSlidingMenu().setMenu(view, layoutParams);
	}

	@Override
	public void setBehindContentView(View view) {
		setBehindContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setBehindContentView(int layoutResID) {
		setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		if (mSlidingMenu == null)
			mSlidingMenu = new SlidingMenu(this);
		return mSlidingMenu;
	}

	@Override
	public void toggle() {
		getSlidingMenu().toggle();
	}

	@Override
	public void showContent() {
		getSlidingMenu().showContent();
	}

	@Override
	public void showMenu() {
		getSlidingMenu().showMenu();
	}

	/** There is one menu only: it is also the secondary one. */
	@Override
	public void showSecondaryMenu() {
		getSlidingMenu().showMenu();
	}

	/** The theme has no action bar, so there is nothing to slide along with the content. */
	@Override
	public void setSlidingActionBarEnabled(boolean enabled) {
	}
}
