/*
 * Declares what an activity hosting a sliding menu provides: setting the view behind the content,
 * reaching the menu, and switching between content, primary and secondary menus.
 */
package com.cs.supers.wallpaper.view.slidingmenu;

import android.view.View;
import android.view.ViewGroup;

public interface SlidingActivityBase {

	void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

	void setBehindContentView(View view);

	void setBehindContentView(int layoutResID);

	SlidingMenu getSlidingMenu();

	void toggle();

	void showContent();

	void showMenu();

	void showSecondaryMenu();

	void setSlidingActionBarEnabled(boolean enabled);
}
