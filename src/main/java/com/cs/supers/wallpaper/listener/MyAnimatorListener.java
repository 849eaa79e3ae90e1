/*
 * Gives three Animator callbacks empty bodies, so a concrete subclass only has to implement
 * onAnimationEnd.
 */
package com.cs.supers.wallpaper.listener;

import android.animation.Animator;

public abstract class MyAnimatorListener implements Animator.AnimatorListener {

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}
}
