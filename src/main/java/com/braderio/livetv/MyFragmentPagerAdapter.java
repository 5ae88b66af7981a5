/*
 * Supplies the seven category list pages to a view pager. Positions 0 to 6 map, in order, to the
 * news, sport, movies, documentary, kids, religion and debate fragments. Each new fragment
 * receives an argument bundle with "current_page" set to position + 1. For example, position 3
 * yields a DocumentaryFragment with current_page 4.
 */
package com.braderio.livetv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.actionbarsherlock.app.SherlockListFragment;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Must stay equal to the number of switch cases; a position outside 0 to 6 matches no case and
	 * getItem returns null.
	 */
	final int PAGE_COUNT = 7;

	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public Fragment getItem(int position) {

		SherlockListFragment fragment = null;
		// A new bundle on each call, so fragments never share one arguments object.
		Bundle data = new Bundle();
		// Page order here fixes the order of categories in the pager.
		switch (position) {
		case 0:
			NewsFragment newsfragment = new NewsFragment();
			fragment = newsfragment;
			data.putInt("current_page", position + 1);
			newsfragment.setArguments(data);
			break;
		case 1:
			SportFragment sportfragment = new SportFragment();
			data.putInt("current_page", position + 1);
			sportfragment.setArguments(data);
			fragment = sportfragment;
			break;
		case 2:
			MoviesFragment moviesfragment = new MoviesFragment();
			data.putInt("current_page", position + 1);
			moviesfragment.setArguments(data);
			fragment = moviesfragment;
			break;
		case 3:
			DocumentaryFragment docfragment = new DocumentaryFragment();
			data.putInt("current_page", position + 1);
			docfragment.setArguments(data);
			fragment = docfragment;
			break;
		case 4:
			KidsFragment kidsfragment = new KidsFragment();
			data.putInt("current_page", position + 1);
			kidsfragment.setArguments(data);
			fragment = kidsfragment;
			break;
		case 5:
			ReligionFragment religionfragment = new ReligionFragment();
			data.putInt("current_page", position + 1);
			religionfragment.setArguments(data);
			fragment = religionfragment;
			break;
		case 6:
			DebateFragment debatefragment = new DebateFragment();
			data.putInt("current_page", position + 1);
			debatefragment.setArguments(data);
			fragment = debatefragment;
			break;

		}

		return fragment;
	}

}
