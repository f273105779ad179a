/*
 * Builds a list of HeadLine objects from the news boxes inside the first team-news tab of a parsed
 * page, taking each box's first link, title div and image; relative links get BASE_URL and repeats
 * are kept once, in page order.
 */
package com.lanlevan.gazeteler.parser.taraftar;

import com.lanlevan.gazeteler.HeadLine;
import com.lanlevan.gazeteler.parser.Ayristirici;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AMKTaraftarAyristirici implements Ayristirici {
    
    private static final String BASE_URL = "http://skor.sozcu.com.tr";

    @Override
    public List<HeadLine> getListHeadline(final Document document) {
        List<HeadLine> listManset = new ArrayList<>();
        try {
            // Without a team-news tab, first() returns null and the resulting exception ends
            // parsing with an empty list.
            final Elements divs = document.select("div#tab-team-news").first().select("div[class=default-news-box]");
            for (Element element : divs) {
                final Element elementContent = element.select("a").first();
                final String title = elementContent.select("div[class=news-box-title]").first().text();
                String href = elementContent.attr("href");
                if (!href.startsWith("http://") && !href.startsWith("https://")) {
                    href = BASE_URL + href;
                }
                final String imgUrl = elementContent.select("img").first().attr("src");
                final HeadLine manset = new HeadLine(title, href, imgUrl);
                if (listManset.indexOf(manset) == -1) {
                    listManset.add(manset);
                }
            }
            return listManset;
        } catch (final Exception e) {
        }
        return listManset;
    }

}
