/*
 * Base for tab fragments that put off loading until the tab is visible; subclasses do their
 * loading in lazyLoad.
 */
package com.cs.supers.wallpaper.fragment;

/**
 * A tab fragment that loads its data only once the tab becomes visible.
 */
public abstract class LazyFragment extends BaseFragment {

	/**
	 * Tracks the latest hint so subclasses can check it, for example when their view is created
	 * after the tab was already shown.
	 */
	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		// Without its view the fragment loads from onActivityCreated, once the view is made.
		if (isVisibleToUser && getView() != null) {
			// Runs every time the tab becomes visible again, so lazyLoad must tolerate repeated
			// calls.
			lazyLoad();
		}
	}

	protected abstract void lazyLoad();
}
