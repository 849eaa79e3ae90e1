/*
 * Resets each ViewPager page to a neutral state on every scroll step, then hands it to the
 * subclass's onTransform, so no effect carries over from an earlier call. Rotation, scale, pivot
 * and vertical offset are cleared, and the horizontal offset and alpha are set from the position.
 */
package com.cs.supers.wallpaper.view.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: resets what an earlier transform left on the page, then lets the
 * subclass apply its own effect.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	/**
	 * @param position -1 is one page to the left, 0 the centre, 1 one page to the right
	 */
	protected abstract void onTransform(View view, float position);

	/**
	 * When false, the pages stay where they are and only the transform moves them.
	 */
	protected boolean isPagingEnabled() {
		return false;
	}

	@Override
	public void transformPage(View view, float position) {
		final float width = view.getWidth();
		view.setRotationX(0);
		view.setRotationY(0);
		view.setRotation(0);
		view.setScaleX(1);
		view.setScaleY(1);
		view.setPivotX(0);
		view.setPivotY(0);
		view.setTranslationY(0);
		// With paging off, shifting by -width*position cancels the pager's own offset. For
		// example, width 400 at position 0.5 gets -200, which pins the page in place.
		view.setTranslationX(isPagingEnabled() ? 0f : -width * position);
		// Pages wholly off screen are hidden.
		view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
		onTransform(view, position);
	}

}
