/*
 * Shows one category as two swipeable pages, newest (page 0) and hottest (page 1), each a
 * fragment, with a tab label per page and a cursor view under the tabs that follows the shown
 * page. onCreate builds the pager before sizing the cursor and attaching listeners, since the
 * listeners read unitWidth and the pager's pages. Swipes move the cursor through onPageScrolled,
 * which uses currentPositionPix, selectedPage, preSelectedPage and scrollState; onPageSelected and
 * onPageScrollStateChanged keep those up to date. A tap on a tab may instead animate the cursor
 * itself, setting isClick so the scroll callbacks leave the cursor alone until the animation ends.
 */
package com.cs.supers.wallpaper.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.adapter.CatetoryPageAdapter;
import com.cs.supers.wallpaper.entity.CateType;
import com.cs.supers.wallpaper.fragment.CatetoryHotFragment;
import com.cs.supers.wallpaper.fragment.CatetoryNewsFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 分类
 * 
 */

@ContentView(R.layout.v1_catetory)
public class CatetoryActivity extends BaseActivity {
	/**
	 * 最新
	 */
	public static final int CATATORY_NEWS = 0;
	/**
	 * 最热
	 */
	public static final int CATATORY_HOT = 1;

	/**
	 * Intent extra key under which the launching screen passes the CateType; CatetoryListActivity
	 * reads the same key.
	 */
	public static final String INTENT_KEY_CATETYPE = "INTENT_KEY_CATETYPE";

	/**
	 * Filled by RoboGuice from the launching intent; getCateType hands it out.
	 */
	@InjectExtra(value = INTENT_KEY_CATETYPE)
	CateType mCateType;

	@InjectView(R.id.viewpager)
	ViewPager mViewPager;

	/**
	 * The cursor bar; setCursorWidth gives it its size and resting margin, and setTranslationX
	 * moves it along the tabs.
	 */
	@InjectView(R.id.cursor_text)
	TextView mCursorTxt;

	@InjectView(R.id.news_tab_text)
	TextView mNewsTabTxt;

	@InjectView(R.id.hot_tab_text)
	TextView mHotTabTxt;

	private CatetoryPageAdapter mPageAdapter;

	/**
	 * Mirrors the selected page index, CATATORY_NEWS or CATATORY_HOT; setCatetoryType changes only
	 * this field, not the pager.
	 */
	private int mCatetoryType = CATATORY_NEWS;

	/**
	 * Left margin that places the resting cursor in the first tab's slot, set once layout has
	 * measured the tab text.
	 */
	private int mCursorMargin;

	private CatetoryNewsFragment catetoryNewsFragment;
	private CatetoryHotFragment catetoryHotFragment;

	/**
	 * Pixel width of one tab's slot, the window width divided by tabNum; a 1080 px window gives
	 * 540, and the cursor's translation for page p is p * unitWidth.
	 */
	private float unitWidth;

	/**
	 * Cursor translation taken at the last scroll state change, selectedPage * unitWidth;
	 * onPageScrolled adds the swipe's share to it.
	 */
	private float currentPositionPix;

	/**
	 * The shown page; with preSelectedPage and scrollState it belongs to this screen alone.
	 */
	private int selectedPage = 0;

	// Number of tabs
	private static final int tabNum = 2;

	/**
	 * True while a tap-started cursor animation runs; both scroll callbacks then do nothing, so
	 * they cannot fight the animation.
	 */
	private boolean isClick = false;

	/**
	 * Page that was selected when the current scroll state began; it stays fixed while settling
	 * even if onPageSelected changes selectedPage.
	 */
	private int preSelectedPage = 0;

	/**
	 * Equals ViewPager's dragging state code.
	 */
	private static final int SCROLL_STATE_PRESS = 1;

	/**
	 * Equals ViewPager's settling state code.
	 */
	private static final int SCROLL_STATE_UP = 2;

