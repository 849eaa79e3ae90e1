/*
 * Checks the newest and hottest tabs of the main screen against the test server. It covers which
 * album each tab shows first, that a pull down reloads the first page, that a pull up appends the
 * next one, and that tapping a picture opens the viewer with the whole loaded list. The tab and
 * adapter helpers are also used by ListScreensTest. tab must run before a tab's adapter is read,
 * because it moves the pager and then finds the list in the visible child fragment.
 */
package com.cs.supers.wallpaper.server;

import static com.cs.supers.wallpaper.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.MainActivity;
import com.cs.supers.wallpaper.activity.WallpaperActivity;
import com.cs.supers.wallpaper.adapter.AlbumAdapter;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.fragment.MainFragment;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewestHottestTabsTest {

	@Test
	public void newestByDateHottestByDownloadsPullDownReloadsPullUpAppends() {
		TestSupport.startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tab 3 is read before tab 2. Their different first albums, 13 and 18, show that the two
		// tabs ask for different orders.
		assertEquals(13L, firstAlbum(activity, 3));
		PullToRefreshListView news = tab(activity, 2);
		assertEquals(18L, firstAlbum(activity, 2));
		final AlbumAdapter adapter = adapter(news);

		// Dropping the first row by hand makes the reload visible. The wait below needs 8 rows
		// again with resid 18 first, which only a replaced first page gives.
		adapter.getList().remove(0);
		TestSupport.drag(news, 0.1f, 0.9f);
		idleUntil(() -> adapter.getList().size() == 8 && adapter.getList().get(0).getResid() == 18L);
		// the last row shown, then a pull up from the end: the next page comes after the first
		news.getRefreshableView().setSelection(adapter.getCount() - 1);
		TestSupport.idleFor(10);
		TestSupport.drag(news, 0.9f, 0.1f);
		idleUntil(() -> adapter.getList().size() == 16);

		// The first row's item_img_1 click must send two things: the tapped Album, which is resid
		// 18, and an AlbumList with all 16 loaded albums, not just the first page.
		adapter.getView(0, null, news.getRefreshableView()).findViewById(R.id.item_img_1).performClick();
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(18L, (long) ((Album) viewer.getParcelableExtra("Album")).getResid());
		assertEquals(16, ((AlbumList) viewer.getParcelableExtra("AlbumList")).getAlbums().size());
	}

	/**
	 * The pager is switched without animation and idled briefly so the tab's fragment attaches.
	 * The method returns the list from the first child fragment of MainFragment that is
	 * user-visible and has a view containing R.id.list. It throws AssertionError when no fragment
	 * matches.
	 */
	static PullToRefreshListView tab(MainActivity activity, int index) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index, false);
		TestSupport.idleFor(10);
		MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
		for (Fragment f : main.getChildFragmentManager().getFragments()) {
			if (f != null && f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(R.id.list) != null) {
				return (PullToRefreshListView) f.getView().findViewById(R.id.list);
			}
		}
		throw new AssertionError("no list in tab " + index);
	}

	static AlbumAdapter adapter(PullToRefreshListView list) {
		// The ListView wraps the AlbumAdapter in a HeaderViewListAdapter, so the AlbumAdapter is
		// unwrapped here.
		return (AlbumAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	private static long firstAlbum(MainActivity activity, int index) {
		final AlbumAdapter adapter = adapter(tab(activity, index));
		// It waits for a full first page of 8 before reading the first resid.
		idleUntil(() -> adapter.getList().size() == 8);
		return adapter.getList().get(0).getResid();
	}
}
