/*
 * Runs the main screen: action-bar tabs and a ViewPager of category pages backed by
 * GazetelinkPagerAdapter, with each swipe re-selecting the matching tab. Every onCreate increments
 * two launch counters in the default SharedPreferences and sets up rate and survey prompts. When
 * online it loads a banner and, once per process until finish() clears the static flag, an
 * interstitial that onResume shows after it has loaded. The options menu holds a SearchView that
 * builds a search URL and opens WebSearchActivity, plus items that open other screens or share the
 * app's store link. On tablet-width layouts, reflection moves the tabs out of the action bar.
 */
package com.lanlevan.gazeteler.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevan.gazeteler.GazetelinkPagerAdapter;
import com.lanlevan.gazeteler.SharedPreferencesUtility;
import com.lanlevan.gazeteler.TabListenerGazete;
import com.lanlevan.gazeteler.Util;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dravimex.eng.apprate.AppRate;
import com.news.anket.Anket;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class MainActivity extends ActionBarActivity

{
	
	// An interstitial ads at the start of the application
	private InterstitialAd interstitialAd;
	// interstitialAd only for the first time to show when the application
	// starts the flag
	private static boolean interstitialAdShown = false;
	/**
	 * Stays null when offline; every lifecycle method checks for this.
	 */
	private AdView adView;
	private TextView textViewActivityTitle;
	// Number of requests for the application start is kept
	private int launchCount;
	// It keeps many requests for the survey.
	private int launchCountAnket;
	/**
	 * Holds the two launch counters under the keys below; renaming a key starts its counter again
	 * from 0.
	 */
	private SharedPreferences sharedPreferences;
	private static final String LAUNCH_COUNT = "lunch_count";
	private static final String LAUNCH_COUNT_ANKET = "lunch_count_anket";
	GazetelinkPagerAdapter pagerAdapter;
	ActionBar actionBar;
	ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Util.init();

		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Both counters go up on every onCreate, starting from 0 when the key is absent.
		launchCount = sharedPreferences.getInt(LAUNCH_COUNT, 0);
		launchCount++;
		launchCountAnket = sharedPreferences.getInt(LAUNCH_COUNT_ANKET, 0);
		launchCountAnket++;

		// Each counter goes through its own editor and commit, a synchronous write.
		sharedPreferences.edit().putInt(LAUNCH_COUNT, launchCount).commit();
		sharedPreferences.edit().putInt(LAUNCH_COUNT_ANKET, launchCountAnket)
				.commit();

		// Rate pop up
		new AppRate(this).setMinDaysUntilPrompt(0).setMinLaunchesUntilPrompt(29)
				.setShowIfAppHasCrashed(false).init();
		// Survey pop up
		new Anket(this).setMinDaysUntilPrompt(0).setMinLaunchesUntilPrompt(15)
				.setShowIfAppHasCrashed(false).init();
		// Created before the tabs but attached to the pager only after all five tabs exist.
		pagerAdapter = new GazetelinkPagerAdapter(getSupportFragmentManager());

		// The page listener captures this local, not the field of the same name.
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
				| ActionBar.DISPLAY_SHOW_HOME);
		actionBar.setCustomView(R.layout.abs_layout);
		actionBar.setIcon(R.drawable.ic_action_home);

		// change the title of the action bar
		textViewActivityTitle = (TextView) findViewById(R.id.activityTitle);
		textViewActivityTitle.setText("Gazeteler");

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		// One listener serves all five tabs; tab order must match the adapter's page order because
		// tab index and page index are used as the same number.
		final TabListenerGazete newsTabListener = new TabListenerGazete(
				mViewPager);

		actionBar.addTab(actionBar.newTab()
				.setText("Favoriler")
				.setTabListener(newsTabListener));

		actionBar.addTab(actionBar.newTab()
				.setText("Gazete")
				.setTabListener(newsTabListener));

		actionBar.addTab(actionBar.newTab()
				.setText("Haber")
				.setTabListener(newsTabListener));

		actionBar.addTab(actionBar.newTab()
				.setText("Spor")
				.setTabListener(newsTabListener));

		actionBar.addTab(actionBar.newTab()
				.setText("Taraftar").setTabListener(newsTabListener));

		mViewPager.setAdapter(pagerAdapter);
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {

						if (position == 0) {
							// Detaching and reattaching a resumed fragment rebuilds its view, so
							// the first page refreshes its contents each time it is swiped to.
							Fragment fragment = (Fragment) pagerAdapter.instantiateItem(mViewPager, position);
							if (fragment.isResumed()) {
								FragmentTransaction transaction = getSupportFragmentManager()
										.beginTransaction();
								transaction.detach(fragment);
								transaction.attach(fragment);
								transaction.commit();
							}

						}

						// Keeps the selected action-bar tab in step with swipes.
						actionBar.setSelectedNavigationItem(position);

					}
				});

		// Opens on the first tab if any favorites are saved, otherwise on the second.
		if (SharedPreferencesUtility.getItemList(this, "favorites").size() > 0) {
			actionBar.setSelectedNavigationItem(0);
		} else {
			// Go to second tab if favourites are not available
			actionBar.setSelectedNavigationItem(1);
		}
		LinearLayout linearLayoutAdView = (LinearLayout) findViewById(R.id.reklam);

		// Offline, no ad is requested, so adView and interstitialAd stay null and the lifecycle
		// methods skip them.
		if (!Util.isInternetAvailable(getApplicationContext())) {
			Toast.makeText(MainActivity.this, "Bağlantı yok!",
					Toast.LENGTH_LONG).show();
		} else {
			// Requested only while the static flag says none has been shown in this process;
			// onResume shows it once loaded.
			if (!interstitialAdShown) {
				interstitialAd = Util.loadInterstitialAd(MainActivity.this);
			}
			adView = Util.loadAd(adView, MainActivity.this, linearLayoutAdView);
		}

		// On tablets the tabs are shown below the action bar instead of
		// embedded in it.
		boolean isTablet720 = getResources().getBoolean(R.bool.isTabletSW720);
		boolean isTablet600 = getResources().getBoolean(R.bool.isTabletSW600);

		// Either smallest-width flag counts as a tablet.
		if (isTablet720 || isTablet600) {
			setHasEmbeddedTabs(actionBar, false);
		}
	}

	/**
	 * Reaches the hidden setHasEmbeddedTabs through reflection: skip one superclass for a class
	 * named ActionBarImplJB, then two for one named ActionBarImplJBMR2 (checked after that shift),
	 * read its mActionBar field if present and call the method on that object. Any failure leaves
	 * the tabs where they were.
	 */
	private static void setHasEmbeddedTabs(Object inActionBar,
			boolean inHasEmbeddedTabs) {
		Class<?> lActionBarClass = inActionBar.getClass();
		if ("android.support.v7.app.ActionBarImplJB".equals(lActionBarClass
				.getName())) {
			lActionBarClass = lActionBarClass.getSuperclass();
		}
		if ("android.support.v7.app.ActionBarImplJBMR2"
				.equals(lActionBarClass.getName())) {
			lActionBarClass = lActionBarClass.getSuperclass().getSuperclass();
		}

		try {
			Field lActionBarField = lActionBarClass
					.getDeclaredField("mActionBar");

			lActionBarField.setAccessible(true);
			// If the field is missing, the exception is swallowed and the method is looked up on
			// the original object's class.
			inActionBar = lActionBarField.get(inActionBar);
			lActionBarClass = inActionBar.getClass();
		} catch (Exception _e) {
		}

		try {
			Method lSetHasEmbeddedTabsMethod = lActionBarClass
					.getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
			lSetHasEmbeddedTabsMethod.setAccessible(true);
			// getDeclaredMethod only finds methods declared on that exact class, not inherited
			// ones, which is why the class was narrowed first.
			lSetHasEmbeddedTabsMethod.invoke(inActionBar, inHasEmbeddedTabs);
		} catch (Exception _e) {
			System.out.println(_e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the shared menu, then hides the five items that do not apply to this screen.
		getMenuInflater().inflate(R.menu.main_menu, menu);

		MenuItem menuItemManset = menu.findItem(R.id.menuManset);
		menuItemManset.setVisible(false);
		MenuItem menuItemDesktop = menu.findItem(R.id.menuDesktop);
		menuItemDesktop.setVisible(false);
		MenuItem menuItemMobile = menu.findItem(R.id.menuMobile);
		menuItemMobile.setVisible(false);
		MenuItem menuItemShare = menu.findItem(R.id.menuShare);
		menuItemShare.setVisible(false);
		MenuItem menuItemRefresh = menu.findItem(R.id.menuRefresh);
		menuItemRefresh.setVisible(false);

		// Associate searchable configuration with the SearchView
		MenuItem searchItem = menu.findItem(R.id.menuSearch);
		SearchManager searchManager = (SearchManager) MainActivity.this
				.getSystemService(Context.SEARCH_SERVICE);

		// The support-library SearchView is reached through MenuItemCompat because the item's
		// action view comes from the compat menu.
		SearchView searchView = (SearchView) MenuItemCompat
				.getActionView(searchItem);
		searchView
				.setSearchableInfo(searchManager
						.getSearchableInfo(MainActivity.this
								.getComponentName()));
		searchView.setIconifiedByDefault(true);
		searchView.setQueryHint("Haber ara...");

		// To change the hint color and text size of the query field
		SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView
				.findViewById(R.id.search_src_text);
		searchAutoComplete.setHintTextColor(Color.WHITE);
		searchAutoComplete.setTextSize(18.0F);

		SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextChange(String newText) {

				// Returning true marks typing as handled; nothing is suggested while typing.
				return true;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				// The submitted query, URL-encoded, replaces {keyword} in the search URL passed
				// to WebSearchActivity.
				String url;
				try {
					// URLEncoder turns spaces into plus signs, so "son dakika" becomes
					// "son+dakika" in place of the placeholder.
					url = "http://m.haberturk.com/liste/arama/?ara={keyword}"
							.replace("{keyword}", URLEncoder.encode(query, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is a charset every Java platform must support, so this branch is not
					// reached in practice.
					throw new IllegalStateException(e);
				}
				Intent intent = new Intent(MainActivity.this,
						WebSearchActivity.class);
				intent.putExtra("com.divlit.gazeteler.HABERTURK_SEARCH_URL", url);
				MainActivity.this.startActivity(intent);
				return true;
			}
		};

		searchView.setOnQueryTextListener(queryTextListener);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// menue items
		boolean handled = false;

		switch (item.getItemId()) {

		case R.id.menuSonDakika:
			Intent intent2 = new Intent(MainActivity.this,
					AnabasliklarListActivity.class);

			startActivity(intent2);

			handled = true;
			break;

		// Consumed without further action, since the SearchView opens itself as the item's action
		// view.
		case R.id.menuSearch:
			handled = true;
			break;
		case R.id.menuHelp:
			// The help item shares the app's store page text instead of opening a screen.
			String appStoreUrl = "https://play.google.com/store/apps/details?id=com.example.newsreader";
			Util.actionShare(MainActivity.this, "Favori  gazete uygulamam...",
					appStoreUrl);
			handled = true;
			break;
		case R.id.menuEpapers:
			Intent intentPapers = new Intent(MainActivity.this,
					FrontpagePagerActivity.class);
			// Opens the e-paper pager at the first newspaper.
			intentPapers.putExtra("com.divlit.gazeteler.EPAPER_POSITION", 0);
			startActivity(intentPapers);
			// Last case, so there is no break; ids not listed return false here rather than going
			// to super.
			handled = true;

		}

		return handled;

	}

	@Override
	public void onResume() {

		super.onResume();
		if (adView != null) {
			adView.resume();
		}

		// If the ad is not yet loaded on this resume it is tried again on later ones; after it is
		// shown, the flag blocks it until finish().
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			if (!interstitialAdShown) {
				interstitialAd.show();
				interstitialAdShown = true;
			}
		}

	}

	@Override
	public void onPause() {

		// The banner is paused before super.onPause runs.
		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Clearing the static flag lets the next start of this activity in the same process show
		// an interstitial again.
		interstitialAdShown = false;
		super.finish();
	}

}
