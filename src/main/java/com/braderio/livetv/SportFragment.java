/*
 * Builds the sport tab's list from the feed in the host activity's intent, keeping the titles of
 * matching items in feed order. On a click it rebuilds the matching links with the same filter, so
 * row pos pairs a title with its link when it starts LiveStreamingActivity.
 */
package com.braderio.livetv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.braderio.rsstv.RSSFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the feed items whose category matches "sport", ignoring case and surrounding spaces, and
 * opens the chosen one in LiveStreamingActivity.
 */
public class SportFragment extends SherlockListFragment {

	private RSSFeed feed;
	private String category = "sport";
	/**
	 * Filled in onCreateView and read by onListItemClick, so a click relies on the view having
	 * been created first.
	 */
	private List<String> channels_names;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		feed = (RSSFeed) getActivity().getIntent().getExtras().get("feed");
		channels_names = new ArrayList<String>();
		int nb = feed.getItemCount();
		for (int i = 0; i < nb; i++) {
			// Only the item's category is trimmed before the ignore-case match. For example "
			// Sport " matches, while an item with no category reads as "" and never does.
			String cat = feed.getItem(i).getCategory().trim();
			if (category.equalsIgnoreCase(cat)) {
				channels_names.add(feed.getItem(i).getTitle().trim());
			}
		}

		// With no match the list still gets one row, the message below, at position 0.
		if (channels_names.isEmpty()) {
			String no_chan = "Your Device is connected to a network\n"
					+ "but no internet connection is available";
			channels_names.add(0, no_chan);

		}
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getActivity().getBaseContext(),
				android.R.layout.simple_list_item_1, channels_names);
		setListAdapter(adapter);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView parent, View v, int pos, long id) {
		feed = (RSSFeed) getActivity().getIntent().getExtras().get("feed");
		int nb = feed.getItemCount();
		List<String> channels_urls = new ArrayList<String>();
		for (int i = 0; i < nb; i++) {
			String cat = feed.getItem(i).getCategory().trim();

			if (category.equalsIgnoreCase(cat)) {
				channels_urls.add(feed.getItem(i).getLink().trim());
			}
		}
		// Pairs with the message row, so tapping row 0 of an empty category hands this path on.
		if (channels_urls.isEmpty()) {
			channels_urls.add(0, "xxxhttp://www.facebook.com/samplepage");
		}
		Bundle path_bundle = new Bundle();
		path_bundle.putSerializable("ch_path", channels_urls.get(pos));
		Bundle name_bundle = new Bundle();
		name_bundle.putSerializable("ch_name", channels_names.get(pos));

		Intent intent = new Intent(getActivity(), LiveStreamingActivity.class);
		intent.putExtras(path_bundle);
		intent.putExtras(name_bundle);

		startActivity(intent);

	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
