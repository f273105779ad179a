/*
 * Extracts manset slider slides as HeadLines with an empty title, taking the first anchor's href
 * and first image's src of each slide as they are.
 */
package com.lanlevan.gazeteler.parser;

import com.lanlevan.gazeteler.HeadLine;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SozcuAyristirici implements Ayristirici {

    public SozcuAyristirici() {

    }


    public List<HeadLine> getListHeadline(Document document) {
        Element elementUrl;
        Element elementImg;
        String imgUrl;
        String href;
        HeadLine manset;
        List<HeadLine> listManset = new ArrayList<HeadLine>();

        try {
            Elements divs = document.select("div[class=swiper-slider manset-slider]");
            divs = divs.select("div[class=swiper-wrapper clearfix]");
            // class^= matches class values that start with swiper-slide, so a slide such as
            // "swiper-slide active" is still selected. The two exact class= matches above are
            // stricter.
            divs = divs.select("div[class^=swiper-slide]");

            for (Element element : divs) {
                elementUrl = element.select("a").first();
                elementImg = element.select("img").first();

                // No host is prepended to href or src, so relative values stay relative.
                href = elementUrl.attr("href");
                imgUrl = elementImg.attr("src");

                manset = new HeadLine("", href, imgUrl);

                // An entry equal to one already in the list, by HeadLine.equals, is skipped.
                if (listManset.indexOf(manset) != -1) continue;

                listManset.add(manset);
            }

        } catch (Exception e) {
        }

        // A slide missing its a or img throws, and that ends the loop. The headlines read before
        // it are returned.
        return listManset;
    }

}