	/**
	 * Last state passed to onPageScrollStateChanged; it decides which page onPageScrolled compares
	 * against.
	 */
	private int scrollState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setCursorWidth();
		initTabListener();
		initPageListener();
	}

	private void init() {
		// Fragments go in page order, news then hot, so a page index equals CATATORY_NEWS or
		// CATATORY_HOT.
		List<Fragment> fragments = new ArrayList<Fragment>();
		if (catetoryNewsFragment == null) {
			catetoryNewsFragment = new CatetoryNewsFragment();
		}
		if (catetoryHotFragment == null) {
			catetoryHotFragment = new CatetoryHotFragment();
		}

		fragments.add(catetoryNewsFragment);
		fragments.add(catetoryHotFragment);

		FragmentManager fManager = getSupportFragmentManager();

		// Tab titles for the adapter, from the catetory_tab string array, in the same order as the
		// fragments.
		String[] titles = getResources().getStringArray(R.array.catetory_tab);
		mPageAdapter = new CatetoryPageAdapter(fManager, fragments, titles);

		mViewPager.setAdapter(mPageAdapter);
		mViewPager.setCurrentItem(0);
	}

	/**
	 * 设置指标条的宽度为屏幕宽度的 1/4
	 */
	public void setCursorWidth() {
		// The cursor is a quarter of the window wide, half a slot with two tabs; a 1080 px window
		// gives a 270 px cursor in a 540 px slot.
		final int cursorWidth = getWindowWidth() / 4;
		unitWidth = (getWindowWidth() / (float) tabNum);
		final int cursorHeight = (int) getResources().getDimension(R.dimen.cursor_height);

		// The tab text width is known only after layout, so the margin is set from a global layout
		// listener, which removes itself: setting the cursor's layout params lays the screen out
		// again, so a listener that stayed would loop.
		ViewTreeObserver observer = mNewsTabTxt.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				mNewsTabTxt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int width = mNewsTabTxt.getMeasuredWidth();
				// Half the space left in a slot beside the tab text; with a 1080 px window and 200
				// px text, (540 - 200) / 2 = 170 px.
				mCursorMargin = (getWindowWidth() / tabNum - width) / 2;

				// New params replace the cursor's own, fixing its height and width; the margin is
				// its rest position, and translations are added on top of it.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.height = cursorHeight;
				params.width = cursorWidth;
				params.setMargins(mCursorMargin, 0, 0, 0);
				mCursorTxt.setLayoutParams(params);
			}
		});
	}

	private void initPageListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectedPage = position;
				mCatetoryType = position;
				// The shown page's tab label is the green one, after a tap or a swipe.
				if (position == CATATORY_NEWS) {
					updateNewsTextColor();
				} else {
					updateHotTextColor();
				}
			}

			@SuppressLint("NewApi")
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

				// Skips tap animations and zero offsets. positionOffsetPixels is how far the left
				// page has scrolled; halving it with int division maps a full page swipe onto one
				// slot when the page is as wide as the window.
				if (!isClick && positionOffsetPixels != 0) {
					if (scrollState == SCROLL_STATE_PRESS) {
						// Dragging forward, ViewPager reports the selected page as position, so
						// the cursor moves right from its start; start 0 and offset 300 give 150.
						if (selectedPage == position) {
							mCursorTxt.setTranslationX(currentPositionPix + positionOffsetPixels
									/ tabNum);
						} else {
							// Dragging back, position is the page to the left, so the cursor
							// starts one slot left of currentPositionPix; start 540, unit 540 and
							// offset 810 give 540 - (540 - 405) = 405.
							mCursorTxt
									.setTranslationX(currentPositionPix
											- (unitWidth - positionOffsetPixels / tabNum));
						}
					} else if (scrollState == SCROLL_STATE_UP) {
						// While settling, compare against the page selected when settling began,
						// since onPageSelected may already have moved selectedPage; the formulas
						// match the dragging case.
						if (preSelectedPage == position) {
							mCursorTxt.setTranslationX(currentPositionPix + positionOffsetPixels
									/ tabNum);
						} else {
							mCursorTxt
									.setTranslationX(currentPositionPix
											- (unitWidth - positionOffsetPixels / tabNum));
						}
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (!isClick) {
					// Each state change resets the cursor's reference point to the selected page's
					// slot.
					currentPositionPix = selectedPage * unitWidth;
					scrollState = state;
					preSelectedPage = selectedPage;
					// At rest the cursor stands under the shown page's tab; onPageScrolled skips
					// the final, zero offset, so the scroll alone may leave it short.
					if (state == ViewPager.SCROLL_STATE_IDLE) {
						mCursorTxt.setTranslationX(currentPositionPix);
					}
				}
			}
		});
	}

	private void initTabListener() {
		mNewsTabTxt.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// From the hot page the pager scrolls back, and the scroll callbacks move the
				// cursor.
				if (selectedPage == 1) {
					mViewPager.setCurrentItem(0, true);
				} else if (selectedPage == 2) {
					isClick = true;
					updateNewsTextColor();
					mViewPager.setCurrentItem(0, true);
					mCursorTxt.setTranslationX(0);
					TranslateAnimation animation = new TranslateAnimation(tabNum * unitWidth, 0,
							0, 0);
					animation.setInterpolator(new AccelerateInterpolator());
					animation.setDuration(100);
					animation.setFillEnabled(true);
					animation.setFillAfter(true);
					mCursorTxt.startAnimation(animation);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							mCursorTxt.clearAnimation();
							isClick = false;
						}
					});
				}
			}
		});
		mHotTabTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// From the news page the tap animates the cursor one slot right itself, and
				// isClick keeps the scroll callbacks from moving it meanwhile.
				if (selectedPage == 0) {
					isClick = true;
					updateHotTextColor();
					mViewPager.setCurrentItem(tabNum, true);
					// Slides the drawn cursor one unitWidth right in 100 ms; fill-after holds it
					// there until the listener sets a real translation.
					TranslateAnimation animation = new TranslateAnimation(0, unitWidth, 0, 0);
					animation.setInterpolator(new AccelerateInterpolator());
					animation.setDuration(100);
					animation.setFillEnabled(true);
					animation.setFillAfter(true);
					mCursorTxt.startAnimation(animation);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@SuppressLint("NewApi")
						@Override
						public void onAnimationEnd(Animation animation) {
							mCursorTxt.clearAnimation();
							// Replaces the animation's drawn offset with a real translation at the
							// now selected page, e.g. 1 * 540 = 540, so clearing the animation
							// does not snap it back.
							mCursorTxt.setTranslationX(selectedPage * unitWidth);
							isClick = false;
						}
					});
				} else if (selectedPage == 1) {
					mViewPager.setCurrentItem(tabNum, true);
				}
			}
		});
	}

	public CateType getCateType() {
		return mCateType;
	}

	/**
	 * Colours the news tab green and the hot tab black; updateHotTextColor does the reverse.
	 */
	private void updateNewsTextColor() {
		mNewsTabTxt.setTextColor(getResources().getColor(R.color.green));
		mHotTabTxt.setTextColor(getResources().getColor(R.color.text_black));
	}

	private void updateHotTextColor() {
		mHotTabTxt.setTextColor(getResources().getColor(R.color.green));
		mNewsTabTxt.setTextColor(getResources().getColor(R.color.text_black));
	}

	public int getCatetoryType() {
		return mCatetoryType;
	}

	public void setCatetoryType(int mCatetoryType) {
		this.mCatetoryType = mCatetoryType;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen's resume to the Umeng analytics agent; onPause reports the matching
		// pause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
