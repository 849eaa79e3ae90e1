/*
 * Hosts a RelativeLayout built from the same XML attributes. The child params the inflater
 * requests also carry RelativeLayout rules. addView swaps them in before the base routes the child
 * into the inner layout.
 */
package com.cs.supers.wallpaper.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Pull-to-refresh RelativeLayout. It does not scroll, so a pull may start from either end at any
 * time. Children given in XML end up inside the refreshable RelativeLayout, keeping their rules.
 */
public class PullToRefreshRelativeLayout extends PullToRefreshBase<RelativeLayout> {

	public PullToRefreshRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected RelativeLayout createRefreshableView(Context context, AttributeSet attrs) {
		RelativeLayout rl = new RelativeLayout(context, attrs);
		rl.setId(View.generateViewId());
		return rl;
	}

	/**
	 * The layout inflater asks this layout for its children's params; these also read the
	 * RelativeLayout rules, which addView hands on to the refreshable view.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new ChildParams(getContext(), attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Params of any other type pass through unchanged.
		super.addView(child, index, params instanceof ChildParams ? ((ChildParams) params).rules : params);
	}

	static class ChildParams extends LayoutParams {
		final RelativeLayout.LayoutParams rules;

		ChildParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			// Read from the same attributes, so rules such as layout_below survive the move into
			// the inner layout.
			rules = new RelativeLayout.LayoutParams(context, attrs);
		}
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Content that never scrolls is always at both edges, so a pull may start whenever the
		// mode allows it.
		return true;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return true;
	}
}
