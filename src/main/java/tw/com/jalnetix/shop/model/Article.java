package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An article of the beauty pack. product and author hold JSON as text. setAuthor also copies the
 * author's author_id, name, type and img, which the article screen shows in its header. category,
 * is_hot and read are set locally. String getters return "" for null.
 */
public class Article implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String article_id;

    public String getArticle_id() {
        return article_id == null ? "" : article_id;
    }

    protected String title;

    public String getTitle() {
        return title == null ? "" : title;
    }

    protected String subtitle;

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    protected String date;

    public String getDate() {
        return date == null ? "" : date;
    }

    /**
     * Path of the article's page under hiiir_web_url + "article/content/".
     */
    protected String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * Average score, 0 to 5, as text.
     */
    protected String point;

    public String getPoint() {
        return point == null ? "" : point;
    }

    /**
     * Y when the member follows the author.
     */
    protected String flag_add;

    public String getFlag_add() {
        return flag_add == null ? "" : flag_add;
    }

    protected String product;

    /**
     * Empty when there are no products or the text is not a JSON array.
     */
    public JSONArray getProduct() {
        if (product != null && product.length() > 0) {
            try {
                return new JSONArray(product);
            } catch (JSONException e) {
            }
        }
        return new JSONArray();
    }

    protected String fb_share_title;

    public String getFb_share_title() {
        return fb_share_title == null ? "" : fb_share_title;
    }

    protected String fb_share_caption;

    public String getFb_share_caption() {
        return fb_share_caption == null ? "" : fb_share_caption;
    }

    protected String fb_share_description;

    public String getFb_share_description() {
        return fb_share_description == null ? "" : fb_share_description;
    }

    protected String fb_share_img;

    public String getFb_share_img() {
        return fb_share_img == null ? "" : fb_share_img;
    }

    protected String author;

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

    /**
     * Keeps the author object and takes author_id, name, type and img from it. A null author
     * leaves the article as it is.
     */
    public void setAuthor(JSONObject author) {
        if (author == null)
            return;
        this.author = author.toString();
        this.author_id = author.optString("author_id", author_id);
        this.name = author.optString("name", name);
        this.type = author.optString("type", type);
        this.img = author.optString("img", img);
    }

    protected String category;

    public String getCategory() {
        return category == null ? "" : category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Y for the "熱門" category, N otherwise.
     */
    protected String is_hot;

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    protected Integer read;

    public boolean isRead() {
        return read != null && read == 1;
    }

    public void setRead(boolean read) {
        this.read = read ? 1 : 0;
    }

    public Article() {
    }
}
