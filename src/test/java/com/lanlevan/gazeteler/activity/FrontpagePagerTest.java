/*
 * Opens the front-page pager from the main menu and checks its page order, titles, share text and
 * menu. Sharing goes through a chooser, so shared() unwraps the real send intent from the
 * chooser's EXTRA_INTENT.
 */
package com.lanlevan.gazeteler.activity;

import static com.lanlevan.gazeteler.activity.Screens.launchMain;
import static com.lanlevan.gazeteler.activity.Screens.menu;
import static com.lanlevan.gazeteler.activity.Screens.storeFavourites;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevan.gazeteler.Constants;
import com.lanlevan.gazeteler.Gazete;
import com.lanlevan.gazeteler.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FrontpagePagerTest {

    private static FrontpagePagerActivity openFromMenu() {
        MainActivity main = launchMain();
        shadowOf(main).clickMenuItem(R.id.menuEpapers);
        return Screens.next(main, FrontpagePagerActivity.class);
    }

    private static Intent shared(FrontpagePagerActivity pager) {
        shadowOf(pager).clickMenuItem(R.id.menuShare);
        return shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void pagesThroughFrontPagesFavouritesFirstWithTodaysDate() {
        // hurriyet has no front page, so only fotomac comes before the others.
        storeFavourites("hurriyet,fotomac");
        FrontpagePagerActivity activity = openFromMenu();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        TextView title = (TextView) activity.findViewById(R.id.activityTitle);

        // The expected date is three hours back, so at 02:30 the path must still hold yesterday's
        // date, and at 03:30 today's.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.HOUR, -3);
        String date = new SimpleDateFormat("yyyy/MM/dd").format(day.getTime());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Each setCurrentItem updates the title bar, so its text is read right after the move.
            pager.setCurrentItem(i);
            titles.add(title.getText().toString());
            // Every page's shared text must hold the computed date as a path segment after a
            // -gazetesi folder.
            assertTrue(shared(activity).getStringExtra(Intent.EXTRA_TEXT).contains("-gazetesi/" + date + "/"));
        }
        // There are 24 pages in all, with the favourite that lacks a front page left out.
        assertEquals(24, titles.size());
        // The favourite that has a front page comes first, and index 1 is then the first of the
        // remaining papers.
        assertEquals("Fotomaç", titles.get(0));
        assertEquals("Sözcü", titles.get(1));
        assertFalse(titles.contains("Hürriyet"));
        // Pages after the first are checked, so the favourite is not listed a second time in its
        // usual place.
        assertFalse(titles.subList(1, titles.size()).contains("Fotomaç"));
    }

    @Test
    public void menuOpensMobileOrDesktopSiteOfThePageAndSharesItsImage() {
        FrontpagePagerActivity activity = openFromMenu();
        Menu menu = menu(activity);
        // Inside the pager, mobile and desktop are offered while the front-page and search items
        // are hidden.
        assertTrue(menu.findItem(R.id.menuMobile).isVisible());
        assertTrue(menu.findItem(R.id.menuDesktop).isVisible());
        assertFalse(menu.findItem(R.id.menuManset).isVisible());
        assertFalse(menu.findItem(R.id.menuSearch).isVisible());
        // The screen keeps its banner, to pause and destroy it with the screen.
        assertSame(((ViewGroup) activity.findViewById(R.id.reklamAcImageList)).getChildAt(0),
                ReflectionHelpers.getField(activity, "adView"));
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(
                Util.findPositionOfNewsByMobileUrl(activity, "http://www.ortadogugazetesi.net"));

        shadowOf(activity).clickMenuItem(R.id.menuMobile);
        // The mobile item starts WebActivity with the page's Gazete and the mobile agent extra.
        Intent mobile = Screens.started(activity, WebActivity.class);
        assertEquals("Ortadoğu", ((Gazete) mobile.getParcelableExtra("com.divlit.gazeteler.NEWS")).getBaslik());
        assertEquals(Constants.MOBILE_AGENT, mobile.getStringExtra("com.divlit.gazeteler.WEBVIEW_AGENT"));

        shadowOf(activity).clickMenuItem(R.id.menuDesktop);
        // Screens.next builds the started WebActivity, so its web view shows which link the
        // desktop agent chose.
        WebActivity desktop = Screens.next(activity, WebActivity.class);
        assertEquals("http://www.ortadogugazetesi.net",
                shadowOf((android.webkit.WebView) desktop.findViewById(R.id.webView)).getLastLoadedUrl());
        // Started from the pager, WebActivity hides its front-page item because of the caller
        // extra.
        assertFalse(menu(desktop).findItem(R.id.menuManset).isVisible());

        Intent share = shared(activity);
        assertEquals("Ortadoğu", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // For the pager, the share text is the front-page image address rather than a site link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://foto.haberler.com/gazeteler/ortadogu-gazetesi/"));

        shadowOf(activity).clickMenuItem(R.id.menuSonDakika);
        Screens.started(activity, AnabasliklarListActivity.class);
    }
}
