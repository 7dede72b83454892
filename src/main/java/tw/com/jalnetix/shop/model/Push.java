package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

/**
 * A reminder from push.get. push_order_id and read are kept locally: the sort key and the unread
 * flag (0 unread, 1 read).
 */
public class Push implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String push_id;

    public String getPush_id() {
        return push_id == null ? "" : push_id;
    }

    protected Integer push_order_id;

    public Integer getPush_order_id() {
        return push_order_id;
    }

    public void setPush_order_id(Integer push_order_id) {
        this.push_order_id = push_order_id;
    }

    /**
     * 2 opens a page when tapped.
     */
    protected Integer type;

    public int getType() {
        return type == null ? 0 : type;
    }

    protected String alert;

    public String getAlert() {
        return alert == null ? "" : alert;
    }

    protected String date;

    public String getDate() {
        return date == null ? "" : date;
    }

    protected Integer read;

    public void setRead(Integer read) {
        this.read = read;
    }

    public Push() {
    }
}
