/*
 * Opens CatetoryListActivity for category 1 and checks its grid. The title comes from the
 * category, and the most-downloaded wallpapers arrive 8 per page. A pull up at the end loads the
 * next page, and a tap opens WallpaperActivity with the tapped wallpaper. categoryIntent builds
 * the CateType from JSON with Gson and is shared with CategoryScreenTest.
 */
package com.cs.supers.wallpaper.server;

import static com.cs.supers.wallpaper.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.CatetoryActivity;
import com.cs.supers.wallpaper.activity.CatetoryListActivity;
import com.cs.supers.wallpaper.activity.WallpaperActivity;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.entity.CateType;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshGridView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryGridTest {

	static Intent categoryIntent(Class<?> screen, int cateid) {
		// Gson fills fields by name, so only cateid and cate_name are set.
		CateType cate = new Gson().fromJson("{\"cateid\":" + cateid + ",\"cate_name\":\"自然风光\"}", CateType.class);
		return new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra(CatetoryActivity.INTENT_KEY_CATETYPE, cate);
	}

	@Test
	public void mostDownloadedFirstPageAfterPageAndATapOpensTheViewer() {
		TestSupport.startServer();
		CatetoryListActivity activity = Robolectric.buildActivity(CatetoryListActivity.class,
				categoryIntent(CatetoryListActivity.class, 1)).setup().get();
		assertEquals("自然风光", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		PullToRefreshGridView wrapper = (PullToRefreshGridView) activity.findViewById(R.id.gridview);
		final GridView grid = wrapper.getRefreshableView();
		idleUntil(() -> grid.getCount() == 8);
		// Most downloaded comes first, so wallpaper 13 leads page one.
		assertEquals(13L, (long) ((Album) grid.getItemAtPosition(0)).getResid());

		// a pull up at the end loads the next page, and so does scrolling to the last item
		grid.setSelection(7);
		TestSupport.idleFor(10);
		TestSupport.drag(wrapper, 0.9f, 0.1f);
		idleUntil(() -> grid.getCount() == 16);
		// Position 8 is the first item of page two, wallpaper 12.
		assertEquals(12L, (long) ((Album) grid.getItemAtPosition(8)).getResid());
		// Repeated until the third load starts. It brings 4 more, 20 in all.
		while (grid.getCount() == 16) {
			TestSupport.drag(wrapper, 0.9f, 0.1f);
		}
		idleUntil(() -> grid.getCount() == 20);

		// Position and id are both 8, which is wallpaper 12 again.
		grid.performItemClick(null, 8, 8);
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(12L, (long) ((Album) viewer.getParcelableExtra("Album")).getResid());
	}
}
