/*
 * Reads headlines from every anchor under the slider-thumbnail-3 div of a parsed page, taking the
 * title from the slide-text div and the image from the data-src attribute; repeats are kept once,
 * in page order.
 */
package com.lanlevan.gazeteler.parser.taraftar;

import com.lanlevan.gazeteler.HeadLine;
import com.lanlevan.gazeteler.parser.Ayristirici;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FanatikTaraftarAyristirici implements Ayristirici {
    private final static String BASE_URL = "http://www.fanatik.com.tr";

    @Override
    public List<HeadLine> getListHeadline(final Document document) {
        List<HeadLine> listManset = new ArrayList<>();
        try {
            final Elements elementsCarouselInner = document.select("div#slider-thumbnail-3");
            for (Element element : elementsCarouselInner) {
                final Elements elementsA = element.select("a");
                for (Element e : elementsA) {
                    final String href = BASE_URL + e.attr("href");
                    // An anchor without the title div or an img makes first() return null; the
                    // exception stops both loops and the headlines gathered so far are returned.
                    final Element elementTitle = e.select("div[class=swiper-slide__text]").first();
                    final String title = elementTitle.text();
                    final Element elementImg = e.select("img").first();
                    final String imgUrl = "https:" + elementImg.attr("data-src");
                    final HeadLine manset = new HeadLine(title, href, imgUrl);
                    if (listManset.indexOf(manset) == -1) {
                        listManset.add(manset);
                    }
                }
            }
            return listManset;
        } catch (final Exception ex) {
        }
        return listManset;
    }

}
