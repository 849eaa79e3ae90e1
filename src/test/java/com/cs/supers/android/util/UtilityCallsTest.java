/*
 * Checks three helpers under Robolectric. Parser.isNotNull is true only for a key that is present
 * with a non-null value. Parser.parseUser writes into the given User and returns it, and keys that
 * are absent or null leave its fields unchanged. AppLogger prefixes each message with the calling
 * class and method.
 */
package com.cs.supers.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cs.supers.wallpaper.entity.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilityCallsTest {

	@Test
	public void presentKeysFillTheUserAbsentAndNullKeysKeepIt() throws Exception {
		JSONObject json = new JSONObject("{\"user_id\":7,\"phone\":null,\"email\":\"a@b.example\","
				+ "\"create_at\":1400000000123,\"role\":2}");
		assertTrue(Parser.isNotNull(json, "email"));
		assertFalse(Parser.isNotNull(json, "phone"));
		assertFalse(Parser.isNotNull(json, "sex"));

		User user = new User();
		user.setPhone("12345");
		user.setSex("f");
		assertSame(user, Parser.parseUser(json, user));
		assertEquals(7, user.getUserid());
		assertEquals("a@b.example", user.getEmail());
		assertEquals(1400000000123L, user.getCreated_at());
		assertEquals(2, user.getRole());
		// phone is null in the JSON and sex is absent, so both keep the values set before parsing.
		assertEquals("12345", user.getPhone());
		assertEquals("f", user.getSex());
	}

	@Test
	public void appLoggerTagsEachLineWithItsCaller() {
		AppLogger.i("hello");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("800HR_HD").get(0);
		// The expected text is the caller's full class name, then the method name with (), a colon
		// and the message, all logged under one fixed tag.
		assertEquals(getClass().getName() + ".appLoggerTagsEachLineWithItsCaller(): hello", item.msg);
	}
}
