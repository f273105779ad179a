package com.lanlevan.gazeteler;

/**
 * One headline of a list screen. Equality and hash use only href, so the parsers drop a second
 * headline that links to the same page.
 */
public class HeadLine {
    private String title;
    private String href;
    private String imgUrl;

    public HeadLine(String title, String href, String imgUrl) {
        this.title = title;
        this.href = href;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int hashCode() {
        return 31 + ((href == null) ? 0 : href.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HeadLine other = (HeadLine) obj;
        return href == null ? other.href == null : href.equals(other.href);
    }
}
