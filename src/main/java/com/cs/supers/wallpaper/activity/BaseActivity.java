/*
 * Base for the app's screens, built on RoboGuice's fragment activity so subclasses get injected
 * views and extras. It adds helpers for hiding the keyboard, for blurring an ImageView's own
 * picture once it is laid out, for styling a pull-to-refresh grid's loading header, and for
 * reading the screen width.
 */
package com.cs.supers.wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.cs.supers.android.util.PhoneUtil;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.utils.FastBlurUtils;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshGridView;
import com.joanzapata.android.iconify.Iconify;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import roboguice.activity.RoboFragmentActivity;

/**
 * Activity基类: the helpers BaseFragment offers, for screens.
 */
public class BaseActivity extends RoboFragmentActivity {

	/**
	 * 隐藏软键盘
	 */
	protected void hideSoftInput(Context context, EditText et) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS keeps open a keyboard that was shown with SHOW_FORCED.
		imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * View 高斯模糊, once, just before the view is first drawn.
	 */
	protected void applyBlur(final ImageView layout_bg) {
		layout_bg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onPreDraw() {
				// The listener removes itself first, so the blur runs only once. Otherwise setting
				// the blurred bitmap would start another pre-draw and blur the result again.
				layout_bg.getViewTreeObserver().removeOnPreDrawListener(this);
				// The drawing cache needs a laid-out view, which is why this waits for the
				// pre-draw pass.
				layout_bg.buildDrawingCache();
				Bitmap bmp = FastBlurUtils.doBlur(layout_bg.getDrawingCache(), 10, true);
				layout_bg.setImageBitmap(bmp);
				// Returning true lets this frame go on drawing.
				return true;
			}
		});
	}

	/**
	 * 适配 gridview
	 */
	protected void setPullToRefreshHeader(PullToRefreshGridView mGridView) {
		mGridView.getLoadingLayoutProxy().setTextTypeface(TypefaceUtils.getTypeFace_A(this));
		Drawable header = IconDrawableUtils.getIconDrawable(this, Iconify.IconValue.fa_spinner, R.color.white, 25);
		mGridView.setLoadingDrawable(header);
		// Image loading pauses while the user scrolls by touch but goes on during flings.
		mGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
	}

	/**
	 * Width in pixels for the current orientation.
	 */
	public int getWindowWidth() {
		return PhoneUtil.getDisplayWidth(this);
	}
}
