/*
 * Supplies a GridView as the refreshable view. Any setEmptyView on the grid is routed through the
 * wrapper and ends at GridView's own setEmptyView.
 */
package com.cs.supers.wallpaper.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.cs.supers.wallpaper.view.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh GridView; the XML attributes (numColumns, spacing, ...) go to the grid.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gv = new InternalGridView(context, attrs);
		// The inner grid is built in code, so it gets a generated id that does not clash with
		// resource ids.
		gv.setId(View.generateViewId());
		return gv;
	}

	class InternalGridView extends GridView implements EmptyViewMethodAccessor {

		public InternalGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// Calls the GridView method directly, which ends the redirect below without looping.
			super.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshGridView.this.setEmptyView(emptyView);
		}
	}
}
