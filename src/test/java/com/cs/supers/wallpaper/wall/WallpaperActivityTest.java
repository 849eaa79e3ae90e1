/*
 * Drives WallpaperActivity with a list of three albums. It checks swiping, the shrunk picture with
 * its share grid, setting and downloading wallpapers, the home-screen preview and tilt panning.
 * open builds the activity from an AlbumList and a tapped Album, as a list screen would. It must
 * run first, because pager, current and the adapter field depend on what it sets. The nested
 * Wallpaper shadow takes over WallpaperManager.setBitmap and keeps the last bitmap in a static
 * field, which open resets.
 */
package com.cs.supers.wallpaper.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.WallpaperActivity;
import com.cs.supers.wallpaper.adapter.WallpagerAdapter;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.daoInterior.AlbumDaoIterior;
import com.cs.supers.wallpaper.entity.AlbumList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperActivityTest.Wallpaper.class)
public class WallpaperActivityTest {

	/**
	 * Records the device wallpaper: Robolectric's own WallpaperManager shadow cannot load at
	 * sdk 35 (it names android.app.wallpaper.WallpaperDescription, a class of sdk 36).
	 */
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		/**
		 * The field is volatile so that the test's waits see a write made on another thread.
		 */
		static volatile Bitmap bitmap;

		@Implementation
		protected int setBitmap(Bitmap b, Rect hint, boolean backup, int which) {
			bitmap = b;
			return 1;
		}
	}

	private WallpaperActivity activity;
	private WallpagerAdapter adapter;
	/**
	 * This is the album store the viewer writes to. Tests read a row's path back to confirm that a
	 * file was kept.
	 */
	private AlbumDaoIterior store = new AlbumDaoIterior(RuntimeEnvironment.getApplication());

	/** Opens the viewer as a list screen does: albums 101..103, the one at index tapped. */
	private void open(int index) {
		TestSupport.startServer();
		// Reset here because the field is static and would otherwise carry a bitmap over from an
		// earlier test.
		Wallpaper.bitmap = null;
		AlbumList list = new AlbumList();
		for (long id = 101; id <= 103; id++) {
			// Albums 101 to 103 have a null path and a description of desc plus their id, which
			// the browsing test reads back for 102.
			list.getAlbums().add(new Album(id, "http://img.wallpaper.example/pic/" + id, null, 0,
					"desc" + id, 1716000000L, 0));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class)
				.putExtra("AlbumList", list).putExtra("Album", list.getAlbums().get(index));
		activity = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
		// Half a second of idling comes before the pager's adapter is read.
		TestSupport.idleFor(500);
		adapter = (WallpagerAdapter) pager().getAdapter();
	}

	private ViewPager pager() {
		return (ViewPager) activity.findViewById(R.id.wall_viewpager);
	}

	private View current(int id) {
		// Reads from the adapter's current page view, so after a swipe it follows the new page.
		return adapter.getCurrentView().findViewById(id);
	}

	private void tapPicture() {
		current(R.id.wall_image).performClick();
		TestSupport.idleFor(500);
	}

	/** A drag, then frames until the pager's scroll has settled. */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		TestSupport.drag(v, x0, y0, x1, y1);
		TestSupport.settle(v.getRootView());
	}

	private void pullUp() {
		drag(pager(), 150, 400, 150, 100);
	}

	@Test
	public void browsingStartsAtTappedAlbumAndSwipesToNext() {
		open(1);
		assertEquals(102L, (long) adapter.getCurrentAlbum().getResid());
		assertEquals("desc102", ((TextView) current(R.id.wall_desc)).getText().toString());
		// A leftward drag from x 300 to 20 moves from index 1 to index 2, which is album 103.
		drag(pager(), 300, 200, 20, 200);
		assertEquals(2, pager().getCurrentItem());
		assertEquals(103L, (long) adapter.getCurrentAlbum().getResid());
	}

	@Test
	public void tapShrinksAndShowsShareGrid() {
		open(0);
		View grid = activity.findViewById(R.id.share_grid);
		tapPicture();
		assertEquals(WallpagerAdapter.Scale_SCALE, current(R.id.wall_layout).getScaleX(), 0);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertTrue(activity.isShowShareView());
		tapPicture();
		assertEquals(WallpagerAdapter.Scale_NOMAL, current(R.id.wall_layout).getScaleX(), 0);
		assertEquals(View.GONE, grid.getVisibility());
	}

	@Test
	public void pullUpDownloadsStoresAndSetsNewWallpaper() {
		open(0);
		tapPicture();
		// The pull up comes after a tap has shrunk the picture. isDownloadingWall turning false
		// marks the end of the download, after which the path, the bitmap and the success toast
		// are checked.
		pullUp();
		TestSupport.idleUntil(() -> !activity.isDownloadingWall());
		assertNotNull(store.select(101).getPath());
		assertNotNull(Wallpaper.bitmap);
		assertEquals(activity.getString(R.string.setpaper_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pullUpSetsStoredWallpaperFromStore() throws Exception {
		// A 7 by 9 PNG is stored as album 101's path. A set bitmap with width 7 shows that the
		// stored file was used.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stored.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(7, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		store.save(new Album(101L, "http://img.wallpaper.example/pic/101", file.getPath(), 0, "", 1L, 0));
		open(0);
		tapPicture();
		pullUp();
		TestSupport.idleUntil(() -> Wallpaper.bitmap != null);
		assertEquals(7, Wallpaper.bitmap.getWidth());
	}

	@Test
	public void downloadStoresWithoutSetting() {
		open(0);
		tapPicture();
		GridView grid = (GridView) activity.findViewById(R.id.share_grid);
		// Share grid position 1 only downloads. The file is stored, but the shadow's bitmap stays
		// null as open left it.
		grid.performItemClick(null, 1, 0);
		TestSupport.idleUntil(() -> activity.getString(R.string.downpaper_success)
				.equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(store.select(101).getPath());
		assertNull(Wallpaper.bitmap);
	}

	/** The home-screen preview, opened from the share grid of the shrunk picture. */
	private ViewPager preview() {
		open(0);
		tapPicture();
		((GridView) activity.findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
		TestSupport.idleFor(500);
		ViewPager preview = (ViewPager) activity.findViewById(R.id.preview_pager);
		assertEquals(View.VISIBLE, preview.getVisibility());
		return preview;
	}

	@Test
	public void previewPansPictureAndClosesOnTap() {
		ViewPager preview = preview();
		int before = current(R.id.wall_image).getScrollX();
		// Dragging from 300 to 100 raises the picture's scrollX. A drag that starts and ends at
		// one point acts as a tap and hides the preview.
		drag(preview, 300, 200, 100, 200);
		assertTrue(current(R.id.wall_image).getScrollX() > before);
		assertEquals(View.VISIBLE, preview.getVisibility());
		drag(preview, 100, 200, 100, 200);
		assertEquals(View.GONE, preview.getVisibility());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void previewClosesOnATapFarFromTheTopLeftCorner() {
		ViewPager preview = preview();
		assertTrue(preview.getHeight() > 1500);
		drag(preview, 540, 1500, 540, 1500);
		assertEquals(View.GONE, preview.getVisibility());
	}

	@Test
	public void tiltPansPicture() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added before open builds the viewer, so the viewer can find it when
		// it is created.
		shadowOf(sm).addSensor(sensor);
		open(0);
		// Values 6, 0 and 8 give a tilt on x. After three seconds of idling, the picture's scrollX
		// must be above zero.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] {6, 0, 8}).build());
		TestSupport.idleFor(3000);
		assertTrue(current(R.id.wall_image).getScrollX() > 0);
	}
}
