/*
 * Checks the local wallpaper screens against the album store. LocalActivity lists stored albums
 * newest first, or shows an empty view. DeleteWallActivity marks albums by tap or by select-all,
 * shows the count on its delete label, and removes marked albums from both the grid and the store.
 * Each test fills the store through stored before it builds an activity. marked counts rows whose
 * isSelected is 1, and the label's count is compared against it.
 */
package com.cs.supers.wallpaper.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.DeleteWallActivity;
import com.cs.supers.wallpaper.activity.LocalActivity;
import com.cs.supers.wallpaper.activity.WallpaperActivity;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.daoInterior.AlbumDaoIterior;
import com.cs.supers.wallpaper.entity.AlbumList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalWallpaperTest {

	/**
	 * One store per test instance, on the application context. Tests read it back to confirm what
	 * the screens deleted.
	 */
	private final AlbumDaoIterior store = new AlbumDaoIterior(RuntimeEnvironment.getApplication());

	/** Stores albums resid -> create_time as the viewer would; returns nothing. */
	private void stored(long... residAndTime) {
		TestSupport.startServer();
		// The arguments are read in pairs, resid then create_time. stored() with no arguments only
		// starts the server and leaves the store empty.
		for (int i = 0; i < residAndTime.length; i += 2) {
			long id = residAndTime[i];
			// Each path is /sdcard/ plus the resid plus .jpg, which the resid-delete test reads
			// back for resid 30.
			store.save(new Album(id, "http://img.wallpaper.example/pic/" + id, "/sdcard/" + id + ".jpg", 5, "", residAndTime[i + 1], null));
		}
	}

	private static long resid(GridView g, int i) {
		return ((Album) g.getItemAtPosition(i)).getResid();
	}

	private static String deleteText(DeleteWallActivity d) {
		return ((TextView) d.findViewById(R.id.delete_wall)).getText().toString();
	}

	private static int marked(GridView g) {
		int n = 0;
		for (int i = 0; i < g.getCount(); i++) {
			Integer s = ((Album) g.getItemAtPosition(i)).getIsSelected();
			// A null isSelected counts as unmarked, so rows never tapped are not counted.
			n += s != null && s == 1 ? 1 : 0;
		}
		return n;
	}

	@Test
	public void localListsStoredNewestFirstOrSaysEmpty() {
		stored();
		LocalActivity empty = Robolectric.buildActivity(LocalActivity.class).setup().get();
		// With nothing stored, the empty layout is visible. The title button only toasts the
		// no-data text and starts nothing. The empty view's button finishes the screen.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.water_layout).getVisibility());
		empty.findViewById(R.id.title_right).performClick();
		assertEquals(empty.getString(R.string.not_date_toast), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(empty).getNextStartedActivity());
		empty.findViewById(R.id.water_btn).performClick();
		assertTrue(empty.isFinishing());

		// Times 200, 100 and 300 for resids 5, 9 and 7 give the newest-first order 7, 5, 9.
		stored(5, 200, 9, 100, 7, 300);
		LocalActivity local = Robolectric.buildActivity(LocalActivity.class).setup().get();
		GridView grid = local.findViewById(R.id.mine_gridview);
		assertEquals(View.GONE, local.findViewById(R.id.water_layout).getVisibility());
		assertEquals(3, grid.getCount());
		assertEquals(7, resid(grid, 0));
		assertEquals(5, resid(grid, 1));
		assertEquals(9, resid(grid, 2));
		local.findViewById(R.id.title_right).performClick();
		assertEquals(DeleteWallActivity.class.getName(), shadowOf(local).getNextStartedActivity().getComponent().getClassName());
		// Position 1 is resid 5. The viewer must get that album together with the list of all
		// three.
		grid.performItemClick(null, 1, 1);
		Intent view = shadowOf(local).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(5L, (long) ((Album) view.getParcelableExtra("Album")).getResid());
		assertEquals(3, ((AlbumList) view.getParcelableExtra("AlbumList")).getAlbums().size());
	}

	@Test
	public void deleteMarksCountsRemovesAndSelectsAll() {
		stored(1, 100, 2, 200, 3, 300);
		DeleteWallActivity d = Robolectric.buildActivity(DeleteWallActivity.class).setup().get();
		GridView grid = d.findViewById(R.id.delete_gridview);
		// In newest-first order, row 0 is resid 3 and row 1 is resid 2. Tapping row 1 a second
		// time unmarks it, so the delete removes only resid 3. That leaves two rows and a label
		// with no count.
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		assertEquals("删除(2)", deleteText(d));
		grid.performItemClick(null, 1, 1);
		assertEquals("删除(1)", deleteText(d));
		d.findViewById(R.id.delete_layout).performClick();
		assertNull(store.select(3));
		assertEquals(2, store.selectAll().size());
		assertEquals(2, grid.getCount());
		assertEquals("删除", deleteText(d));

		// The first select-all click marks every row and the second unmarks them all. The label
		// count follows each change.
		d.findViewById(R.id.check_layout).performClick();
		assertEquals(2, marked(grid));
		assertEquals("删除(2)", deleteText(d));
		d.findViewById(R.id.check_layout).performClick();
		assertEquals(0, marked(grid));
		assertEquals("删除", deleteText(d));
	}

	@Test
	public void selectAllClearsWhatWasMarkedByHandAndIsOffOnAnEmptyGrid() {
		stored(1, 100, 2, 200);
		DeleteWallActivity d = Robolectric.buildActivity(DeleteWallActivity.class).setup().get();
		GridView grid = d.findViewById(R.id.delete_gridview);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		// Both rows were already marked by hand, so this select-all click leaves none marked.
		d.findViewById(R.id.check_layout).performClick();
		assertEquals(0, marked(grid));

		// The next click marks both rows and the delete empties the grid. The select-all text then
		// takes the divider_line colour.
		d.findViewById(R.id.check_layout).performClick();
		d.findViewById(R.id.delete_layout).performClick();
		assertEquals(0, grid.getCount());
		assertEquals(d.getResources().getColor(R.color.divider_line), ((TextView) d.findViewById(R.id.check_wall)).getCurrentTextColor());
	}

	/** Delete by resid takes only that row; after "select all" the grid's own albums are unmarked one by one. */
	@Test
	public void deleteByResidAndSelectAllActOnTheGridsAlbums() {
		// Resids 30, 10 and 20 get times 1, 2 and 3. After resid 10 is deleted, the grid shows 20
		// first and 30 second.
		stored(30, 1, 10, 2, 20, 3);
		store.delete(10);
		assertNull(store.select(10));
		assertEquals("/sdcard/30.jpg", store.select(30).getPath());
		assertEquals(2, store.selectAll().size());

		DeleteWallActivity d = Robolectric.buildActivity(DeleteWallActivity.class).setup().get();
		GridView grid = d.findViewById(R.id.delete_gridview);
		// Select-all and then a tap on row 0, which is resid 20, leave only resid 30 marked, so
		// only resid 30 is deleted.
		d.findViewById(R.id.check_layout).performClick();
		grid.performItemClick(null, 0, 0);
		assertEquals(1, marked(grid));
		assertEquals("删除(1)", deleteText(d));
		d.findViewById(R.id.delete_layout).performClick();
		assertEquals(20, resid(grid, 0));
		assertNull(store.select(30));
		assertNotNull(store.select(20));
	}
}
