package com.braderio.rsstv;

import static com.braderio.livetv.CategoryTabsTest.rows;

import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.braderio.livetv.MainActivity;
import com.braderio.livetv.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test; run with -Dtest=RunApp): serves stubs/feed.xml at
 * feed_url, starts the launcher under Robolectric and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		// The path resolves against the working directory, so run this from the project root.
		HttpServer server = StartTest.serve(Files.readAllBytes(Paths.get("stubs/feed.xml")));
		try {
			MainActivity main = StartTest.launch();
			ActionBar actionBar = main.getSupportActionBar();
			StringBuilder tabs = new StringBuilder("Tabs:");
			for (int i = 0; i < actionBar.getTabCount(); i++) {
				tabs.append(" [").append(actionBar.getTabAt(i).getText()).append(']');
			}
			System.out.println(tabs);
			// Prints whichever page the pager shows after launch, not a fixed tab.
			int shown = ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem();
			System.out.println(actionBar.getTabAt(shown).getText() + ":");
			for (String row : rows(main, shown)) {
				System.out.println("  " + row);
			}
		} finally {
			// Stops at once so the port of feed_url is free for the next run.
			server.stop(0);
		}
	}
}
