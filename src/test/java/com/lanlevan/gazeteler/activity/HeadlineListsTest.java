/*
 * Runs both headline-list screens end to end against local copies of HTML pages. Each test hides
 * one page, opens a screen and waits for the background fetch to install an adapter. It then
 * checks groups, links, logos and row buttons, restores the page, taps refresh and waits for a
 * second adapter. NewsSite serves the pages from a temporary folder, and the proxy properties
 * point plain-http fetches at it for the length of one test.
 */
package com.lanlevan.gazeteler.activity;

import static com.lanlevan.gazeteler.activity.Screens.launchMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevan.gazeteler.HeadLine;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.NewsSite;

/** The headline screens read the pages of the stand-in news site through the JVM's proxy. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineListsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private NewsSite site;

    @Before
    public void startSite() throws Exception {
        // Pages are copied rather than served from the source tree, so hide() can rename them
        // without changing the files under src/test/resources.
        Path pages = Paths.get("src/test/resources/site");
        try (Stream<Path> files = Files.walk(pages)) {
            // Files.walk yields a directory before what it contains, so each directory is created
            // before files are copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = folder.getRoot().toPath().resolve(pages.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy);
                }
            }
        }
        site = new NewsSite(0, folder.getRoot());
        // http.proxyHost and http.proxyPort are standard JVM properties read by the JDK's URL
        // connections, so plain-http requests reach the local site.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.getPort()));
    }

    @After
    public void stopSite() throws Exception {
        // The properties are cleared before the server stops, so later tests send no requests to a
        // closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        site.stop();
    }

    /** Hides a page of the site and returns the action that puts it back. */
    private Runnable hide(String page) throws Exception {
        File file = new File(folder.getRoot(), page);
        File hidden = new File(folder.getRoot(), "hidden");
        // Every hidden page is renamed to the same file in the root, so only one page can be
        // hidden at a time; a failed rename fails the test at once.
        assertTrue(file.renameTo(hidden));
        return () -> assertTrue(hidden.renameTo(file));
    }

    private static ExpandableListView list(Activity activity) {
        return (ExpandableListView) activity.findViewById(R.id.expandableList);
    }

    /** Waits until the fetch in the background ends and a new adapter is set. */
    private static ExpandableListAdapter awaitAdapter(Activity activity, ExpandableListAdapter previous)
            throws InterruptedException {
        // Thirty seconds at most; after the deadline the current adapter is returned as it is, so
        // a stuck fetch shows up as a failed assertion rather than a hang.
        long end = System.currentTimeMillis() + 30000;
        // Adapters are compared by identity: the screen sets a new adapter object after each
        // fetch, and null stands for none yet.
        while (list(activity).getExpandableListAdapter() == previous && System.currentTimeMillis() < end) {
            // Idling runs what the background task posted to the main thread; the sleep gives the
            // fetch thread time between checks.
            Screens.idle();
            Thread.sleep(20);
        }
        return list(activity).getExpandableListAdapter();
    }

    private static List<String> links(ExpandableListAdapter adapter, int group) {
        List<String> links = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            // Children are HeadLine objects, so a group's contents are compared by link only.
            links.add(((HeadLine) adapter.getChild(group, i)).getHref());
        }
        return links;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.activityTitle)).getText().toString();
    }

    /** An empty group shows its toast when the user opens it. */
    private static void assertEmptyWithToast(Activity activity, ExpandableListAdapter adapter, int group) {
        ShadowToast.reset();
        list(activity).expandGroup(group);
        assertEquals(0, adapter.getChildrenCount(group));
        assertEquals(adapter.getGroup(group) + " için başlıklar alınamadı."
                + "Lütfen sağ en üst menüde yenile butonunu kullanarak sayfayı tekrar yükleyiniz.",
                ShadowToast.getTextOfLatestToast());
    }

    /** Caption, share, return and image tap of the first headline of a group. */
    private static void assertHeadlineActions(Activity activity, ExpandableListAdapter adapter, int group,
            String caption) {
        HeadLine headLine = (HeadLine) adapter.getChild(group, 0);
        list(activity).expandGroup(group);
        // A null convertView makes the adapter build a fresh row, whose buttons are then clicked
        // directly.
        View row = adapter.getChildView(group, 0, false, null, list(activity));
        assertEquals(caption, ((TextView) row.findViewById(R.id.mansetCaption)).getText().toString());

        row.findViewById(R.id.buttonShare).performClick();
        // The share goes through a chooser, whose EXTRA_INTENT holds the send intent with its
        // subject and text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(caption, share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text starts with the headline link and a newline, followed by the app's own line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(headLine.getHref() + "\n"));

        row.findViewById(R.id.buttonReturn).performClick();
        assertFalse(list(activity).isGroupExpanded(group));

        row.findViewById(R.id.imageView).performClick();
        AnabasliklarWebActivity web = Screens.next(activity, AnabasliklarWebActivity.class);
        assertEquals(headLine.getHref(), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void sonDakikaListsSevenSitesUnderTheirLogosAndRefetchesAMissingOne() throws Exception {
        // The page is hidden before launch, so the first fetch of that source fails and its group
        // stays empty.
        Runnable putBack = hide("www.sozcu.com.tr/index.html");
        MainActivity main = launchMain();
        shadowOf(main).clickMenuItem(R.id.menuSonDakika);
        AnabasliklarListActivity activity = Screens.next(main, AnabasliklarListActivity.class);
        assertEquals("Ana Başlıklar", title(activity));
        ExpandableListAdapter adapter = awaitAdapter(activity, null);

        assertEquals(Arrays.asList("SABAH", "HÜRRİYET", "MİLLİYET", "HABERTÜRK", "SÖZCÜ", "FOTOMAÇ", "FANATİK"),
                Arrays.asList(adapter.getGroup(0), adapter.getGroup(1), adapter.getGroup(2), adapter.getGroup(3),
                        adapter.getGroup(4), adapter.getGroup(5), adapter.getGroup(6)));
        int[] logos = {R.drawable.sabah_yatay, R.drawable.hurriyet_yatay, R.drawable.milliyet_yatay,
                R.drawable.haberturk_yatay, R.drawable.sozcu_yatay, R.drawable.fotomac_yatay, R.drawable.fanatik_yatay};
        // Each group view shows its source's logo, checked by the resource id the drawable was
        // created from.
        for (int group = 0; group < 7; group++) {
            ImageView logo = (ImageView) adapter.getGroupView(group, false, null, list(activity)).findViewById(R.id.yatayLogo);
            assertEquals(logos[group], shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList("http://m.sabah.com.tr/gundem/sabah-1", "http://m.sabah.com.tr/ekonomi/sabah-2"), links(adapter, 0));
        assertEquals(Arrays.asList("http://www.hurriyet.com.tr/gundem/hurriyet-1", "http://www.hurriyet.com.tr/spor/hurriyet-2"), links(adapter, 1));
        assertEquals(Arrays.asList("http://m.milliyet.com.tr/milliyet-1", "http://m.milliyet.com.tr/milliyet-2"), links(adapter, 2));
        assertEquals(Arrays.asList("http://m.haberturk.com/haberturk-1", "http://m.haberturk.com/haberturk-2"), links(adapter, 3));
        assertEquals(Arrays.asList("http://www.fotomac.com.tr/futbol/fotomac-1", "http://www.fotomac.com.tr/basketbol/fotomac-2"), links(adapter, 5));
        assertEquals(Arrays.asList("http://www.fanatik.com.tr/futbol/fanatik-1", "http://www.fanatik.com.tr/futbol/fanatik-2"), links(adapter, 6));
        // Group 4 is the source whose page was hidden, so it is empty and opening it shows the
        // retry toast.
        assertEmptyWithToast(activity, adapter, 4);
        assertHeadlineActions(activity, adapter, 1, "Hürriyet bir");

        putBack.run();
        // Refresh fetches again; waiting for an adapter other than the first confirms that a new
        // one was set.
        shadowOf(activity).clickMenuItem(R.id.menuRefresh);
        assertEquals(Arrays.asList("https://www.sozcu.com.tr/sozcu-1", "https://www.sozcu.com.tr/sozcu-2"),
                links(awaitAdapter(activity, adapter), 4));
        // The refresh fills a list of its own: the adapter that was on screen keeps its data.
        assertEquals(Arrays.asList(), links(adapter, 4));
    }

    @Test
    public void clubCellListsThreeSourcesOfThatClubAndRefetchesAMissingOne() throws Exception {
        Runnable putBack = hide("tr.beinsports.com/takim/fenerbahce");
        MainActivity main = launchMain();
        // Page 4 of the main pager holds the club cells, found by their tag.
        Screens.page(main, 4).findViewWithTag("fenerbahce").performClick();
        AnabasliklarTaraftarListActivity activity = Screens.next(main, AnabasliklarTaraftarListActivity.class);
        assertEquals("Fenerbahçe Haberleri", title(activity));
        ExpandableListAdapter adapter = awaitAdapter(activity, null);

        // A club list has three groups, the third being the source whose page was hidden.
        assertEquals(3, adapter.getGroupCount());
        assertEquals(Arrays.asList("http://www.fotomac.com.tr/fenerbahce/fotomac-fb-1",
                "http://www.fotomac.com.tr/fenerbahce/fotomac-fb-2"), links(adapter, 0));
        assertEquals(Arrays.asList("http://www.fanatik.com.tr/fenerbahce/fanatik-fb-1",
                "http://www.fanatik.com.tr/fenerbahce/fanatik-fb-2"), links(adapter, 1));
        assertEmptyWithToast(activity, adapter, 2);
        assertHeadlineActions(activity, adapter, 1, "Fanatik FB bir");

        putBack.run();
        shadowOf(activity).clickMenuItem(R.id.menuRefresh);
        assertEquals(Arrays.asList("http://tr.beinsports.com/haber/bein-fb-1", "http://tr.beinsports.com/haber/bein-fb-2"),
                links(awaitAdapter(activity, adapter), 2));
        assertEquals(Arrays.asList(), links(adapter, 2));
    }
}
