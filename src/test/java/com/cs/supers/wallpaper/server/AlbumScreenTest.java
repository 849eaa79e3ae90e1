/*
 * Opens AlbumListActivity for album 10 and checks that its AlbumAdapter groups the server's
 * wallpapers into rows of one to three pictures. It also checks that pulling up at the end loads
 * the second page. A tap then opens WallpaperActivity with the tapped picture and the full loaded
 * list.
 */
package com.cs.supers.wallpaper.server;

import static com.cs.supers.wallpaper.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.AlbumListActivity;
import com.cs.supers.wallpaper.activity.WallpaperActivity;
import com.cs.supers.wallpaper.adapter.AlbumAdapter;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.entity.AlbumType;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreenTest {

	@Test
	public void theAlbumsWallpapersInMosaicRowsPageByPage() {
		TestSupport.startServer();
		AlbumType type = new AlbumType();
		type.setAlbum_id(10);
		type.setDesc("今日推荐");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumListActivity.class).putExtra("ALBUM", type);
		AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();
		PullToRefreshListView wrapper = (PullToRefreshListView) activity.findViewById(R.id.list);
		ListView list = wrapper.getRefreshableView();
		// The list carries header or footer views, so the real adapter is unwrapped from
		// HeaderViewListAdapter.
		final AlbumAdapter adapter = (AlbumAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The first page holds 8 wallpapers.
		idleUntil(() -> adapter.getList().size() == 8);
		// rows of 1, 2 and 3 pictures: [30] [26, 24] [20, 17, 16] [14] [13]
		assertEquals(5, adapter.getCount());
		assertEquals(3, adapter.getItem(2).size());

		// A drag may not start a load, so it is repeated until the list size changes.
		while (adapter.getList().size() == 8) {
			TestSupport.drag(wrapper, 0.9f, 0.1f);
		}
		// The second page brings the total to 10, which adds one row.
		idleUntil(() -> adapter.getList().size() == 10);
		assertEquals(6, adapter.getCount());

		// Row 1 is [26, 24], so its second image is wallpaper 24.
		View row = adapter.getView(1, null, list);
		row.findViewById(R.id.item_img_2).performClick();
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(24L, (long) ((Album) viewer.getParcelableExtra("Album")).getResid());
		// All 10 loaded wallpapers are passed along.
		assertEquals(10, ((AlbumList) viewer.getParcelableExtra("AlbumList")).getAlbums().size());
	}
}
