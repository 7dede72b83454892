package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * An expert of the beauty pack. article holds the JSON array of the author's articles as text;
 * category is set locally ("關注" for the followed authors of article.get/list). String getters
 * return "" for null.
 */
public class Author implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String author_id;

    public String getAuthor_id() {
        return author_id == null ? "" : author_id;
    }

    protected String name;

    public String getName() {
        return name == null ? "" : name;
    }

    protected String type;

    public String getType() {
        return type == null ? "" : type;
    }

    protected String img;

    public String getImg() {
        return img == null ? "" : img;
    }

    protected String professional;

    public String getProfessional() {
        return professional == null ? "" : professional;
    }

    protected String intro;

    public String getIntro() {
        return intro == null ? "" : intro;
    }

    protected String youtube_img;

    public String getYoutube_img() {
        return youtube_img == null ? "" : youtube_img;
    }

    protected String youtube_url;

    public String getYoutube_url() {
        return youtube_url == null ? "" : youtube_url;
    }

    protected String article;

    /**
     * Empty when the author has no articles or the text is not a JSON array.
     */
    public JSONArray getArticle() {
        if (article != null && article.length() > 0) {
            try {
                return new JSONArray(article);
            } catch (JSONException e) {
            }
        }
        return new JSONArray();
    }

    protected String category;

    public String getCategory() {
        return category == null ? "" : category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Author() {
    }
}
