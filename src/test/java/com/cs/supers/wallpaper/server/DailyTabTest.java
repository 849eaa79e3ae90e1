/*
 * Drives the daily tab of the main screen against the test server. It checks that the list holds
 * two leading rows and then eight album rows. It checks that date headers show only where the day
 * changes. It checks that an album row and the current banner both open the album screen for album
 * 8. openedAlbum takes the next started intent off the queue, so each click needs exactly one
 * check of it.
 */
package com.cs.supers.wallpaper.server;

import static com.cs.supers.wallpaper.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.AlbumListActivity;
import com.cs.supers.wallpaper.activity.MainActivity;
import com.cs.supers.wallpaper.entity.AlbumType;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshListView;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyTabTest {

	@Test
	public void bannersAndAlbumsWithDateHeadersOpenTheirAlbum() {
		TestSupport.startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
		final ListView list = ((PullToRefreshListView) slider.getRootView().findViewById(R.id.list)).getRefreshableView();
		// the albums are asked for at once, the banners after 700 ms
		TestSupport.idleFor(1000);
		// The count 2 + 8 is two leading rows plus eight albums. A slider with a current slide
		// shows that the banners have arrived as well, so both loads are done before anything is
		// read.
		idleUntil(() -> list.getAdapter().getCount() == 2 + 8 && slider.getCurrentSlider() != null);

		// a header where the day changes: 3 albums of May 20, 2 of May 19, 3 of May 18
		ListAdapter adapter = list.getAdapter();
		StringBuilder headers = new StringBuilder();
		// Starting at 2 skips the leading rows, so each character stands for one album row. It is
		// H when that row's title layout is visible and a dash when it is not.
		for (int i = 2; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			headers.append(row.findViewById(R.id.album_title_layout).getVisibility() == View.VISIBLE ? 'H' : '-');
		}
		assertEquals("H--H-H--", headers.toString());

		// Position 3 is the second album row, because positions 0 and 1 are the leading rows. Both
		// this row and the banner must open album 8.
		list.performItemClick(null, 3, 3);
		assertEquals(8, openedAlbum(activity).getAlbum_id());
		slider.getCurrentSlider().getView().performClick();
		assertEquals(8, openedAlbum(activity).getAlbum_id());
	}

	private static AlbumType openedAlbum(MainActivity activity) {
		// getNextStartedActivity removes the intent from the queue. A second call after one click
		// would see a later intent or null.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlbumListActivity.class.getName(), next.getComponent().getClassName());
		return next.getParcelableExtra("ALBUM");
	}
}
