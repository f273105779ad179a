/*
 * Extracts headline slides from the alt-manset container, building one HeadLine per anchor from
 * its title, a host-prefixed link and a protocol-completed image URL.
 */
package com.lanlevan.gazeteler.parser;

import com.lanlevan.gazeteler.HeadLine;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FanatikAyristirici implements Ayristirici {

    public FanatikAyristirici() {

    }


    public List<HeadLine> getListHeadline(Document document) {
        Element elementImg;
        String imgUrl;
        HeadLine manset;
        String href;
        String title;
        Elements elementsA;
        List<HeadLine> listManset = new ArrayList<HeadLine>();

        try {
            Elements elements = document.select("div#alt-manset");
            elements = elements.select("div[class=swiper-slide]");

            for (Element element : elements) {
                elementsA = element.select("a");
                for (Element e : elementsA) {
                    // The host is prepended without checking the href, so the href is expected to
                    // be a site-relative path such as /x.
                    href = "http://www.fanatik.com.tr" + e.attr("href");
                    title = e.attr("title");
                    elementImg = e.select("img").first();
                    // data-src is expected to be protocol-relative (//host/path), so only http: is
                    // prepended. An anchor with no img throws here and ends the whole loop.
                    imgUrl = "http:" + elementImg.attr("data-src");

                    manset = new HeadLine(title, href, imgUrl);

                    // Entries already in the list, by HeadLine.equals, are skipped, so a repeated
                    // slide appears once.
                    if (listManset.indexOf(manset) != -1) continue;

                    listManset.add(manset);
                }
            }
        } catch (Exception e) {
        }

        // Any exception stops parsing. The list then holds only the headlines read before the
        // failure, or is empty.
        return listManset;
    }

}
