/*
 * Product record whose fields are filled by name through the database helper's Identifiable
 * contract. Most string getters return "" instead of null, so callers such as the share builder
 * can call equals or startsWith on them directly. getCID and getFavorite return the raw, possibly
 * null, values. Sale dates are kept as text and are parsed as "yyyy/MM/dd" by the share builder.
 */
package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

public class Product implements Identifiable {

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

    /**
     * Category ids "9" to "12" map to fixed tag labels; null or any other id gives "", so a
     * product with CID "10" shows the second label.
     */
    public String getTagName() {
        if (CID == null) return "";
        return
                CID.equals("9") ? "本週新品" :
                        CID.equals("10") ? "美諮師推薦" :
                                CID.equals("11") ? "藥師推薦" :
                                        CID.equals("12") ? "網購好康" : "";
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

    protected String Price;

    public String getPrice() {
        return Price == null ? "" : Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    protected String PriceSale;

    public String getPriceSale() {
        return PriceSale == null ? "" : PriceSale;
    }

    public void setPriceSale(String PriceSale) {
        this.PriceSale = PriceSale;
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

    protected String SaleEnableDate;

    public String getSaleEnableDate() {
        return SaleEnableDate == null ? "" : SaleEnableDate;
    }

    public void setSaleEnableDate(String SaleEnableDate) {
        this.SaleEnableDate = SaleEnableDate;
    }

    public String getSaleDisableDate() {
        return SaleDisableDate == null ? "" : SaleDisableDate;
    }

    public void setSaleDisableDate(String SaleDisableDate) {
        this.SaleDisableDate = SaleDisableDate;
    }

    /**
     * Declared after its accessors; field order has no effect on how the class behaves.
     */
    protected String SaleDisableDate;

    public Product() {
    }

    /**
     * Price, sale price, sale dates, CID and favorite stay null here; the string getters still
     * return "" for them, while getCID and getFavorite return null.
     */
    public Product(String ID, String Name, String Imgs, String ShopingUrl) {
        this();
        this.ID = ID;
        this.Name = Name;
        this.Imgs = Imgs;
        this.ShopingUrl = ShopingUrl;
    }

}
