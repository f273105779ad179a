/*
 * Builds headlines from every anchor inside thumbs divs of a parsed page, reading link, title and
 * image URL straight from the anchor's href, title and data-image attributes; repeats are kept
 * once, in page order.
 */
package com.lanlevan.gazeteler.parser.taraftar;

import com.lanlevan.gazeteler.HeadLine;
import com.lanlevan.gazeteler.parser.Ayristirici;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LigTvTaraftarAyristirici implements Ayristirici {
    
    private static final String BASE_URL = "http://tr.beinsports.com";
    
    @Override
    public List<HeadLine> getListHeadline(final Document document) {
        List<HeadLine> listManset = new ArrayList<>();
        try {
            final Elements elements = document
                    .select("div[class=thumbs]")
                    .select("a");
            for (Element element : elements) {
                final String href = element.attr("href");
                final String title = element.attr("title");
                String hrefFull;
                if (!href.startsWith("http://") && !href.startsWith("https://")) {
                    hrefFull = BASE_URL + href;
                } else {
                    hrefFull = href;
                }
                // The image URL is used as it stands, without joining it to BASE_URL.
                final String imgUrl = element.attr("data-image");
                final HeadLine manset = new HeadLine(title, hrefFull, imgUrl);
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
