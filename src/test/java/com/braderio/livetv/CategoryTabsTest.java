/*
 * Robolectric tests of the tab screen. Feeds are written as RSS text and parsed with RSSFeed.read,
 * and MainActivity is opened with the result as its "feed" extra. Each tab's page is then brought
 * up through the pager to read its list rows and tap one, and the intent that the tap starts is
 * checked.
 */
package com.braderio.livetv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.braderio.rsstv.RSSFeed;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabsTest {

	static final String FALLBACK = "xxxhttp://www.facebook.com/samplepage";

	/**
	 * A null category leaves the <category> element out, which RSSFeed.read turns into an empty
	 * category.
	 */
	static String item(String title, String link, String category) {
		return "<item><title>" + title + "</title><link>" + link + "</link>"
				+ (category == null ? "" : "<category>" + category + "</category>") + "</item>";
	}

	static RSSFeed feed(String... items) throws Exception {
		String xml = "<rss version=\"2.0\"><channel><title>TV</title><link>http://tv/</link>"
				+ String.join("", items) + "</channel></rss>";
		return RSSFeed.read(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	static MainActivity open(RSSFeed feed) {
		Intent intent = new Intent().putExtra("feed", feed);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static ListFragment page(MainActivity activity, int position) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(position);
		// Runs pending main-thread work, so the fragment transaction for the newly shown page is
		// done before the lookup below.
		shadowOf(Looper.getMainLooper()).idle();
		// Finds the page's fragment by the tag a support FragmentPagerAdapter gives the fragment
		// at this position.
		return (ListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	public static List<String> rows(MainActivity activity, int position) {
		ListAdapter adapter = page(activity, position).getListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add((String) adapter.getItem(i));
		}
		return rows;
	}

	/**
	 * performItemClick reaches onListItemClick with pos equal to row. The started intent is read
	 * back from Robolectric's record instead of being run.
	 */
	static Intent tap(MainActivity activity, int position, int row) {
		page(activity, position).getListView().performItemClick(null, row, row);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachTabListsOnlyItsCategoryAndTapOpensTheRowsChannel() throws Exception {
		// Covers the matching rules. " News 2 " tagged "  NeWs " lands in news with its title and
		// link trimmed, "Movies" matches regardless of case, "newsy" gets no prefix match, and the
		// untagged item shows nowhere.
		MainActivity activity = open(feed(item("News 1", "http://s/n1", "news"),
				item("Sport 1", "http://s/s1", "sport"), item("Untagged", "http://s/u", null),
				item(" News 2 ", " http://s/n2 ", "  NeWs "), item("Film", "http://s/m", "Movies"),
				item("Doc", "http://s/d", "documentary"), item("Cartoon", "http://s/k", "kids"),
				item("Prayer", "http://s/r", "religion"), item("Talk", "http://s/t", "divers"),
				item("Other", "http://s/o", "newsy")));
		String[][] expected = { { "News 1", "News 2" }, { "Sport 1" }, { "Film" }, { "Doc" },
				{ "Cartoon" }, { "Prayer" }, { "Talk" } };
		// The link of each tab's last row. For news this is the second matching item, so the tap
		// checks that links line up with titles by position.
		String[] lastLinks = { "http://s/n2", "http://s/s1", "http://s/m", "http://s/d",
				"http://s/k", "http://s/r", "http://s/t" };
		for (int position = 0; position < 7; position++) {
			assertEquals(Arrays.asList(expected[position]), rows(activity, position));
			int last = expected[position].length - 1;
			Intent intent = tap(activity, position, last);
			assertEquals(LiveStreamingActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(lastLinks[position], intent.getStringExtra("ch_path"));
			assertEquals(expected[position][last], intent.getStringExtra("ch_name"));
		}
	}

	@Test
	public void emptyCategoryShowsOneMessageRowThatOpensTheFallback() throws Exception {
		// Only news has an item, so positions 1 to 6 each hold just the message row, and tapping
		// it opens the fallback path with the message as the name.
		MainActivity activity = open(feed(item("News 1", "http://s/n1", "news")));
		for (int position = 1; position < 7; position++) {
			List<String> rows = rows(activity, position);
			assertEquals(1, rows.size());
			Intent intent = tap(activity, position, 0);
			assertEquals(FALLBACK, intent.getStringExtra("ch_path"));
			assertEquals(rows.get(0), intent.getStringExtra("ch_name"));
		}
	}

	@Test
	public void choosingATabMovesThePagerAndSwipingMovesTheTab() throws Exception {
		MainActivity activity = open(feed());
		ActionBar actionBar = activity.getSupportActionBar();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(7, actionBar.getTabCount());
		// Selecting tab 3 must go through onTabSelected to move the pager. Setting page 5 must go
		// through onPageSelected to select the tab at index 5.
		actionBar.selectTab(actionBar.getTabAt(3));
		assertEquals(3, pager.getCurrentItem());
		pager.setCurrentItem(5);
		assertEquals(5, actionBar.getSelectedNavigationIndex());
	}
}
