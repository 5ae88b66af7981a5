/*
 * Runs the launch path end to end under Robolectric. serve puts a fixed response body at feed_url
 * on a local HTTP server. launch starts SplashActivity, waits for its download thread to hand
 * over, and builds MainActivity from the intent it started. The test that serves a feed stops the
 * server in a finally block so the port is freed again.
 */
package com.braderio.rsstv;

import static com.braderio.livetv.CategoryTabsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.braderio.livetv.MainActivity;
import com.braderio.livetv.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Serves body at feed_url, on this machine. */
	static HttpServer serve(final byte[] body) throws IOException {
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
		// Binds to the URL's host and port, so feed_url needs an explicit port. Without one,
		// getPort gives -1 and the socket address cannot be built.
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath(), new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/** Starts the launcher and follows the intent it starts, as the system would. */
	static MainActivity launch() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = null;
		// Polls for up to 500 rounds of 20 ms, about 10 s in all. Each round idles the main
		// looper, so the Runnable posted with runOnUiThread can run and start MainActivity.
		for (int i = 0; i < 500 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(splash.isFinishing());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void launcherOpensMainWithTheFeedsChannelsInTheirTabs() throws Exception {
		String xml = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>TV</title>"
				+ "<item><title>One</title><link>http://s/1</link><category>news</category></item>"
				+ "<item><title>Two</title><link>http://s/2</link><category>sport</category></item>"
				+ "<item><title>Three</title><link>http://s/3</link><category>News</category></item>"
				+ "</channel></rss>";
		HttpServer server = serve(xml.getBytes("UTF-8"));
		try {
			MainActivity main = launch();
			assertEquals(Arrays.asList("One", "Three"), rows(main, 0));
			assertEquals(Arrays.asList("Two"), rows(main, 1));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void withNothingAtFeedUrlEachTabShowsItsMessageRow() throws Exception {
		// No server is started here, so the download fails and SplashActivity passes an empty
		// feed. Each of the seven tabs is then expected to show just its message row.
		MainActivity main = launch();
		for (int position = 0; position < 7; position++) {
			assertEquals(1, rows(main, position).size());
			assertTrue(rows(main, position).get(0).startsWith("Your Device is connected"));
		}
	}
}
