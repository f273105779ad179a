/*
 * Collects headlines from the list items of the top-headline block of a parsed page; the link
 * comes from each item's first anchor, while both title and image come from its first img, using
 * the alt text as the title.
 */
package com.lanlevan.gazeteler.parser.taraftar;

import com.lanlevan.gazeteler.HeadLine;
import com.lanlevan.gazeteler.parser.Ayristirici;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FotomacTaraftarAyristirici implements Ayristirici {
    
    private static final String BASE_URL = "http://www.fotomac.com.tr";

    @Override
    public List<HeadLine> getListHeadline(final Document document) {
        List<HeadLine> listManset = new ArrayList<>();
        try {
            // Each select runs over all elements matched by the previous one, so items from
            // several matching containers are gathered into one list.
            final Elements elementsTopHeadLine = document.select("div[class=topHeadLine inner]")
                    .select("ul[class=items]")
                    .select("li");
            for (Element element : elementsTopHeadLine) {
                final Element elementUrl = element.select("a").first();
                final Element elementImg = element.select("img").first();
                String href = elementUrl.attr("href");
                if (!href.startsWith("http://") && !href.startsWith("https://")) {
                    href = BASE_URL + href;
                }
                // Prefers the original attribute and falls back to src when it is blank; jsoup
                // gives an empty string for a missing attribute, which takes the fallback.
                String imgUrl = elementImg.attr("original");
                if (imgUrl == null || imgUrl.trim().equals("")) {
                    imgUrl = elementImg.attr("src");
                }
                final String title = elementImg.attr("alt");
                final HeadLine manset = new HeadLine(title, href, imgUrl);
                if (listManset.indexOf(manset) == -1) {
                    listManset.add(manset);
                }
            }
            return listManset;
        } catch (final Exception ex) {
        }
        return listManset;
    }

}
