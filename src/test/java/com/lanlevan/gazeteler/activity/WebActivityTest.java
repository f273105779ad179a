/*
 * Exercises WebActivity and WebSearchActivity. Tests open a paper by clicking its tagged cell on a
 * MainActivity grid page and follow the started intent with Screens.next. They then drive the
 * options menu, the WebView's loaded URL and user agent, and its WebViewClient. Intents carry the
 * chosen Gazete, the user agent and the caller activity under "com.divlit.gazeteler." extra keys,
 * and some tests build those intents by hand to reach states a click cannot. The tags helper
 * gathers view tags depth-first so that a page's cells can be compared, in order, with Util's
 * source lists.
 */
package com.lanlevan.gazeteler.activity;

import static com.lanlevan.gazeteler.activity.Screens.launchMain;
import static com.lanlevan.gazeteler.activity.Screens.menu;
import static com.lanlevan.gazeteler.activity.Screens.next;
import static com.lanlevan.gazeteler.activity.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanlevan.gazeteler.Constants;
import com.lanlevan.gazeteler.Gazete;
import com.lanlevan.gazeteler.Util;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Tab 1 shows the Util.getGazetelerKaynaklari grid, whose cells are tagged with their source
     * keys, such as "hurriyet".
     */
    private static WebActivity open(String key) {
        MainActivity main = launchMain();
        page(main, 1).findViewWithTag(key).performClick();
        return next(main, WebActivity.class);
    }

    private static WebView webView(android.app.Activity activity) {
        return (WebView) activity.findViewById(R.id.webView);
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.activityTitle)).getText().toString();
    }

    /**
     * This is a pre-order walk: a view's own tag is added before its children's tags, so the list
     * follows layout order, and untagged views add nothing.
     */
    private static void tags(View view, List<Object> tags) {
        if (view.getTag() != null) {
            tags.add(view.getTag());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tags(((ViewGroup) view).getChildAt(i), tags);
            }
        }
    }

    @Test
    public void gridsShowOneCellPerSourceAndOpenItWithTheMobileAgent() {
        MainActivity main = launchMain();
        List<List<String>> sources = new ArrayList<>();
        sources.add(Util.getGazetelerKaynaklari());
        sources.add(Util.getHaberKaynaklari());
        sources.add(Util.getSporKaynaklari());
        // anadolu_ajans has no entry in Util.init and so no logo: its cell stays blank.
        sources.get(1).remove("anadolu_ajans");
        // Tab t pairs with sources.get(t - 1), so tabs 1 to 3 match the three Util lists in the
        // order they were added.
        for (int tab = 1; tab <= 3; tab++) {
            View page = page(main, tab);
            List<Object> cells = new ArrayList<>();
            tags(page, cells);
            assertEquals(sources.get(tab - 1), cells);

            // The second key of each list is clicked, and the started intent's Gazete must carry
            // that key as getResimAdi along with the mobile agent.
            String key = sources.get(tab - 1).get(1);
            page.findViewWithTag(key).performClick();
            Intent intent = Screens.started(main, WebActivity.class);
            assertEquals(key, ((Gazete) intent.getParcelableExtra("com.divlit.gazeteler.NEWS")).getResimAdi());
            assertEquals(Constants.MOBILE_AGENT, intent.getStringExtra("com.divlit.gazeteler.WEBVIEW_AGENT"));
        }
    }

    @Test
    public void loadsMobileSiteAndSwitchesToDesktopAndBack() {
        WebActivity web = open("hurriyet");
        assertEquals("Hürriyet", title(web));
        // Opening from the grid passes the mobile agent, so the first load goes to the m. host.
        assertEquals("http://m.hurriyet.com.tr", shadowOf(webView(web)).getLastLoadedUrl());
        assertEquals(Constants.MOBILE_AGENT, webView(web).getSettings().getUserAgentString());

        shadowOf(web).clickMenuItem(R.id.menuDesktop);
        assertEquals("http://www.hurriyet.com.tr", shadowOf(webView(web)).getLastLoadedUrl());
        assertEquals(Constants.DESKTOP_AGENT, webView(web).getSettings().getUserAgentString());

        shadowOf(web).clickMenuItem(R.id.menuMobile);
        assertEquals("http://m.hurriyet.com.tr", shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void mansetOpensThePagerOnThatPaper() {
        WebActivity web = open("sozcu");
        // menu builds a fresh menu through onCreateOptionsMenu, so visibility reflects what the
        // activity decides for this paper.
        assertTrue(menu(web).findItem(R.id.menuManset).isVisible());
        shadowOf(web).clickMenuItem(R.id.menuManset);
        FrontpagePagerActivity pager = next(web, FrontpagePagerActivity.class);
        assertEquals("Sözcü", title(pager));
        assertEquals(Util.findPositionOfNewsByMobileUrl(pager, "https://www.sozcu.com.tr"),
                ((android.support.v4.view.ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void menuShowsMansetOnlyForFrontPagesNotFromThePager() {
        // haberturk shows no manset item; help, e-papers and search are hidden on this screen,
        // while desktop stays visible.
        Menu menu = menu(open("haberturk"));
        assertFalse(menu.findItem(R.id.menuManset).isVisible());
        assertFalse(menu.findItem(R.id.menuHelp).isVisible());
        assertFalse(menu.findItem(R.id.menuEpapers).isVisible());
        assertFalse(menu.findItem(R.id.menuSearch).isVisible());
        assertTrue(menu.findItem(R.id.menuDesktop).isVisible());

        // This intent is built by hand so that the caller extra names FrontpagePagerActivity;
        // sozcu, which shows manset when opened from the grid, must then hide it.
        Intent fromPager = new Intent().putExtra("com.divlit.gazeteler.NEWS", Util.getNews("sozcu"))
                .putExtra("com.divlit.gazeteler.WEBVIEW_AGENT", Constants.MOBILE_AGENT)
                .putExtra("com.divlit.gazeteler.CALLER_ACTIVITY", FrontpagePagerActivity.class.getName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, fromPager).setup().get();
        assertFalse(menu(web).findItem(R.id.menuManset).isVisible());
    }

    @Test
    public void refreshShareAndSonDakika() {
        WebActivity web = open("sabah");
        shadowOf(web).clickMenuItem(R.id.menuRefresh);
        // Refresh calls reload on the WebView, counted exactly once here.
        assertEquals(1, shadowOf(webView(web)).getReloadInvocations());

        shadowOf(web).clickMenuItem(R.id.menuShare);
        Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sabah", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text starts with the current URL followed by a newline; the subject is the
        // paper's display name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://m.sabah.com.tr\n"));

        shadowOf(web).clickMenuItem(R.id.menuSonDakika);
        Screens.started(web, AnabasliklarListActivity.class);
    }

    @Test
    public void videoLinksOpenOutsideTheWebViewOtherLinksStay() {
        WebActivity web = open("yeni_akit");
        WebViewClient client = shadowOf(webView(web)).getWebViewClient();
        // Four site-specific video paths and one .mp4 address: the client must return true for
        // each and start an ACTION_VIEW intent for it.
        String[] videos = {"http://m.yeniakit.com.tr/video/1", "http://m.aksam.com.tr/Home/video/2",
                "http://m.yenisafak.com/video/3", "http://m.haberturk.com/gundem/video/4", "http://x.tr/a.mp4"};
        for (String video : videos) {
            assertTrue(video, client.shouldOverrideUrlLoading(webView(web), video));
            Intent view = shadowOf(web).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(video, view.getDataString());
        }
        // An ordinary article path stays in the WebView: the client returns false and starts no
        // activity.
        assertFalse(client.shouldOverrideUrlLoading(webView(web), "http://m.yeniakit.com.tr/gundem/1"));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void searchPageSharesAndRefreshesOnly() {
        // WebSearchActivity takes the address to load from this extra.
        Intent intent = new Intent().putExtra("com.divlit.gazeteler.HABERTURK_SEARCH_URL",
                "http://m.haberturk.com/liste/arama/?ara=spor");
        WebSearchActivity search = Robolectric.buildActivity(WebSearchActivity.class, intent).setup().get();
        Menu menu = menu(search);
        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            // Every item except share and refresh must be hidden, checked across the whole menu.
            assertEquals(id == R.id.menuShare || id == R.id.menuRefresh, menu.getItem(i).isVisible());
        }
        shadowOf(search).clickMenuItem(R.id.menuRefresh);
        assertEquals(1, shadowOf(webView(search)).getReloadInvocations());
        shadowOf(search).clickMenuItem(R.id.menuShare);
        Intent share = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://m.haberturk.com/liste/arama/?ara=spor\n"));
    }
}
