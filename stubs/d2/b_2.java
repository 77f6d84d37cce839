// Stub: androidx.room.EntityInsertionAdapter under its shrunk name d2.b_2. The game screen runs the insert
// itself (acquire, bind, executeInsert, release); bind is protected in the real class, so bindEntity hands it on.
package d2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class b_2<T> extends EntityInsertionAdapter<T> {

    public b_2(RoomDatabase database) {
        super(database);
    }

    /** bind(statement, entity) */
    public final void bindEntity(SupportSQLiteStatement statement, T entity) {
        bind(statement, entity);
    }
}
