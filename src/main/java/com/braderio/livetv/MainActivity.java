/*
 * Builds the tab screen: the pager gets its pages from MyFragmentPagerAdapter, and two listeners
 * keep the pager and the action bar's tabs in step. A swipe selects the tab at the same position,
 * and choosing a tab moves the pager there.
 */
package com.braderio.livetv;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Hosts the seven category tabs: a ViewPager on MyFragmentPagerAdapter, kept in step with the
 * action bar's tabs. The feed arrives as the intent extra "feed", read by each category fragment.
 */
public class MainActivity extends SherlockFragmentActivity {

	/**
	 * Tab labels in pager order. Index i here must be the page at position i, because both
	 * listeners pass positions across unchanged.
	 */
	private static final int[] TABS = { R.string.tab_news, R.string.tab_sport,
			R.string.tab_movies, R.string.tab_documentary, R.string.tab_kids,
			R.string.tab_religion, R.string.tab_debate };

	private ViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		});

		ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				mPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			}

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
			}
		};
		// Tabs are added only after mPager is assigned, because adding a tab may select it and
		// call onTabSelected.
		for (int label : TABS) {
			actionBar.addTab(actionBar.newTab().setText(label).setTabListener(tabListener));
		}
	}
}
