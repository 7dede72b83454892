/*
 * Database row marking a game or mission as played, with its id, type and status. The two static
 * markPlayed methods look up the gameID and insert a row with status 1 only when none exists, so
 * calling them again for the same id adds nothing. Both are synchronized on the class, so their
 * lookup-then-insert steps do not interleave with each other. Any exception is logged and not
 * rethrown.
 */
package tw.com.jalnetix.shop.model;

import grandroid.database.FaceData;
import grandroid.database.GenericHelper;
import grandroid.database.Identifiable;

import java.util.List;

import tw.com.jalnetix.shop.util.Logger;

public class PlayedGame implements Identifiable {

    protected Integer _id;

    @Override
    public Integer get_id() {
        return _id;
    }

    @Override
    public void set_id(Integer _id) {
        this._id = _id;
    }

    protected String gameID;

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    protected Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    protected Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Each mission is stored under "mission_" plus its mission id with type 1. The try wraps the
     * whole loop, so an exception on one mission skips every mission after it.
     */
    public static synchronized void markPlayed(FaceData fd, List<Mission> list) {
        try {
            GenericHelper<PlayedGame> helper = new GenericHelper<PlayedGame>(fd, PlayedGame.class);
            for (Mission mis : list) {
                PlayedGame game = helper.selectSingle("where gameID='mission_" + mis.getMission_id() + "'");
                if (game == null) {
                    PlayedGame game1 = new PlayedGame();
                    game1.setGameID("mission_" + mis.getMission_id());
                    game1.setStatus(1);
                    game1.setType(1);
                    helper.insert(game1);
                }
            }
        } catch (Exception e) {
            Logger.loge(e);
        }
    }

	public static synchronized void markPlayed(FaceData fd, String gameID, boolean isGame) {
        try {
            GenericHelper<PlayedGame> helper = new GenericHelper<PlayedGame>(fd, PlayedGame.class);
            // quotes are doubled so the id stays inside the SQL literal
            String escapedID = String.valueOf(gameID).replace("'", "''");
            PlayedGame game = helper.selectSingle("where gameID='" + escapedID + "'");
            if (game == null) {
                PlayedGame game1 = new PlayedGame();
                game1.setGameID(gameID);
                game1.setStatus(1);
                // Games get type 0 and anything else gets type 1, the same type the mission list
                // version uses.
                game1.setType(isGame ? 0 : 1);
                helper.insert(game1);
            }
        } catch (Exception e) {
            Logger.loge(e);
        }
    }
}
