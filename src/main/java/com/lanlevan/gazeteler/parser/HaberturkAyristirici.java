/*
 * Reads slides from the main slider section and builds one HeadLine per slide with link, image and
 * title. Unlike the parsers that check indexOf, it keeps duplicate entries. It also prints a
 * caught exception instead of dropping it silently.
 */
package com.lanlevan.gazeteler.parser;

import com.lanlevan.gazeteler.HeadLine;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HaberturkAyristirici implements Ayristirici {

    public HaberturkAyristirici() {

    }

    public List<HeadLine> getListHeadline(Document document) {
        Element elementUrl;
        Elements elementsImg;
        String imgUrl;
        String title;
        Elements div;
        String href;
        List<HeadLine> listManset = new ArrayList<HeadLine>();

        try {
            div = document.select("section[class=main-slider type2]");
            div = div.select("div[class=swiper-container slider]");
            div = div.select("div[class=swiper-slide]");

            for (Element element : div) {
                elementUrl = element.select("a").first();
                href = elementUrl.attr("href");

                // Relative links get the mobile host prepended; absolute http or https links stay
                // as they are.
                if (!href.startsWith("http://") && !href.startsWith("https://")) {
                    href = "http://m.haberturk.com" + href;
                }

                // img[src] is tried first. A slide whose image only has data-src falls back to the
                // second selector, which throws if neither attribute exists.
                elementsImg = element.select("img[src]");

                if (elementsImg != null && elementsImg.size() > 0) {
                    imgUrl = elementsImg.first().attr("src");
                } else {
                    imgUrl = element.select("img[data-src]").first().attr("data-src");
                }

                title = elementUrl.attr("title");
                // StringUtil.isBlank also treats a whitespace-only title as blank, so such titles
                // become empty strings.
                if (StringUtil.isBlank(title)) title = "";

                listManset.add(new HeadLine(title, href, imgUrl));
            }

        } catch (Exception e) {
            // On failure the slides parsed so far are still returned.
            System.out.println(e);
        }

        return listManset;
    }

}
