package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

/**
 * A flyer kept for offline reading: its id and the path of its downloaded PDF.
 */
public class DM implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String dm_id;

    protected String filePath;

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public DM() {
    }
}
