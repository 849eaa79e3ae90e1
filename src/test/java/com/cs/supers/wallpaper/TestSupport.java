package com.cs.supers.wallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.ApiServer;

/**
 * Shared by the tests: the server stand-in, reached through the JVM proxy settings as the app's
 * fixed URLs would reach the real server, and waiting for the app's background tasks.
 */
public final class TestSupport {

	private static ApiServer server;

	public static synchronized ApiServer startServer() {
		if (server == null) {
			server = ApiServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
			System.setProperty("http.nonProxyHosts", "");
		}
		return server;
	}

	/** Runs the main looper until cond holds; background tasks post their results there. */
	public static void idleUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Advances the main looper's clock by ms, running what falls due. */
	public static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A finger drag from the view's centre by dy pixels (negative: upwards), then the lift. */
	public static void drag(View view, float dy) {
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++) {
			idleFor(16);
			touch(view, down, MotionEvent.ACTION_MOVE, x, y + dy * i / 10);
		}
		touch(view, down, MotionEvent.ACTION_UP, x, y + dy);
		idleFor(1000);
	}

	private static void touch(View view, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
