/*
 * Implements OptionsStore over a map and also reads and deletes saved games in a Room database.
 * deleteOlderGames turns a range code into a cutoff in seconds and runs the DAO's shared delete
 * statement in a transaction; findGameByDate reads at most one row into a GameRecord; getOption
 * and setOption read and write the map by option key. getSummary returns an empty string here for
 * subclasses to override.
 */
package app.history;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import db.GameRecord;
import db.HistoryDao;

import androidx.room.util.CursorUtil;

import fr.selrerex.cgandroid.history.HistoryDatabase;
import fr.selrerex.pouilleux.AppPouilleux;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import settings.GameOption;
import settings.GameSettings;
import settings.OptionsStore;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

/**
 * What store holds depends on the constructor: a HistoryDatabase, a GameSettings
 * or a HashMap. Each method casts it to the type it needs, so calling a method on the wrong kind
 * throws ClassCastException.
 */
public class GameHistoryStore implements OptionsStore {

    public Object store;

    /**
     * Opens the database named history-database; allowMainThreadQueries lets Room run its queries
     * on the main thread.
     */
    public GameHistoryStore(final Context context) {
        final RoomDatabase.Builder<HistoryDatabase> databaseBuilder = Room.databaseBuilder(context, HistoryDatabase.class, "history-database");
        databaseBuilder.allowMainThreadQueries();
        this.store = databaseBuilder.build();
    }

    public GameHistoryStore(final GameSettings store) {
        if (store != null) {
            this.store = store;
            return;
        }
        throw new RuntimeException("OptionsManager can't be null");
    }

    public GameHistoryStore() {
        // Map used by getOption and setOption.
        this.store = new HashMap();
    }

    // 1: older than one hour, 2: before today, 3: older than one week, 4: all games
    public final void deleteOlderGames(final int range) {
        if (range == 0) {
            throw null;
        }
        // Cutoffs are Unix seconds. With now at 1,000,000: range 1 gives 996,400, range 3 gives
        // 1,000,000 - 604,800 = 395,200, range 4 gives 1,000,001, one second past now, and range 2
        // gives today's local midnight. Any other nonzero range returns without touching the
        // database.
        final int rangeIndex = range - 1;
        long cutoff;
        if (rangeIndex != 0) {
            if (rangeIndex != 1) {
                if (rangeIndex != 2) {
                    if (rangeIndex != 3) {
                        return;
                    }
                    cutoff = System.currentTimeMillis() / 1000L + 1L;
                }
                else {
                    cutoff = System.currentTimeMillis() / 1000L - 604800L;
                }
            }
            else {
                // Midnight is taken in the device's default time zone.
                final Date date = new Date();
                final GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                // Milliseconds are left as they are, but the division by 1000 drops them.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                cutoff = calendar.getTimeInMillis() / 1000L;
            }
        }
        else {
            cutoff = System.currentTimeMillis() / 1000L - 3600L;
        }
        final HistoryDao historyDao = ((HistoryDatabase)this.store).getHistoryDao();
        final RoomDatabase database = historyDao.database;
        database.assertNotMainThread();
        final SharedSQLiteStatement deleteStatement = historyDao.deleteOlderStatement;
        // The statement belongs to the DAO and is shared: it is acquired, bound, run and released
        // in that order, and the finally block returns it even if the update throws.
        final SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindLong(1, cutoff);
        // Without setTransactionSuccessful, endTransaction rolls the delete back, so a failed
        // update leaves the table as it was.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            deleteStatement.release(statement);
        }
    }

    public final GameRecord findGameByDate(final long date) {
        final HistoryDao historyDao = ((HistoryDatabase)this.store).getHistoryDao();
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE date=?", 1);
        statement.bindLong(1, date);
        final RoomDatabase database = historyDao.database;
        database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        GameRecord gameRecord;
        try {
            final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int gameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial_game");
            final int paramsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial_params");
            final int optionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial_options");
            gameRecord = null;
            // Only the first row is read; with no match the method returns null. Null text columns
            // stay null in the record.
            if (cursor.moveToFirst()) {
                gameRecord = new GameRecord();
                gameRecord.date = cursor.getLong(dateIndex);
                gameRecord.type = HistoryDao.typeFromString(cursor.getString(typeIndex));
                if (cursor.isNull(gameIndex)) {
                    gameRecord.serialGame = null;
                }
                else {
                    gameRecord.serialGame = cursor.getString(gameIndex);
                }
                if (cursor.isNull(paramsIndex)) {
                    gameRecord.serialParams = null;
                }
                else {
                    gameRecord.serialParams = cursor.getString(paramsIndex);
                }
                if (cursor.isNull(optionsIndex)) {
                    gameRecord.serialOptions = null;
                }
                else {
                    gameRecord.serialOptions = cursor.getString(optionsIndex);
                }
            }
        }
        finally {
            // The cursor and the query are released whether or not reading throws.
            cursor.close();
            statement.release();
        }
        return gameRecord;
    }

    @Override
    public final Object getOption(final GameOption gameOption, Object defaultValue) {
        // A key mapped to null counts as present, so null is returned instead of defaultValue.
        if (!((Map)this.store).containsKey(gameOption.key)) {
            return defaultValue;
        }
        try {
            return ((Map)this.store).get(gameOption.key);
        }
        catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * ScoreSummaryStore overrides this with text built from the options.
     */
    public String getSummary() {
        return "";
    }

    /**
     * Replaces any earlier value stored under the same key.
     */
    @Override
    public final void setOption(final GameOption gameOption, final Object value) {
        ((Map)this.store).put(gameOption.key, value);
    }
}
