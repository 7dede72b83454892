/*
 * Favorite-product row holding the id, category, name, image, shopping URL and favorite flag of a
 * product, without its price or sale data. It can be built empty, copied from a Product, or built
 * from the four basic strings.
 */
package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

public class ProductLove implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String ID;

    public String getID() {
        return ID != null ? ID : "";
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    protected String CID;

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    protected String Name;

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    protected String Imgs;

    public String getImgs() {
        return Imgs == null ? "" : Imgs;
    }

    public void setImgs(String Imgs) {
        this.Imgs = Imgs;
    }

    protected String ShopingUrl;

    public String getShopingUrl() {
        return ShopingUrl == null ? "" : ShopingUrl;
    }

    public void setShopingUrl(String ShopingUrl) {
        this.ShopingUrl = ShopingUrl;
    }

    protected Integer favorite;

    public Integer getFavorite() {
        return favorite;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public ProductLove() {
    }

    /**
     * Reads through Product's getters, so a null id, name, image or URL becomes "", while CID is
     * copied as it is and favorite stays null.
     */
    public ProductLove(Product p) {
        this();
        CID = p.getCID();
        ID = p.getID();
        Imgs = p.getImgs();
        Name = p.getName();
        ShopingUrl = p.getShopingUrl();
    }

    /**
     * Stores the values as given, nulls included; CID and favorite stay null.
     */
    public ProductLove(String ID, String Name, String Imgs, String ShopingUrl) {
        this.ID = ID;
        this.Name = Name;
        this.Imgs = Imgs;
        this.ShopingUrl = ShopingUrl;
    }

}
