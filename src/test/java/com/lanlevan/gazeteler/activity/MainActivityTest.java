/*
 * Drives MainActivity under Robolectric through the Screens helpers. Each test launches it with
 * launchMain, which also runs pending main-looper work. The tests then check the title, the tab
 * bar, the banner holder, the offline toast, the launch counter in the default shared preferences,
 * the search action and the options menu. Stored favourites in the "MainActivity" preferences
 * decide the starting tab, so storeFavourites must run before the launch it should affect. Started
 * screens are read back from the activity's shadow one intent at a time, in start order.
 */
package com.lanlevan.gazeteler.activity;

import static com.lanlevan.gazeteler.activity.Screens.launchMain;
import static com.lanlevan.gazeteler.activity.Screens.menu;
import static com.lanlevan.gazeteler.activity.Screens.storeFavourites;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnGazeteWithoutFavouritesAndOnFavorilerWithThem() {
        MainActivity activity = launchMain();
        assertEquals("Gazeteler", ((TextView) activity.findViewById(R.id.activityTitle)).getText());
        assertEquals(5, activity.getSupportActionBar().getTabCount());
        assertEquals("Taraftar", activity.getSupportActionBar().getTabAt(4).getText());
        // With no favourites stored the bar opens on index 1; the second launch below, after
        // favourites are saved, starts on index 0.
        assertEquals(1, activity.getSupportActionBar().getSelectedNavigationIndex());
        // The ad stand-in never loads a banner, so its space stays hidden.
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.reklam);
        // The holder's first child is the AdView itself, so the layout wraps the banner directly.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());

        // One stored key, "sabah", is enough to move the start tab; it is written before the next
        // launchMain so that launch reads it.
        storeFavourites("sabah");
        assertEquals(0, launchMain().getSupportActionBar().getSelectedNavigationIndex());
    }

    @Test
    public void countsLaunchesAndToastsWhenOffline() {
        launchMain();
        // The first launch sees Robolectric's default active network, so no toast appears.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the next launch find itself offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launchMain();
        assertEquals("Bağlantı yok!", ShadowToast.getTextOfLatestToast());
        // Both launches in this test raised the counter, giving 2 from a fresh store; the key is
        // spelled "lunch_count".
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("lunch_count", 0));
    }

    @Test
    public void searchOpensHaberturkSearchWithEncodedWords() {
        MainActivity activity = launchMain();
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(
                menu(activity).findItem(R.id.menuSearch));
        // Passing true submits the query; in the expected URL, spaces become + and & becomes %26,
        // as form encoding does.
        searchView.setQuery("son dakika & spor", true);

        // next asserts that the started intent names WebSearchActivity and then builds that
        // activity with the same intent.
        WebSearchActivity search = Screens.next(activity, WebSearchActivity.class);
        assertEquals("http://m.haberturk.com/liste/arama/?ara=son+dakika+%26+spor",
                shadowOf((android.webkit.WebView) search.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void menuOpensSonDakikaAndSharesTheApp() {
        MainActivity activity = launchMain();
        shadowOf(activity).clickMenuItem(R.id.menuSonDakika);
        Screens.started(activity, AnabasliklarListActivity.class);

        shadowOf(activity).clickMenuItem(R.id.menuHelp);
        // menuHelp starts a share chooser whose wrapped text intent carries the store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }
}
