/*
 * Parses the big headline slider into HeadLine entries. Each slide is read inside its own try, so
 * a malformed slide is skipped without stopping the rest. The private getMobileUrl rewrites
 * article, gallery and video links into mobile URL patterns by matching the link prefix.
 */
package com.lanlevan.gazeteler.parser;

import com.lanlevan.gazeteler.HeadLine;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HurriyetAyristirici implements Ayristirici {

    public HurriyetAyristirici() {

    }


    /**
     * Matches href against each known prefix in turn and fills a mobile URL template from its path
     * segments. An unmatched prefix returns href unchanged, and so does any exception, such as too
     * few segments.
     */
    private String getMobileUrl(String href) {

        String fotogaleri = "http://fotogaleri.hurriyet.com.tr/galeridetay/";
        String kelebekgaleri = "http://kelebekgaleri.hurriyet.com.tr/galeridetay/";
        String fotoanaliz = "http://fotoanaliz.hurriyet.com.tr/galeridetay/";
        String webTv = "http://webtv.hurriyet.com.tr/";

        try {
            if (href.startsWith("http://www.hurriyet.com.tr")) {
                // The id is the text between the last slash and the last dot:
                // .../gundem/baslik-40123.html gives baslik-40123. A path with no dot after its
                // last slash makes endIndex fall before startIndex. substring then throws, and the
                // original href is returned.
                int startIndex = href.lastIndexOf("/") + 1;
                int endIndex = href.lastIndexOf(".");
                href = "http://m.hurriyet.com.tr/Haber?id=" + href.substring(startIndex, endIndex);
            } else if (href.startsWith(fotoanaliz)) {
                String mobileUrl = "http://m.hurriyet.com.tr/Galeri#!p=1&cid={cid}&rid={rid}";
                // After the prefix is stripped, the first two path segments fill cid and rid:
                // 123/456/x gives cid=123 and rid=456.
                String[] s = href.replace(fotoanaliz, "").split("/");
                href = mobileUrl.replace("{cid}", s[0])
                        .replace("{rid}", s[1]);

            } else if (href.startsWith(fotogaleri)) {
                String mobileUrl = "http://m.hurriyet.com.tr/Galeri#!p=1&cid={cid}&rid={rid}";
                String[] s = href.replace(fotogaleri, "").split("/");
                href = mobileUrl.replace("{cid}", s[0])
                        .replace("{rid}", s[1]);
            } else if (href.startsWith(kelebekgaleri)) {
                String mobileUrl = "http://m.hurriyet.com.tr/Galeri#!p=1&cid={cid}&rid={rid}";
                String[] s = href.replace(kelebekgaleri, "").split("/");
                href = mobileUrl.replace("{cid}", s[0])
                        .replace("{rid}", s[1]);
            } else if (href.startsWith(webTv)) {
                String mobileUrl = "http://m.hurriyet.com.tr/WebTV#!c={c}&v={v}&h={h}";
                // The video pattern needs three segments, for c, v and h. With fewer, s[2] throws,
                // and the href is returned as given.
                String[] s = href.replace(webTv, "").split("/");
                href = mobileUrl.replace("{c}", s[0])
                        .replace("{v}", s[1])
                        .replace("{h}", s[2]);
            }
        } catch (Exception e) {
        }

        return href;
    }

    public List<HeadLine> getListHeadline(Document document) {
        Element elementA;
        Element elementImg;
        String imgUrl;
        String href;
        String title;
        List<HeadLine> listManset = new ArrayList<HeadLine>();

        try {
            Elements divs = document.select("div[class=main-content-slider dfp-bigheadline-slider]");
            divs = divs.select("div[class=swiper-slide read-list-wrapper]");

            for (Element element : divs) {
                try {
                    elementA = element.select("a").first();
                    elementImg = element.select("img[src]").first();

                    // The host and a slash are prepended to every href without a relative check.
                    href = "http://www.hurriyet.com.tr/" + elementA.attr("href");
                    // When no img has src, the image with data-src is used. If that is also absent
                    // the inner catch drops this slide.
                    if (elementImg == null) {
                        imgUrl = element.select("img[data-src]").first().attr("data-src");
                    } else {
                        imgUrl = elementImg.attr("src");
                    }
                    title = elementA.attr("title");
                    listManset.add(new HeadLine(title, href, imgUrl));
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
            // Reached only when the outer selection fails. The list is then empty or partial.
            System.out.println(e);
        }

        return listManset;
    }
}
