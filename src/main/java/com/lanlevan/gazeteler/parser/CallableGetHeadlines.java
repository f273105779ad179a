/*
 * Wraps fetching one URL with UtilJSoup and parsing the result with the given Ayristirici into a
 * Callable, so the work can run as a separate task.
 */
package com.lanlevan.gazeteler.parser;

import com.lanlevan.gazeteler.Constants;
import com.lanlevan.gazeteler.HeadLine;
import com.lanlevan.gazeteler.UtilJSoup;

import java.util.List;
import java.util.concurrent.Callable;

import org.jsoup.nodes.Document;

public class CallableGetHeadlines implements Callable<List<HeadLine>> {

    private final String url;
    private Ayristirici parser;

    public CallableGetHeadlines(String url, Ayristirici parser) {
        this.url = url;
        this.parser = parser;
    }

    @Override
    public List<HeadLine> call() throws Exception {
        Document d;
        // Two hosts are fetched with Constants.DESKTOP_AGENT as the user agent. The match is exact
        // string equality, so a trailing slash or an https form of either URL takes the default
        // fetch.
        if (url.equals("http://www.fotomac.com.tr") ||
                url.equals("http://www.fanatik.com.tr")) {
            d = UtilJSoup.get(url, Constants.DESKTOP_AGENT);
        } else {
            d = UtilJSoup.get(url);
        }
        // Exceptions from the fetch or from parsing are not caught here and reach whoever runs
        // call().
        return parser.getListHeadline(d);
    }
}
