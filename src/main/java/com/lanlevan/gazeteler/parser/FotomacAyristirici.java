/*
 * Collects headlines from two page sections, topHeadLine then headLine, reading li items under
 * ul.items with the same per-item logic. Both loops add into one list, so the top section comes
 * first and an item found in both appears once. The class selectors match exact attribute values,
 * so a container with any extra class yields nothing for that section.
 */
package com.lanlevan.gazeteler.parser;

import com.lanlevan.gazeteler.HeadLine;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FotomacAyristirici implements Ayristirici {

    public FotomacAyristirici() {

    }


    public List<HeadLine> getListHeadline(Document document) {
        Element elementImg;
        Element elementUrl;
        String imgUrl;
        String href;
        String title;
        HeadLine manset;
        List<HeadLine> listManset = new ArrayList<HeadLine>();
        try {
            Elements elements = document.select("div[class=topHeadLine]");
            elements = elements.select("ul[class=items]");
            elements = elements.select("li");
            for (Element element : elements) {
                elementUrl = element.select("a").first();
                elementImg = element.select("img").first();
                href = elementUrl.attr("href");
                if (!href.startsWith("http://") && !href.startsWith("https://"))
                    href = "http://www.fotomac.com.tr" + href;
                // The original attribute is preferred over src. jsoup's attr returns an empty
                // string for a missing attribute, so the blank check is what triggers the src
                // fallback.
                imgUrl = elementImg.attr("original");
                if (imgUrl == null || imgUrl.trim().equals("")) {
                    imgUrl = elementImg.attr("src");
                }
                // The title comes from the image alt text, not the anchor.
                title = elementImg.attr("alt");
                manset = new HeadLine(title, href, imgUrl);
                // An item equal to one already collected, possibly from the other section, is
                // skipped.
                if (listManset.indexOf(manset) != -1) continue;
                listManset.add(manset);
            }


            // One catch wraps both loops. An li missing its a or img therefore throws and abandons
            // the rest of both sections.
            elements = document.select("div[class=headLine]");
            elements = elements.select("ul[class=items]");
            elements = elements.select("li");
            for (Element element : elements) {
                elementUrl = element.select("a").first();
                elementImg = element.select("img").first();
                href = elementUrl.attr("href");
                if (!href.startsWith("http://") && !href.startsWith("https://"))
                    href = "http://www.fotomac.com.tr" + href;

                imgUrl = elementImg.attr("original");
                if (imgUrl == null || imgUrl.trim().equals("")) {
                    imgUrl = elementImg.attr("src");
                }

                title = elementImg.attr("alt");
                manset = new HeadLine(title, href, imgUrl);
                if (listManset.indexOf(manset) != -1) continue;
                listManset.add(manset);
            }
        } catch (Exception e) {
        }

        return listManset;
    }


}
