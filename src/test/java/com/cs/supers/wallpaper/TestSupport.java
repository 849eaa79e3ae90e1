/*
 * Static helpers shared by the Robolectric tests. startServer launches one local ApiServer per JVM
 * on a free port and routes plain HTTP through it with the proxy properties, so every later
 * request from the app reaches it. The idle helpers drive the main looper: idleFor moves its
 * clock, idleUntil polls a condition in real time, and idleReal waits real time for replies from
 * background threads. drag and touch build gestures from MotionEvents. setOnline changes what the
 * connectivity service reports and announces the change.
 */
package com.cs.supers.wallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshAdapterViewBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.ApiServer;

/**
 * Shared by the tests: the server stand-in, reached through the JVM proxy settings as the app's
 * fixed URLs would reach the real server, and waiting for the app's background tasks.
 */
public final class TestSupport {

	/**
	 * Created once and kept for the life of the JVM, because the proxy properties point at its
	 * port.
	 */
	private static ApiServer server;

	public static synchronized ApiServer startServer() {
		// The null check and synchronized make repeated calls from different tests reuse one
		// server and one set of proxy settings.
		if (server == null) {
			// Port 0 lets the system pick a free port, which is read back through port().
			server = ApiServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
			// An empty list excludes no host, so local addresses also go through the proxy.
			System.setProperty("http.nonProxyHosts", "");
		}
		return server;
	}

	/** Runs the main looper until cond holds; background tasks post their results there. */
	public static void idleUntil(BooleanSupplier cond) {
		// Gives up after 10 s of real time, failing the test instead of hanging it.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first runs whatever the background threads have already posted, before the
			// condition is tested.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 10 s");
			}
			try {
				// The short sleep gives background threads real time to finish work that advancing
				// the looper alone cannot move on.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets animations and scrolls finish: drawing runs scrollers (computeScroll), as frames would. */
	public static void settle(View screen) {
		// An off-screen bitmap the size of the view. draw needs a canvas, but nothing reads the
		// pixels.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		// 60 frames of 16 ms each, about 960 ms of looper time.
		for (int i = 0; i < 60; i++) {
			idleFor(16);
			screen.draw(canvas);
		}
	}

	/** Advances the main looper's clock by ms, running what falls due. */
	public static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A finger drag down the middle of the view from y0 to y1 (fractions of its height), then the lift. */
	public static void drag(View view, float from, float to) {
		float x = view.getWidth() / 2f;
		drag(view, x, view.getHeight() * from, x, view.getHeight() * to);
	}

	/** A finger drag over the view from (x0, y0) to (x1, y1), in its own pixels, then the lift. */
	public static void drag(View view, float x0, float y0, float x1, float y1) {
		// All events share this down time, which makes them one gesture.
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, x0, y0);
		// Ten moves 20 ms apart, each a further tenth of the way. For example, a drag from y 900
		// to 100 makes its first move at 820.
		for (int i = 1; i <= 10; i++) {
			idleFor(20);
			touch(view, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
		}
		touch(view, down, MotionEvent.ACTION_UP, x1, y1);
		// The long idle lets any fling, release or refresh animation end.
		idleFor(1000);
		// lets a load that the drag started come back before the next step
		idleReal(300);
	}

	/** Runs the main looper for ms of real time, so that a reply the app is waiting for has come back. */
	public static void idleReal(long ms) {
		long end = System.currentTimeMillis() + ms;
		idleUntil(() -> System.currentTimeMillis() > end);
	}

	/** Shows the list's last item and lets the scroll come to rest, as the end of a fling does. */
	public static void scrollToEnd(PullToRefreshAdapterViewBase<?> wrapper) {
		AbsListView list = wrapper.getRefreshableView();
		list.setSelection(list.getCount() - 1);
		idleFor(10);
		// Calls the wrapper's scroll listener with the idle state, as the end of a real scroll
		// would.
		wrapper.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static void touch(View view, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Connects or disconnects the device's network, as the app's network watcher sees it. */
	public static void setOnline(boolean online) {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		// Broadcast so that receivers registered for connectivity changes learn of the new state.
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idleFor(10);
	}
}
