/*
 * Tests the Ayristirici parsers, which turn a Jsoup document into HeadLine items. The tests feed
 * them either small inline HTML or saved pages under src/test/resources/site and compare the
 * extracted links, image addresses and titles. Relative hrefs come back prefixed with each
 * parser's own host, while absolute https links are kept as given. Several cases pin down where
 * the parsers differ: which ones drop repeated links, and whether an item without an image is
 * skipped or ends the list.
 */
package com.lanlevan.gazeteler.parser;

import static org.junit.Assert.assertEquals;

import com.lanlevan.gazeteler.HeadLine;
import com.lanlevan.gazeteler.parser.taraftar.AMKTaraftarAyristirici;
import com.lanlevan.gazeteler.parser.taraftar.FanatikTaraftarAyristirici;
import com.lanlevan.gazeteler.parser.taraftar.FotomacTaraftarAyristirici;
import com.lanlevan.gazeteler.parser.taraftar.LigTvTaraftarAyristirici;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.junit.Test;

public class ParsersTest {

    /**
     * The hrefs are kept in parser order with duplicates included, so dropped or repeated items
     * show up in the comparison.
     */
    private static List<String> links(Ayristirici parser, String html) {
        List<String> links = new ArrayList<>();
        for (HeadLine headLine : parser.getListHeadline(Jsoup.parse(html))) {
            links.add(headLine.getHref());
        }
        return links;
    }

    /** The image addresses read from a page of the stand-in site that the list screens use. */
    private static List<String> images(Ayristirici parser, String page) throws IOException {
        List<String> images = new ArrayList<>();
        // Pages are read as UTF-8 from a path relative to the working directory the tests run in.
        for (HeadLine headLine : parser.getListHeadline(Jsoup.parse(new File("src/test/resources/site/" + page), "UTF-8"))) {
            images.add(headLine.getImgUrl());
        }
        return images;
    }

    @Test
    public void imageAttributesFallBackAndProtocolRelativeOnesGetAScheme() throws IOException {
        // Each saved page yields two items. Per the test name, parsers fall back across image
        // attributes and give //-style addresses a scheme; FanatikTaraftarAyristirici is expected
        // to yield https and the others http.
        assertEquals(Arrays.asList("http://img.sabah.com.tr/1.jpg", "http://img.sabah.com.tr/2.jpg"),
                images(new SabahAyristirici(), "m.sabah.com.tr/index.html"));
        assertEquals(Arrays.asList("http://i.hurriyet.com.tr/1.jpg", "http://i.hurriyet.com.tr/2.jpg"),
                images(new HurriyetAyristirici(), "www.hurriyet.com.tr/index.html"));
        assertEquals(Arrays.asList("http://i.haberturk.com/1.jpg", "http://i.haberturk.com/2.jpg"),
                images(new HaberturkAyristirici(), "m.haberturk.com/index.html"));
        assertEquals(Arrays.asList("http://i.fotomac.com.tr/1.jpg", "http://i.fotomac.com.tr/2.jpg"),
                images(new FotomacAyristirici(), "www.fotomac.com.tr/index.html"));
        assertEquals(Arrays.asList("http://i.fotomac.com.tr/fb1.jpg", "http://i.fotomac.com.tr/fb2.jpg"),
                images(new FotomacTaraftarAyristirici(), "www.fotomac.com.tr/fenerbahce"));
        assertEquals(Arrays.asList("http://i.fanatik.com.tr/1.jpg", "http://i.fanatik.com.tr/2.jpg"),
                images(new FanatikAyristirici(), "www.fanatik.com.tr/index.html"));
        assertEquals(Arrays.asList("https://i.fanatik.com.tr/fb1.jpg", "https://i.fanatik.com.tr/fb2.jpg"),
                images(new FanatikTaraftarAyristirici(), "www.fanatik.com.tr/kulup/fenerbahce"));
        assertEquals(Arrays.asList("http://i.beinsports.com/fb1.jpg", "http://i.beinsports.com/fb2.jpg"),
                images(new LigTvTaraftarAyristirici(), "tr.beinsports.com/takim/fenerbahce"));
    }

    @Test
    public void repeatedLinksAreDroppedExceptByHaberturk() {
        assertEquals(Arrays.asList("http://m.milliyet.com.tr/a"), links(new MilliyetAyristirici(),
                "<div class=manset><div class=news><div class=item><a href=/a><img src=1></a></div>"
                        + "<div class=item><a href=/a><img src=2></a></div></div></div>"));
        assertEquals(Arrays.asList("http://www.fanatik.com.tr/a"), links(new FanatikAyristirici(),
                "<div id=alt-manset><div class=swiper-slide><a href=/a title=x><img data-src=1></a>"
                        + "<a href=/a title=y><img data-src=2></a></div></div>"));
        // One href is relative and the other absolute, yet only one is kept, so the duplicate
        // check runs after the host is added.
        assertEquals(Arrays.asList("http://tr.beinsports.com/a"), links(new LigTvTaraftarAyristirici(),
                "<div class=thumbs><a href=/a title=x></a><a href=http://tr.beinsports.com/a title=y></a></div>"));
        // Haberturk keeps both copies of /a, unlike the three parsers above.
        assertEquals(Arrays.asList("http://m.haberturk.com/a", "http://m.haberturk.com/a"), links(new HaberturkAyristirici(),
                "<section class='main-slider type2'><div class='swiper-container slider'>"
                        + "<div class=swiper-slide><a href=/a><img src=1></a></div>"
                        + "<div class=swiper-slide><a href=/a><img src=1></a></div></div></section>"));
    }

