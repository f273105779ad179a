/*
 * Extracts headline items from the manset block as HeadLines with an empty title, an absolute link
 * and the image src.
 */
package com.lanlevan.gazeteler.parser;

import com.lanlevan.gazeteler.HeadLine;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MilliyetAyristirici implements Ayristirici {

    public MilliyetAyristirici() {

    }


    public List<HeadLine> getListHeadline(Document document) {
        Element elementUrl;
        Element elementImg;
        String imgUrl;
        String href;
        HeadLine manset;
        List<HeadLine> listManset = new ArrayList<HeadLine>();

        try {
            Elements div = document.select("div[class=manset]");
            div = div.select("div[class=news]");
            div = div.select("div[class=item]");

            for (Element element : div) {
                elementUrl = element.select("a").first();
                elementImg = element.select("img").first();

                href = elementUrl.attr("href");
                // Relative links get the mobile host prepended; absolute http or https links are
                // kept.
                if (!href.startsWith("http://") && !href.startsWith("https://")) {
                    href = "http://m.milliyet.com.tr" + href;
                }

                imgUrl = elementImg.attr("src");

                // Every entry gets an empty title, because only the link and image are read from
                // each item.
                manset = new HeadLine("", href, imgUrl);

                // An item equal to one already collected, by HeadLine.equals, is skipped.
                if (listManset.indexOf(manset) != -1)
                    continue;

                listManset.add(manset);
            }

        } catch (Exception e) {
        }

        // A missing a or img in any item throws, and that ends the loop. Only the headlines
        // gathered before it are returned.
        return listManset;
    }

}
