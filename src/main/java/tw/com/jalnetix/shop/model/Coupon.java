/*
 * Holds one coupon as a local database row, with the Identifiable _id as its row key. Server
 * fields are kept as strings and read back as "" when unset. Only status, exchanged_time and type
 * can be set after loading, so a stored coupon can be changed locally without being fetched again.
 */
package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

/**
 * A coupon from coupon.get. type is set locally: 0 for the public list, 1 for the personal one.
 * String getters return "" for null.
 */
public class Coupon implements Identifiable {

    /**
     * This is the key of the local row and is kept apart from coupon_id.
     */
    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String coupon_id;

    public String getCoupon_id() {
        return coupon_id == null ? "" : coupon_id;
    }

    protected String serial_num;

    public String getSerial_num() {
        return serial_num == null ? "" : serial_num;
    }

    protected String active_serial_num;

    public String getActive_serial_num() {
        return active_serial_num == null ? "" : active_serial_num;
    }

    protected String title;

    public String getTitle() {
        return title == null ? "" : title;
    }

    protected String img;

    public String getImg() {
        return img == null ? "" : img;
    }

    protected String notice;

    public String getNotice() {
        return notice == null ? "" : notice;
    }

    /**
     * ready, lock, exchanged or expired.
     */
    protected String status;

    public String getStatus() {
        return status == null ? "" : status;
    }

    /**
     * Stores the value as given and does not check that it is one of the four statuses listed
     * above.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * game, member, or anything else for no label.
     */
    protected String property;

    public String getProperty() {
        return property == null ? "" : property;
    }

    /**
     * The start time and the end time are kept as plain strings; nothing here parses or compares
     * them.
     */
    protected String use_start_time;

    public String getUse_start_time() {
        return use_start_time == null ? "" : use_start_time;
    }

    protected String use_end_time;

    public String getUse_end_time() {
        return use_end_time == null ? "" : use_end_time;
    }

    protected String exchanged_time;

    public String getExchanged_time() {
        return exchanged_time == null ? "" : exchanged_time;
    }

    public void setExchanged_time(String exchanged_time) {
        this.exchanged_time = exchanged_time;
    }

    /**
     * This is an Integer so that an unset column stays null; getType reads that null as 0.
     */
    protected Integer type;

    /**
     * A missing type reads as 0, the public list.
     */
    public int getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Coupon() {
    }
}
