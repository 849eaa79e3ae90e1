/*
 * Checks how SearchActivity and LabelActivity use the search history store. A search opened from a
 * tag through LABEL_KEY is not saved. A typed query, through Q_KEY or the search box, is saved
 * once with the time it was made. The label screen lists past searches newest first, reopens them
 * and clears them. results counts grid rows. Paging selects row 7, the last row of a first page of
 * 8, and then drags up.
 */
package com.cs.supers.wallpaper.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.activity.LabelActivity;
import com.cs.supers.wallpaper.activity.SearchActivity;
import com.cs.supers.wallpaper.dao.Records;
import com.cs.supers.wallpaper.daoInterior.RecordsDaoIterior;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

	private final RecordsDaoIterior records = new RecordsDaoIterior(RuntimeEnvironment.getApplication());

	private static int results(SearchActivity s) {
		return ((PullToRefreshGridView) s.findViewById(R.id.search_list_grid)).getRefreshableView().getCount();
	}

	private static String opened(Activity a, String key) {
		// The next started intent is taken off the queue, so each tap can be checked only once.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra(key);
	}

	@Test
	public void searchSavesTypedQueryWithItsTimeButNotTag() {
		TestSupport.startServer();
		Intent tag = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
				.putExtra(SearchActivity.LABEL_KEY, "风景");
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class, tag).setup().get();
		TestSupport.idleUntil(() -> results(s) == 8);
		PullToRefreshGridView grid = (PullToRefreshGridView) s.findViewById(R.id.search_list_grid);
		grid.getRefreshableView().setSelection(7);
		TestSupport.idleFor(10);
		TestSupport.drag(grid, 0.9f, 0.1f);
		TestSupport.idleUntil(() -> results(s) == 16);
		// The tag search has paged on to 16 results and the history is still empty.
		assertTrue(records.selectAll().isEmpty());

		EditText box = (EditText) s.findViewById(R.id.search_edit);
		// The clear button empties the box before a new query is typed.
		s.findViewById(R.id.search_delete).performClick();
		assertEquals("", box.getText().toString());
		box.setText("雪山");
		// before is read just ahead of the click, so the saved dateline must lie between it and
		// the time read at the assertion.
		long before = System.currentTimeMillis();
		s.findViewById(R.id.search_but).performClick();
		TestSupport.idleUntil(() -> !records.selectAll().isEmpty());
		assertEquals(1, results(s));
		Records r = records.selectAll().get(0);
		assertEquals("雪山", r.getContent());
		assertTrue(r.getDateline() >= before && r.getDateline() <= System.currentTimeMillis());
	}

	private static SearchActivity typed(String q) {
		TestSupport.startServer();
		Intent typed = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra(SearchActivity.Q_KEY, q);
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class, typed).setup().get();
		TestSupport.idleUntil(() -> results(s) == 8);
		return s;
	}

	@Test
	public void aSearchPagedOnIsSavedOnce() {
		// The typed query is saved with its first page. Paging on to 16 must not save it a second
		// time.
		SearchActivity s = typed("风景");
		PullToRefreshGridView grid = (PullToRefreshGridView) s.findViewById(R.id.search_list_grid);
		grid.getRefreshableView().setSelection(7);
		TestSupport.idleFor(10);
		TestSupport.drag(grid, 0.9f, 0.1f);
		TestSupport.idleUntil(() -> results(s) == 16);
		assertEquals(1, records.selectAll().size());
	}

	@Test
	public void aNewSearchEmptiesTheGridWhenItStartsEvenIfItFails() {
		SearchActivity s = typed("风景");
		// Going offline makes the new search fail. The grid must still show no children after 300
		// ms of real idling.
		TestSupport.setOnline(false);
		((EditText) s.findViewById(R.id.search_edit)).setText("雪山");
		s.findViewById(R.id.search_but).performClick();
		TestSupport.idleReal(300);
		assertEquals(0, ((PullToRefreshGridView) s.findViewById(R.id.search_list_grid)).getRefreshableView().getChildCount());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void labelListsPastSearchesNewestFirstOpensThemAndClears() {
		TestSupport.startServer();
		// Datelines 1 and 2 make the second entry newer, so it is listed first.
		records.save(new Records(null, "雪山", 1L));
		records.save(new Records(null, "夜景", 2L));
		LabelActivity l = Robolectric.buildActivity(LabelActivity.class).setup().get();
		ListView past = l.findViewById(R.id.records_list);
		GridView tags = l.findViewById(R.id.label_grid);
		// The tag grid fills from the server, so it is waited for before the history list is read.
		TestSupport.idleUntil(() -> tags.getCount() > 0);
		assertEquals(2, past.getCount());
		assertEquals("夜景", ((Records) past.getItemAtPosition(0)).getContent());
		TextView row = (TextView) ((ViewGroup) past.getAdapter().getView(0, null, past)).getChildAt(0);
		// Under the xhdpi qualifier, the row's text size in pixels must match the textsize_10
		// dimension within 0.01.
		assertEquals(l.getResources().getDimension(R.dimen.textsize_10), row.getTextSize(), 0.01f);

		// A history row and a tag both open SearchActivity under LABEL_KEY, not Q_KEY.
		past.performItemClick(null, 0, 0);
		assertEquals("夜景", opened(l, SearchActivity.LABEL_KEY));
		tags.performItemClick(null, 0, 0);
		assertEquals("风景", opened(l, SearchActivity.LABEL_KEY));
		// A click with an empty box starts nothing. Only typed text is sent, and it goes under
		// Q_KEY.
		l.findViewById(R.id.search_but).performClick();
		assertNull(shadowOf(l).getNextStartedActivity());
		((EditText) l.findViewById(R.id.search_edit)).setText("城市");
		l.findViewById(R.id.search_but).performClick();
		assertEquals("城市", opened(l, SearchActivity.Q_KEY));

		// The clear button empties both the shown list and the store.
		l.findViewById(R.id.clear_text).performClick();
		assertEquals(0, past.getCount());
		assertTrue(records.selectAll().isEmpty());
	}
}
