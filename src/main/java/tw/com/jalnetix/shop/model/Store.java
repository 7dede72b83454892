/*
 * Holds one store as a local database row. Text fields read back as "" when unset, coordinates
 * read back as 0, and info is the only field with a setter.
 */
package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

/**
 * A store from StoreListJson. info keeps the store's whole JSON as text, for the map marker.
 * String getters return "" for null.
 */
public class Store implements Identifiable {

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
        return Name == null ? "" : Name;
    }

    protected String Address;

    public String getAddress() {
        return Address == null ? "" : Address;
    }

    protected String Tel;

    public String getTel() {
        return Tel == null ? "" : Tel;
    }

    protected String Times;

    public String getTimes() {
        return Times == null ? "" : Times;
    }

    /**
     * A missing coordinate stays null here, and getLat and getLng turn it into 0. A store without
     * coordinates therefore reads as 0,0.
     */
    protected Double Lat;

    public double getLat() {
        return Lat == null ? 0 : Lat;
    }

    protected Double Lng;

    public double getLng() {
        return Lng == null ? 0 : Lng;
    }

    protected String info;

    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Store() {
    }
}
