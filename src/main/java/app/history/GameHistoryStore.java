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

    public GameHistoryStore(final Context context) {
        final RoomDatabase.Builder<HistoryDatabase> databaseBuilder = Room.databaseBuilder(context, HistoryDatabase.class, "history-database");
        databaseBuilder.allowMainThreadQueries();
        this.store = (HistoryDatabase)databaseBuilder.build();
    }

    /**
     * A null GameSettings is rejected.
     */
    public GameHistoryStore(final GameSettings store) {
        if (store != null) {
            this.store = store;
            return;
        }
        throw new RuntimeException("OptionsManager can't be null");
    }

    /**
     * A map store serves only getOption and setOption.
     */
    public GameHistoryStore() {
        this.store = new HashMap();
    }

    // 1: older than one hour, 2: before today, 3: older than one week, 4: all games
    public final void deleteOlderGames(final int n) {
        // 0 throws a NullPointerException through throw null; values above 4 return without
        // deleting anything.
        if (n == 0) {
            throw null;
        }
        final int n2 = n - 1;
        long n3;
        if (n2 != 0) {
            if (n2 != 1) {
                if (n2 != 2) {
                    if (n2 != 3) {
                        return;
                    }
                    // The cutoff is one second ahead of now, so games saved in the current second
                    // are included.
                    n3 = System.currentTimeMillis() / 1000L + 1L;
                }
                else {
                    // 604800 s is 7 × 24 × 3600.
                    n3 = System.currentTimeMillis() / 1000L - 604800L;
                }
            }
            else {
                // The cutoff is local midnight of today.
                final Date date = new Date();
                final GregorianCalendar gregorianCalendar = new GregorianCalendar();
                gregorianCalendar.setTime(date);
                // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. Milliseconds are left
                // as they are, but the division by 1000 drops them.
                gregorianCalendar.set(11, 0);
                gregorianCalendar.set(12, 0);
                gregorianCalendar.set(13, 0);
                n3 = gregorianCalendar.getTimeInMillis() / 1000L;
            }
        }
        else {
            // 3600 s is one hour.
            n3 = System.currentTimeMillis() / 1000L - 3600L;
        }
        final HistoryDao historyDao = ((HistoryDatabase)this.store).getHistoryDao();
        final RoomDatabase database = historyDao.database;
        database.assertNotMainThread();
        final SharedSQLiteStatement deleteStatement = historyDao.deleteOlderStatement;
        final SupportSQLiteStatement statement = deleteStatement.acquire();
        // The cutoff is bound in seconds, the same unit as the record dates.
        statement.bindLong(1, n3);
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

    /**
     * Returns the game saved at exactly this date in seconds, or null if there is none; if several
     * rows match, only the first is read.
     */
    public final GameRecord findGameByDate(final long n) {
        final HistoryDao historyDao = ((HistoryDatabase)this.store).getHistoryDao();
        historyDao.getClass();
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE date=?", 1);
        statement.bindLong(1, n);
        final RoomDatabase database = historyDao.database;
        database.assertNotMainThread();
        final Cursor query = DBUtil.query(database, statement, false, null);
        GameRecord gameRecord;
        try {
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "serial_game");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "serial_params");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "serial_options");
            gameRecord = null;
            if (query.moveToFirst()) {
                gameRecord = new GameRecord();
                gameRecord.date = query.getLong(columnIndex);
                gameRecord.type = HistoryDao.typeFromString(query.getString(columnIndex2));
                if (query.isNull(columnIndex3)) {
                    gameRecord.serialGame = null;
                }
                else {
                    gameRecord.serialGame = query.getString(columnIndex3);
                }
                if (query.isNull(columnIndex4)) {
                    gameRecord.serialParams = null;
                }
                else {
                    gameRecord.serialParams = query.getString(columnIndex4);
                }
                if (query.isNull(columnIndex5)) {
                    gameRecord.serialOptions = null;
                }
                else {
                    gameRecord.serialOptions = query.getString(columnIndex5);
                }
            }
        }
        finally {
            query.close();
            statement.release();
        }
        return gameRecord;
    }

    /**
     * Falls back to the given default when the key is absent or reading fails. A key stored with a
     * null value returns null, not the default.
     */
    @Override
    public final Object getOption(final GameOption gameOption, Object obj) {
        if (!((Map)this.store).containsKey(gameOption.key)) {
            return obj;
        }
        try {
            return ((Map)this.store).get(gameOption.key);
        }
        catch (Exception ex) {
            return obj;
        }
    }

    /**
     * The base summary is empty; ScoreSummaryStore overrides it.
     */
    public String getSummary() {
        return "";
    }

    @Override
    public final void setOption(final GameOption gameOption, final Object o) {
        ((Map)this.store).put(gameOption.key, o);
    }
}
