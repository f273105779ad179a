/*
 * Reads slides from the small headline slider. The link comes from each div's first anchor and the
 * image from an attribute of its first img, and the title is empty.
 */
package com.lanlevan.gazeteler.parser;

import com.lanlevan.gazeteler.HeadLine;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SabahAyristirici implements Ayristirici {

    public SabahAyristirici() {

    }


    public List<HeadLine> getListHeadline(Document document) {
        Element elementUrl;
        Attribute attribute;
        String imgUrl;
        String href;
        Element div;
        HeadLine manset;
        List<HeadLine> listManset = new ArrayList<HeadLine>();
        try {
            Elements divs = document.select("div[class=slider headline manset-small]");
            // jsoup's select includes a matching element itself, so the container div is first in
            // the result. The loop starts at index 1 to skip it. Nested divs are also returned and
            // visited.
            divs = divs.select("div");


            for (int i = 1; i < divs.size(); i++) {
                div = divs.get(i);
                // A per-div try means a div without an anchor or image is skipped while later divs
                // are still read.
                try {
                    elementUrl = div.select("a").first();

                    href = elementUrl.attr("href");
                    if (!href.startsWith("http://") && !href.startsWith("https://")) {
                        href = "http://m.sabah.com.tr" + elementUrl.attr("href");
                    }

                    // The image URL is the value of the img's first attribute in source order,
                    // whatever its name. An img with no attributes throws, and that div is
                    // skipped.
                    attribute = div.select("img").first().attributes().asList().get(0);

                    imgUrl = attribute.getValue();

                    // A value ending in gif is replaced by the data-lazy attribute of the img
                    // found inside the anchor.
                    if (imgUrl != null && imgUrl.endsWith("gif")) {
                        imgUrl = elementUrl.select("img").first().attr("data-lazy");
                    }

                    manset = new HeadLine("", href, imgUrl);

                    // No duplicate check is made, so the same slide reached through nested divs
                    // can be added more than once.
                    listManset.add(manset);

                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        return listManset;
    }

}
