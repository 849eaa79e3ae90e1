/*
 * Runs UpdateCateTask directly, with no screen, against the test server for category 1 ordered by
 * downnum. It checks both the last valid page and a page past the end. The list helper asserts
 * that the caller's page value in the map is unchanged after the task runs.
 */
package com.cs.supers.wallpaper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.cs.supers.wallpaper.TestSupport;
import com.cs.supers.wallpaper.entity.AlbumList;
import com.cs.supers.wallpaper.task.UpdateCateTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServerTasksTest {

	private static Map<String, Object> list(String page) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("cateid", 1);
		params.put("order", "downnum");
		Context context = RuntimeEnvironment.getApplication();
		Map<String, Object> result = new UpdateCateTask(context, params).execute();
		assertEquals("the caller's page stays as it was", page, params.get("page"));
		return result;
	}

	@Test
	public void pagesGoOutAsNumbersBadPagesAnswerAMessage() throws Exception {
		TestSupport.startServer();
		// Category 1 has 20 albums, so page 3 holds the last 4 after two pages of 8, and its next
		// link is empty.
		AlbumList last = (AlbumList) list("page=3").get("result");
		assertEquals(4, last.getAlbums().size());
		assertEquals("", last.getPage().getNext());

		// Page 4 is past the end. The map then carries code 400 and a non-empty msg, but no
		// result.
		Map<String, Object> bad = list("page=4");
		assertEquals(400, bad.get("code"));
		assertFalse(bad.containsKey("result"));
		assertFalse(bad.get("msg").toString().isEmpty());
	}
}
