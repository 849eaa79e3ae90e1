/*
 * Checks MainActivity's categories page, at pager position 0. Offline, it shows the retry button
 * without calling the server. Once online, a retry loads three categories, and tapping one opens
 * CatetoryListActivity with that category.
 */
package com.cs.supers.wallpaper.server;

import static com.cs.supers.wallpaper.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.CatetoryActivity;
import com.cs.supers.wallpaper.activity.CatetoryListActivity;
import com.cs.supers.wallpaper.activity.MainActivity;
import com.cs.supers.wallpaper.entity.CateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTabTest {

	@Test
	public void categoriesLoadOrShowTheErrorOfflineAndATapOpensTheCategory() {
		ApiServer server = TestSupport.startServer();
		TestSupport.setOnline(false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Counted after setup, so only requests made by the categories page could raise it.
		int served = server.requestCount();
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0);
		TestSupport.idleFor(10);
		final ListView list = (ListView) activity.findViewById(R.id.cate_list);
		// The retry button sits beside the list, under the list's parent.
		final View retry = ((View) list.getParent()).findViewById(R.id.error_button);
		idleUntil(() -> retry.isShown());
		assertEquals("offline: the server is not called", served, server.requestCount());

		TestSupport.setOnline(true);
		retry.performClick();
		idleUntil(() -> list.getCount() == 3 && list.isShown());

		// Position 1 is the second row, which is category 2.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CatetoryListActivity.class.getName(), next.getComponent().getClassName());
		CateType cate = next.getParcelableExtra(CatetoryActivity.INTENT_KEY_CATETYPE);
		assertEquals(2, cate.getCateid());
		assertTrue(cate.getCate_name().length() > 1);
	}
}
