package db;

import androidx.room.Dao;

import androidx.room.RoomDatabase;
import d2.b_2;

import gametypes.GameType;

import androidx.room.SharedSQLiteStatement;

/**
 * The DAO of the history database. Its queries are run by the callers with the statements kept
 * here (GameHistoryStore, HistoryListAdapter, the game screen's history save):
 * insert or replace a game, SELECT * FROM games ORDER BY date DESC, SELECT * FROM games WHERE
 * date=?, DELETE FROM games WHERE date < ?. HistoryDao_Impl builds them.
 */
@Dao
public abstract class HistoryDao {

    public final RoomDatabase database;

    // INSERT OR REPLACE of a GameRecord
    public final b_2<GameRecord> insertionAdapter;

    // deletes the games older than the bound date (seconds)
    public final SharedSQLiteStatement deleteOlderStatement;

    protected HistoryDao(RoomDatabase database, b_2<GameRecord> insertionAdapter, SharedSQLiteStatement deleteOlderStatement) {
        this.database = database;
        this.insertionAdapter = insertionAdapter;
        this.deleteOlderStatement = deleteOlderStatement;
    }

    /**
     * The stored name of a game type back to its enum constant; a null column gives null.
     */
    public static GameType typeFromString(String value) {
        if (value == null) {
            return null;
        }
        return GameType.valueOf(value);
    }

    /**
     * The name a game type is stored under; null stays null.
     */
    public static String typeToString(GameType type) {
        if (type == null) {
            return null;
        }
        return type.name();
    }
}
