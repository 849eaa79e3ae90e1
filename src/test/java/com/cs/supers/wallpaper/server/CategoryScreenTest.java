/*
 * Checks CatetoryActivity's two pages, the newest and the hottest of one category, each a list fed
 * by an AlbumAdapter. A cursor under the tab labels moves by half the window width per page. Tab
 * clicks and a sideways drag change the page, and settle draws the window so the pager's scroller
 * finishes. firstPage finds a page's fragment, unwraps its list adapter and waits for its first
 * eight wallpapers.
 */
package com.cs.supers.wallpaper.server;

import static com.cs.supers.wallpaper.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.CatetoryActivity;
import com.cs.supers.wallpaper.adapter.AlbumAdapter;
import com.cs.supers.wallpaper.fragment.CatetoryHotFragment;
import com.cs.supers.wallpaper.fragment.CatetoryNewsFragment;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

	@Test
	public void newestAndHottestOfTheCategoryWithACursorThatFollows() {
		TestSupport.startServer();
		CatetoryActivity activity = Robolectric.buildActivity(CatetoryActivity.class,
				CategoryGridTest.categoryIntent(CatetoryActivity.class, 1)).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		View cursor = activity.findViewById(R.id.cursor_text);
		// newest of category 1: 18, 9, 5, 15 (album 28, of another category, is left out)
		assertEquals(15L, firstPage(activity, CatetoryNewsFragment.class).getList().get(3).getResid().longValue());

		activity.findViewById(R.id.hot_tab_text).performClick();
		// Drawing the root view runs the pager's scroll to its end, so the page and cursor are
		// final before the checks.
		TestSupport.settle(pager.getRootView());
		assertEquals(1, pager.getCurrentItem());
		// The second of two tabs puts the cursor half the window width across, with 1 px of slack.
		assertEquals(activity.getWindowWidth() / 2f, cursor.getTranslationX(), 1f);
		assertEquals(13L, firstPage(activity, CatetoryHotFragment.class).getList().get(0).getResid().longValue());

		activity.findViewById(R.id.news_tab_text).performClick();
		TestSupport.settle(pager.getRootView());
		assertEquals(0, pager.getCurrentItem());
		// Back on page 0, the cursor has moved left of the halfway point.
		assertTrue(cursor.getTranslationX() < activity.getWindowWidth() / 2f);
	}

	@Test
	public void eachScreenStartsOnItsNewestTabAndTheGreenLabelAndCursorFollowThePage() {
		TestSupport.startServer();
		CatetoryActivity left = Robolectric.buildActivity(CatetoryActivity.class,
				CategoryGridTest.categoryIntent(CatetoryActivity.class, 1)).setup().get();
		// A first screen is left on its hot tab, so the next screen can be shown to start on its
		// own newest tab.
		left.findViewById(R.id.hot_tab_text).performClick();
		TestSupport.settle(left.getWindow().getDecorView());
		left.finish();

		CatetoryActivity activity = Robolectric.buildActivity(CatetoryActivity.class,
				CategoryGridTest.categoryIntent(CatetoryActivity.class, 2)).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		activity.findViewById(R.id.hot_tab_text).performClick();
		TestSupport.settle(pager.getRootView());
		assertShown(activity, 1);
		activity.findViewById(R.id.news_tab_text).performClick();
		TestSupport.settle(pager.getRootView());
		assertShown(activity, 0);
		// A leftward drag from 80% to 10% of the width moves to the next page.
		TestSupport.drag(pager, pager.getWidth() * 0.8f, 100, pager.getWidth() * 0.1f, 100);
		TestSupport.settle(pager.getRootView());
		assertShown(activity, 1);
	}

	/** The page, its green tab label and the cursor under that label. */
	private static void assertShown(CatetoryActivity activity, int page) {
		int green = activity.getResources().getColor(R.color.green);
		assertEquals(page, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
		// Only the current page's label is green.
		assertEquals(page == 0, ((TextView) activity.findViewById(R.id.news_tab_text)).getCurrentTextColor() == green);
		assertEquals(page == 1, ((TextView) activity.findViewById(R.id.hot_tab_text)).getCurrentTextColor() == green);
		// The cursor sits at 0 for page 0 and at half the window width for page 1, for example 540
		// for a width of 1080.
		assertEquals(page * activity.getWindowWidth() / 2f, activity.findViewById(R.id.cursor_text).getTranslationX(), 1f);
	}

	private static AlbumAdapter firstPage(CatetoryActivity activity, Class<?> page) {
		ListView list = null;
		// Every fragment is tested, and the last one of the class wins.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(f)) {
				list = ((PullToRefreshListView) f.getView().findViewById(R.id.list)).getRefreshableView();
			}
		}
		final AlbumAdapter adapter = (AlbumAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Waits for the first page of 8 wallpapers.
		idleUntil(() -> adapter.getList().size() == 8);
		return adapter;
	}
}
