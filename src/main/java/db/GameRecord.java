package db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import gametypes.GameType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One saved game of the history database (table "games"). The date is the game's start date in
 * seconds since the epoch and is the key: saving the same game again replaces its row.
 */
@Entity(tableName = "games")
public class GameRecord {

    @PrimaryKey
    @ColumnInfo(name = "date")
    public long date;

    @ColumnInfo(name = "type")
    public GameType type;

    // The whole saved game, as JSON.
    @ColumnInfo(name = "serial_game")
    public String serialGame;

    // The game's params (score, duration, startdate...), as a JSON object.
    @ColumnInfo(name = "serial_params")
    public String serialParams;

    // The game's options, as a JSON object.
    @ColumnInfo(name = "serial_options")
    public String serialOptions;

    /**
     * The param stored under key, or defaultValue when there are no params, the key is absent or
     * the params cannot be read.
     */
    @NonNull
    public String getValue(String key, String defaultValue) {
        if (serialParams == null) {
            return defaultValue;
        }
        try {
            return new JSONObject(serialParams).optString(key, defaultValue);
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