    @Test
    public void anAbsoluteHttpsLinkGetsNoHost() {
        // An https link must pass through unchanged instead of being prefixed with the parser's
        // host.
        String link = "https://host/a";
        assertEquals(Arrays.asList(link), links(new MilliyetAyristirici(),
                "<div class=manset><div class=news><div class=item><a href=" + link + "><img src=1></a></div></div></div>"));
        assertEquals(Arrays.asList(link), links(new SabahAyristirici(),
                "<div class='slider headline manset-small'><div><a href=" + link + "><img src=1></a></div></div>"));
        // Fotomac reads both the topHeadLine and headLine blocks, in that order.
        assertEquals(Arrays.asList(link, "https://host/b"), links(new FotomacAyristirici(),
                "<div class=topHeadLine><ul class=items><li><a href=" + link + "><img src=1></a></li></ul></div>"
                        + "<div class=headLine><ul class=items><li><a href=https://host/b><img src=2></a></li></ul></div>"));
        assertEquals(Arrays.asList(link), links(new HaberturkAyristirici(), "<section class='main-slider type2'>"
                + "<div class='swiper-container slider'><div class=swiper-slide><a href=" + link + "><img src=1></a></div></div></section>"));
        assertEquals(Arrays.asList(link), links(new FotomacTaraftarAyristirici(),
                "<div class='topHeadLine inner'><ul class=items><li><a href=" + link + "><img src=1></a></li></ul></div>"));
        assertEquals(Arrays.asList(link), links(new LigTvTaraftarAyristirici(), "<div class=thumbs><a href=" + link + "></a></div>"));
        assertEquals(Arrays.asList(link), links(new AMKTaraftarAyristirici(), "<div id=tab-team-news><div class=default-news-box>"
                + "<a href=" + link + "><div class=news-box-title>Bir</div><img src=1></a></div></div>"));
    }

    @Test
    public void aBrokenItemIsSkippedBySabahAndHurriyetButEndsTheOthers() {
        // The first Sabah item has no img and is skipped, while the second one is kept.
        assertEquals(Arrays.asList("http://m.sabah.com.tr/b"), links(new SabahAyristirici(),
                "<div class='slider headline manset-small'><div><a href=/a></a></div>"
                        + "<div><a href=/b><img src=2></a></div></div>"));
        assertEquals(Arrays.asList("http://www.hurriyet.com.tr/b"), links(new HurriyetAyristirici(),
                "<div class='main-content-slider dfp-bigheadline-slider'>"
                        + "<div class='swiper-slide read-list-wrapper'><a href=a></a></div>"
                        + "<div class='swiper-slide read-list-wrapper'><a href=b></a><img src=2></div></div>"));
        // Milliyet stops at the imageless /b item, so /c after it is lost and only /a is returned.
        assertEquals(Arrays.asList("http://m.milliyet.com.tr/a"), links(new MilliyetAyristirici(),
                "<div class=manset><div class=news><div class=item><a href=/a><img src=1></a></div>"
                        + "<div class=item><a href=/b></a></div><div class=item><a href=/c><img src=3></a></div></div></div>"));
    }

    @Test
    public void amkReadsTheTeamNewsTab() {
        // Of five boxes, /a resolves to skor.sozcu.com.tr with its title trimmed, its absolute
        // repeat is dropped, /b is kept, and /c has no title and ends the list, so /d is never
        // read.
        List<HeadLine> headLines = new AMKTaraftarAyristirici().getListHeadline(Jsoup.parse(
                "<div id=tab-team-news>"
                        + "<div class=default-news-box><a href=/a><div class=news-box-title> Bir </div><img src=1></a></div>"
                        + "<div class=default-news-box><a href=http://skor.sozcu.com.tr/a><div class=news-box-title>Tekrar</div><img src=1></a></div>"
                        + "<div class=default-news-box><a href=/b><div class=news-box-title>İki</div><img src=2></a></div>"
                        + "<div class=default-news-box><a href=/c><img src=3></a></div>"
                        + "<div class=default-news-box><a href=/d><div class=news-box-title>Dört</div><img src=4></a></div></div>"));
        assertEquals(2, headLines.size());
        assertEquals("http://skor.sozcu.com.tr/a", headLines.get(0).getHref());
        assertEquals("Bir", headLines.get(0).getTitle());
        // The image src is kept as written: "2" gets no host, unlike the hrefs.
        assertEquals("2", headLines.get(1).getImgUrl());
        // Without the tab-team-news container the parser returns an empty list rather than
        // failing.
        assertEquals(Arrays.asList(), links(new AMKTaraftarAyristirici(), "<p>no tab</p>"));
    }
}
