/*
 * Turns vertical drags on the refreshable view into a pull that scrolls this layout to reveal the
 * header or footer loading layout. setState drives RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH and
 * REFRESHING and updates the pulled layout's label. onInterceptTouchEvent and onTouchEvent share
 * the tracking fields: a down records the start, checkDragStart decides whether a move begins a
 * pull, pullEvent maps finger travel to scroll, and the up either starts a refresh or resets.
 * Callers end a refresh with onRefreshComplete.
 */
package com.cs.supers.wallpaper.view.pulltorefresh;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cs.supers.wallpaper.view.pulltorefresh.internal.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical LinearLayout holding a header loading layout, the refreshable view and a footer
 * loading layout. Negative padding keeps both loading layouts out of sight; pulling the
 * refreshable view from its start (down) or end (up) scrolls one of them in, and releasing it
 * once it is fully shown starts a refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	/** The finger moves this many pixels for each pixel the layout scrolls. */
	private static final float FRICTION = 2.0f;

	protected T mRefreshableView;
	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;
	/**
	 * The proxy from getLoadingLayoutProxy updates every layout in this list, and subclasses add
	 * their own.
	 */
	protected final List<ILoadingLayout> mLoadingLayouts = new ArrayList<ILoadingLayout>();
	private final int mTouchSlop;

	private Mode mMode = Mode.PULL_FROM_START;
	/**
	 * Chosen when a drag begins and kept afterwards, so setState and getCurrentMode still know the
	 * direction during a refresh.
	 */
	private boolean mPullFromStart;
	private State mState = State.RESET;
	private boolean mIsBeingDragged;
	/**
	 * mInitialMotionY is the down point and the base of the pull distance. mLastMotionX and
	 * mLastMotionY hold the down point until a drag starts, and after that Y follows the finger.
	 */
	private float mInitialMotionY, mLastMotionX, mLastMotionY;
	private OnRefreshListener<T> mOnRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mLoadingLayouts.add(mHeaderLayout);
		mLoadingLayouts.add(mFooterLayout);
		// Runs inside this constructor, before subclass field initialisers, so implementations
		// must not depend on subclass fields.
		mRefreshableView = createRefreshableView(context, attrs);
		int size = mHeaderLayout.getContentSize();
		// super.addView bypasses this class's addView override, which would otherwise put these
		// children into the refreshable view.
		super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, size));
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, size));
		// Example: at density 2 the layouts are 120 px tall. Padding of -120 top and bottom puts
		// the header just above the visible area and the footer just below it, and scrollTo(0,
		// -120) shows the whole header.
		super.setPadding(0, -size, 0, -size);
	}

	/** Creates the refreshable view; XML attributes may be passed on to it. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its very start, so a downward pull may begin. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the refreshable view shows its very end, so an upward pull may begin. */
	protected abstract boolean isReadyForPullEnd();

	/**
	 * Called when a refresh starts. Returning true lets the subclass show its own loading row,
	 * so this layout scrolls back at once; otherwise the pulled loading layout stays shown.
	 */
	protected boolean onRefreshing(boolean fromStart) {
		return false;
	}

	/** Called when the layout returns to its normal state. */
	protected void onReset() {
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	/** The direction of the current or last pull: PULL_FROM_START (down) or PULL_FROM_END (up). */
	public final Mode getCurrentMode() {
		return mPullFromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final void onRefreshComplete() {
		setState(State.RESET);
	}

	/** Setting a label, drawable or typeface on the returned object applies to every loading layout. */
	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setPullLabel(CharSequence pullLabel) {
				for (ILoadingLayout l : mLoadingLayouts) l.setPullLabel(pullLabel);
			}

			@Override
			public void setRefreshingLabel(CharSequence refreshingLabel) {
				for (ILoadingLayout l : mLoadingLayouts) l.setRefreshingLabel(refreshingLabel);
			}

			@Override
			public void setReleaseLabel(CharSequence releaseLabel) {
				for (ILoadingLayout l : mLoadingLayouts) l.setReleaseLabel(releaseLabel);
			}

			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				for (ILoadingLayout l : mLoadingLayouts) l.setLastUpdatedLabel(label);
			}

			@Override
			public void setLoadingDrawable(Drawable drawable) {
				for (ILoadingLayout l : mLoadingLayouts) l.setLoadingDrawable(drawable);
			}

			@Override
			public void setTextTypeface(Typeface tf) {
				for (ILoadingLayout l : mLoadingLayouts) l.setTextTypeface(tf);
			}
		};
	}

	public void setLoadingDrawable(Drawable drawable) {
		getLoadingLayoutProxy().setLoadingDrawable(drawable);
	}

	/** Padding set by callers belongs to the refreshable view; this layout's own is negative. */
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		if (mRefreshableView == null) {
			// While the LinearLayout constructor runs, mRefreshableView is still null, so padding
			// lands here. This constructor then replaces it with the negative padding.
			super.setPadding(left, top, right, bottom);
		} else {
			mRefreshableView.setPadding(left, top, right, bottom);
		}
	}

	/** Children added from an XML layout go into the refreshable view when it is a plain ViewGroup. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// AdapterView.addView throws, so with a list or grid such children are added to this
		// layout instead.
		if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, touches go straight to the children, so no new pull can start until
		// onRefreshComplete.
		if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			startTracking(event);
		} else if (action == MotionEvent.ACTION_MOVE && !mIsBeingDragged) {
			checkDragStart(event);
		}
		// Once a drag has begun, the rest of the gesture is taken from the children and handled in
		// onTouchEvent.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTracking(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				checkDragStart(event);
			}
			if (mIsBeingDragged) {
				mLastMotionY = event.getY();
				pullEvent();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				// A refresh starts only if the pull passed a full layout height and a listener is
				// set. This is why setState can call the listener without checking it.
				if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
					setState(State.REFRESHING);
				} else {
					setState(State.RESET);
				}
				return true;
			}
			break;
		}
		return false;
	}

	private void startTracking(MotionEvent event) {
		mIsBeingDragged = false;
		mLastMotionX = event.getX();
		mLastMotionY = mInitialMotionY = event.getY();
	}

	private void checkDragStart(MotionEvent event) {
		float dy = event.getY() - mLastMotionY;
		float dx = event.getX() - mLastMotionX;
		// The vertical travel from the down point must exceed the touch slop and also the
		// horizontal travel, so sideways swipes stay with the children.
		if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		// A downward move pulls from the start and an upward one from the end, each only if the
		// mode allows it and the view is at that edge. Otherwise the next move is checked again.
		if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
			mPullFromStart = true;
		} else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
			mPullFromStart = false;
		} else {
			return;
		}
		mIsBeingDragged = true;
		mLastMotionY = event.getY();
	}

	private void pullEvent() {
		int scroll;
		if (mPullFromStart) {
			// Example: down at y 100 with the finger now at 340 gives min(-240, 0) / 2 = -120,
			// which scrolls up to show the header. Moving above the down point clamps to 0, so a
			// start pull never reveals the footer.
			scroll = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
		} else {
			scroll = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
		}
		scrollTo(0, scroll);
		if (scroll != 0) {
			boolean far = Math.abs(scroll) >= mHeaderLayout.getContentSize();
			setState(far ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
		}
	}

	private void setState(State state) {
		// pullEvent calls this on every move, so a repeated state is dropped instead of resetting
		// the label again.
		if (mState == state) {
			return;
		}
		mState = state;
		LoadingLayout layout = mPullFromStart ? mHeaderLayout : mFooterLayout;
		switch (state) {
		case PULL_TO_REFRESH:
			layout.pullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			layout.releaseToRefresh();
			break;
		case REFRESHING:
			layout.refreshing();
			// true means the subclass shows its own loading row, so this layout scrolls back.
			// Otherwise it stays scrolled exactly one layout height.
			if (onRefreshing(mPullFromStart)) {
				scrollTo(0, 0);
			} else {
				int size = layout.getContentSize();
				scrollTo(0, mPullFromStart ? -size : size);
			}
			mOnRefreshListener.onRefresh(this);
			break;
		case RESET:
			mHeaderLayout.reset();
			mFooterLayout.reset();
			scrollTo(0, 0);
			onReset();
			break;
		}
	}
}
