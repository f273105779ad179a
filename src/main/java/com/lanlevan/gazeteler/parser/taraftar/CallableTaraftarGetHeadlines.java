/*
 * Wraps one fetch-and-parse job as a Callable for an executor: call() passes the document that
 * UtilJSoup.get returns for url and the desktop agent to the given parser, and any exception
 * reaches the caller.
 */
package com.lanlevan.gazeteler.parser.taraftar;

import com.lanlevan.gazeteler.Constants;
import com.lanlevan.gazeteler.HeadLine;
import com.lanlevan.gazeteler.UtilJSoup;
import com.lanlevan.gazeteler.parser.Ayristirici;

import java.util.List;
import java.util.concurrent.Callable;

public class CallableTaraftarGetHeadlines implements Callable<List<HeadLine>> {

    private final String url;
    private Ayristirici parser;

    public CallableTaraftarGetHeadlines(String url, Ayristirici parser) {
        this.url = url;
        this.parser = parser;
    }

    @Override
    public List<HeadLine> call() throws Exception {
        return parser.getListHeadline(UtilJSoup.get(url,Constants.DESKTOP_AGENT));
    }
}
