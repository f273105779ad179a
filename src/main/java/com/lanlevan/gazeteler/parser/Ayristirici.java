/*
 * Contract for turning a fetched jsoup Document into a list of headlines.
 */
package com.lanlevan.gazeteler.parser;

import com.lanlevan.gazeteler.HeadLine;

import java.util.List;

import org.jsoup.nodes.Document;

public interface Ayristirici {

    public List<HeadLine> getListHeadline(Document document);

}
