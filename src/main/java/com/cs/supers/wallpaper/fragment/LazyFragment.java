package com.cs.supers.wallpaper.fragment;

/**
 * A tab fragment that loads its data only once the tab becomes visible.
 */
public abstract class LazyFragment extends BaseFragment {

	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisibleToUser) {
			lazyLoad();
		}
	}

	protected abstract void lazyLoad();
}
