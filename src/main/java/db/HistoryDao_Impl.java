/*
 * Builds the history DAO's two SQLite statements and passes them to the HistoryDao constructor.
 * The first writes one GameRecord into the games table; INSERT OR REPLACE overwrites any row with
 * the same date key. The second deletes every game whose date is below one bound value.
 */
package db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import d2.b_2;

import androidx.room.SharedSQLiteStatement;

/**
 * The DAO implementation, written as Room's annotation processor generates it: the insertion
 * adapter (conflict strategy REPLACE, since the game screen saves the same game on every pause)
 * and the shared delete statement.
 */
public final class HistoryDao_Impl extends HistoryDao {

    public HistoryDao_Impl(final RoomDatabase database) {
        super(database, new b_2<GameRecord>(database) {
            @Override
            protected String createQuery() {
                // The column order sets the bind indexes used below: 1 date, 2 type, 3
                // serial_game, 4 serial_params, 5 serial_options.
                return "INSERT OR REPLACE INTO `games` (`date`,`type`,`serial_game`,`serial_params`,`serial_options`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GameRecord entity) {
                statement.bindLong(1, entity.date);
                // The type is stored as its enum constant's name, so a record without a type binds
                // NULL.
                String type = typeToString(entity.type);
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type);
                }
                // Each string column binds SQL NULL when its field is null.
                if (entity.serialGame == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.serialGame);
                }
                if (entity.serialParams == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.serialParams);
                }
                if (entity.serialOptions == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.serialOptions);
                }
            }
        }, new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // The one placeholder takes the cutoff date in seconds. A row whose date equals
                // the cutoff is kept.
                return "DELETE FROM games WHERE date < ?";
            }
        });
    }
}
