/*
 * Both overloads run a jsoup GET on the URL and return the parsed page, the second also sending
 * the given user agent; network errors and timeouts reach the caller as IOException.
 */
package com.lanlevan.gazeteler;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Fetches pages with jsoup, waiting at most Constants.TIME_OUT milliseconds.
 */
public class UtilJSoup {

    public static Document get(String url) throws IOException {
        return Jsoup.connect(url).timeout(Constants.TIME_OUT).get();
    }

    public static Document get(String url, String userAgent) throws IOException {
        return Jsoup.connect(url).userAgent(userAgent).timeout(Constants.TIME_OUT).get();
    }
}
