package tw.com.jalnetix.shop.model;

import grandroid.database.Identifiable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mission from mission.get/list. checkin, share and video hold the JSON object of the mode's
 * details as text; their getters give it back as JSONObject, or null when absent. String getters
 * return "" for null.
 */
public class Mission implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String mission_id;

    public String getMission_id() {
        return mission_id == null ? "" : mission_id;
    }

    protected String title;

    public String getTitle() {
        return title == null ? "" : title;
    }

    protected String title_img;

    public String getTitle_img() {
        return title_img == null ? "" : title_img;
    }

    protected String description;

    public String getDescription() {
        return description == null ? "" : description;
    }

    protected String reward;

    public String getReward() {
        return reward == null ? "" : reward;
    }

    protected String date;

    public String getDate() {
        return date == null ? "" : date;
    }

    /**
     * checkin, share or video.
     */
    protected String mode;

    public String getMode() {
        return mode == null ? "" : mode;
    }

    /**
     * Y once the reward was taken.
     */
    protected String flag_exchanged;

    public String getFlag_exchanged() {
        return flag_exchanged == null ? "" : flag_exchanged;
    }

    /**
     * Nonzero when the mission needs a member log-in.
     */
    protected Integer needLogin;

    public int getNeedLogin() {
        return needLogin == null ? 0 : needLogin;
    }

    protected String checkin;

    public JSONObject getCheckin() {
        return toJSON(checkin);
    }

    protected String share;

    public JSONObject getShare() {
        return toJSON(share);
    }

    protected String video;

    public JSONObject getVideo() {
        return toJSON(video);
    }

    protected static JSONObject toJSON(String text) {
        if (text == null || text.length() == 0)
            return null;
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public Mission() {
    }
}
