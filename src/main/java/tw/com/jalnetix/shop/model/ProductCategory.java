/*
 * Product category row with a display name, an integer category id and a click flag that stays
 * null until it is set.
 */
package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

public class ProductCategory implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String Name;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    protected Integer CID;

    public Integer getCID() {
        return CID;
    }

    public void setCID(Integer CID) {
        this.CID = CID;
    }

    protected Boolean click;

    /**
     * An unset flag reads as false, so callers never get null from this method.
     */
    public Boolean isClick() {
        return click == null ? false : click;
    }

    public void setClick(Boolean click) {
        this.click = click;
    }

    public ProductCategory() {
    }

    public ProductCategory(String Name, Integer CID) {
        this();
        this.Name = Name;
        this.CID = CID;
    }
}
