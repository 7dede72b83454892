/*
 * Holds one news item as a local database row. Every server field is a string and reads back as ""
 * when unset, and no setter is shown.
 */
package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

/**
 * A store news item from news.get. String getters return "" for null.
 */
public class News implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String news_id;

    public String getNews_id() {
        return news_id == null ? "" : news_id;
    }

    protected String title;

    public String getTitle() {
        return title == null ? "" : title;
    }

    protected String subtitle;

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    protected String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * The show dates are kept as given; nothing here parses them or checks them against the
     * current day.
     */
    protected String show_start_date;

    public String getShow_start_date() {
        return show_start_date == null ? "" : show_start_date;
    }

    protected String show_end_date;

    public String getShow_end_date() {
        return show_end_date == null ? "" : show_end_date;
    }

    public News() {
    }
}
