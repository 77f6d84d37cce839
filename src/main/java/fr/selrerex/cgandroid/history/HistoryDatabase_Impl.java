/*
 * Implements HistoryDatabase on Room for a single table, games, keyed by an integer date.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates that table
 * and passes lifecycle events on to registered callbacks. onOpen also stores the database and
 * starts the invalidation tracker, which watches only games. getHistoryDao builds its DAO once
 * under a lock and reuses it afterwards. clearAllTables empties the table in a transaction and
 * then checkpoints and compacts the file.
 */
package fr.selrerex.cgandroid.history;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.HistoryDao;
import db.HistoryDao_Impl;

import java.util.Objects;

public final class HistoryDatabase_Impl extends HistoryDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads that read it without locking.
     */
    public volatile HistoryDao historyDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow or view tables are mapped, so invalidation is tracked only on games.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "games");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1; the two hash strings are the identity hashes RoomOpenHelper compares
        // with the stored one to detect a schema change.
        RoomOpenHelper delegate = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `games` (`date` INTEGER NOT NULL, `type` TEXT, `serial_game` TEXT, `serial_params` TEXT, `serial_options` TEXT, PRIMARY KEY(`date`))");
                // RoomOpenHelper.onCreate writes the identity hash to room_master_table itself.
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when Room must discard the schema; callbacks are notified afterwards, so
                // they see the table already gone.
                db.execSQL("DROP TABLE IF EXISTS `games`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker starts, because the tracker works on this
                // open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
                // date is primary-key position 1 and NOT NULL; the other columns have position 0,
                // meaning they are outside the key, and they accept null.
                columns.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("serial_game", new TableInfo.Column("serial_game", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("serial_params", new TableInfo.Column("serial_params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("serial_options", new TableInfo.Column("serial_options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("games", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "games");
                // Any difference in column names, types, nullability or key positions fails
                // validation, and the message embeds both table descriptions to show the mismatch.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "games(db.GameRecord).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d11c564b288b728f0e995bdf5c54ec15", "e364267f5a4aa80d1318a05077d3927c");
        Context context = databaseConfiguration.context;
        // A null context fails here with a NullPointerException naming context, before any helper
        // is built.
        Objects.requireNonNull(context, "context");
        // The delegate is installed as the SQLite open callback, so its create, open and validate
        // steps run when the file under the configured name is opened.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(delegate).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final HistoryDao getHistoryDao() {
        HistoryDao gameDao;
        // Double-checked: once a DAO exists, the first read skips the lock, and the second check
        // inside the lock stops two threads from each building one.
        if (this.historyDao != null) {
            return this.historyDao;
        }
        synchronized (this) {
            if (this.historyDao == null) {
                this.historyDao = new HistoryDao_Impl(this);
            }
            gameDao = this.historyDao;
        }
        return gameDao;
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // No auto-migrations are declared, so the spec map argument is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // HistoryDao is registered with an empty list, so it requires no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(HistoryDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries are allowed, since the delete,
        // checkpoint and VACUUM do blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `games`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends so the deletions are copied back from
            // the write-ahead log; the cursor is closed at once because only the side effect
            // matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this step is skipped while a caller
            // still holds an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
