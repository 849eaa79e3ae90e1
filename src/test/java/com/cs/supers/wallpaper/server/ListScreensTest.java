/*
 * Checks paging on the category grid, the daily list, the newest list, the category news list and
 * the categories tab, all against the test server. Each check counts adapter rows after scrolls,
 * drags or tab changes. A test first waits with idleUntil for an expected count. It then idles in
 * real time and asserts that the count has not moved, which is how a duplicate or extra request
 * would show. The grid, mainThrough and daily helpers open screens the way taps would. Counts on
 * the daily list always include its two leading rows.
 */
package com.cs.supers.wallpaper.server;

import static com.cs.supers.wallpaper.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.CatetoryActivity;
import com.cs.supers.wallpaper.activity.CatetoryListActivity;
import com.cs.supers.wallpaper.activity.MainActivity;
import com.cs.supers.wallpaper.adapter.AlbumAdapter;
import com.cs.supers.wallpaper.fragment.CatetoryNewsFragment;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshGridView;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paging on the list screens: each page once, nothing past the end, a refresh replaces, errors retry. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	/** The category grid as a tap on the categories tab opens it; category 1 has 20 wallpapers, 2 has 6. */
	private static PullToRefreshGridView grid(int cateid) {
		TestSupport.startServer();
		// The intent comes from CategoryGridTest.categoryIntent for the given cateid, so the
		// activity opens as it does from the categories tab.
		CatetoryListActivity activity = Robolectric.buildActivity(CatetoryListActivity.class,
				CategoryGridTest.categoryIntent(CatetoryListActivity.class, cateid)).setup().get();
		return (PullToRefreshGridView) activity.findViewById(R.id.gridview);
	}

	private static int count(AbsListView list) {
		return list.getAdapter().getCount();
	}

	/** The main screen, its pager moved to each of the tabs in turn as a tab tap does. */
	private static MainActivity mainThrough(int... tabs) {
		TestSupport.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int tab : tabs) {
			((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(tab, false);
			// Ten milliseconds of idling after each page change lets the pager show that tab's
			// fragment before the next tab is chosen.
			TestSupport.idleFor(10);
		}
		return main;
	}

	/** The daily tab's list: its rows are the widget's header, the banner slider, then the albums. */
	private static PullToRefreshListView daily(MainActivity main) {
		// Three parents up from the slider is the pull-to-refresh widget. This breaks if the
		// nesting around the slider changes.
		return (PullToRefreshListView) main.findViewById(R.id.slider).getParent().getParent().getParent();
	}

	private static void endShownTwice(PullToRefreshGridView grid) {
		// The end is signalled twice: once by the scroll, and once by an idle scroll state
		// reported by hand. The second signal can arrive while the first page request is still
		// out.
		TestSupport.scrollToEnd(grid);
		grid.onScrollStateChanged(grid.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void theEndOfAListAsksForNothingMore() {
		PullToRefreshGridView grid = grid(2);
		// Category 2 has only 6 wallpapers, fewer than the page size of 8, so scrolling to its end
		// must add nothing. Half a second of real idling gives a stray request time to land.
		idleUntil(() -> count(grid.getRefreshableView()) == 6);
		TestSupport.scrollToEnd(grid);
		TestSupport.idleReal(500);
		assertEquals(6, count(grid.getRefreshableView()));

		MainActivity main = mainThrough();
		PullToRefreshListView daily = daily(main);
		// The daily album count goes 8, then 10, then stays at 10, so the last scroll to the end
		// must ask for nothing. Each round idles six seconds of scheduler time plus some real time
		// before counting.
		for (int albums : new int[] { 8, 10, 10 }) {
			TestSupport.idleFor(6000);
			TestSupport.idleReal(300);
			idleUntil(() -> count(daily.getRefreshableView()) == 2 + albums);
			TestSupport.scrollToEnd(daily);
		}

		PullToRefreshListView news = NewestHottestTabsTest.tab(main, 2);
		AlbumAdapter adapter = NewestHottestTabsTest.adapter(news);
		// The newest tab pages by 8 up to 31, so its last page holds 7. After the final scroll the
		// count must stay at 31.
		for (int albums : new int[] { 8, 16, 24, 31 }) {
			idleUntil(() -> adapter.getList().size() == albums);
			TestSupport.scrollToEnd(news);
		}
		TestSupport.idleReal(500);
		assertEquals(31, adapter.getList().size());
	}

	@Test
	public void aRefreshOfAOnePageListReplacesIt() {
		TestSupport.startServer();
		CatetoryActivity activity = Robolectric.buildActivity(CatetoryActivity.class,
				CategoryGridTest.categoryIntent(CatetoryActivity.class, 2)).setup().get();
		PullToRefreshListView news = null;
		// The news list is found by fragment type among the activity's fragments. news stays null
		// if no such fragment exists.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof CatetoryNewsFragment) {
				news = (PullToRefreshListView) f.getView().findViewById(R.id.list);
			}
		}
		AlbumAdapter adapter = NewestHottestTabsTest.adapter(news);
		idleUntil(() -> adapter.getList().size() == 6);
		// A pull down from 10% to 90% of the height refreshes. With one page of 6, the result must
		// replace the shown rows rather than append to them.
		TestSupport.drag(news, 0.1f, 0.9f);
		TestSupport.idleReal(500);
		assertEquals(6, adapter.getList().size());
	}

	@Test
	public void aPageAskedForAgainWhileItsRequestIsOutComesOnce() {
		PullToRefreshGridView grid = grid(1);
		idleUntil(() -> count(grid.getRefreshableView()) == 8);
		// Category 1 has 20 wallpapers. Two end signals while page 2 is loading must still add
		// only one page of 8, for 16 in all.
		endShownTwice(grid);
		idleUntil(() -> count(grid.getRefreshableView()) >= 16);
		TestSupport.idleReal(500);
		assertEquals(16, count(grid.getRefreshableView()));

		// the daily tab left and shown again while its first request is out
		MainActivity main = mainThrough(0, 1);
		TestSupport.idleFor(6000);
		ListView daily = daily(main).getRefreshableView();
		idleUntil(() -> count(daily) >= 2 + 8);
		// A second long idle gives any duplicate request for the first page time to return. The
		// list must still hold exactly the two leading rows plus eight albums.
		TestSupport.idleFor(6000);
		TestSupport.idleReal(500);
		assertEquals(2 + 8, count(daily));
	}

	@Test
	public void aTabShownAgainAfterItsPageWasDroppedLoadsOnce() {
		// the categories tab's page is dropped while the newest tab shows
		MainActivity main = mainThrough(2, 0);
		ListView categories = (ListView) main.findViewById(R.id.cate_list);
		// Waiting for at least 3 and then asserting exactly 3 catches a second load that appends
		// another copy of the categories.
		idleUntil(() -> count(categories) >= 3);
		TestSupport.idleReal(500);
		assertEquals(3, count(categories));
	}

	@Test
	public void theCategoryGridShowsItsErrorViewOfflineAndRetries() {
		// The network is off before the activity is built, so the first load fails. The error
		// button is found through the grid's parent, because it sits beside the grid rather than
		// inside it.
		TestSupport.setOnline(false);
		PullToRefreshGridView grid = grid(1);
		View retry = ((View) grid.getParent()).findViewById(R.id.error_button);
		idleUntil(() -> retry.isShown());

		TestSupport.setOnline(true);
		retry.performClick();
		// The condition checks the row count and also that the grid and the error button have
		// swapped visibility.
		idleUntil(() -> count(grid.getRefreshableView()) == 8 && grid.getRefreshableView().isShown() && !retry.isShown());
	}
}
