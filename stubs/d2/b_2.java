// Stub: androidx.room.EntityInsertionAdapter under its shrunk name d2.b_2. It hands the shrunk members
// (c = acquire, s = bind, p = release) on to the real class; the statement travels as h1.h_2.
package d2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import h1.h_2;

public abstract class b_2<T> extends EntityInsertionAdapter<T> {

    public b_2(RoomDatabase database) {
        super(database);
    }

    /** acquire() */
    public final h_2 c() {
        return new h_2(acquire());
    }

    /** bind(statement, entity) */
    public final void s(h_2 statement, T entity) {
        bind(statement.statement, entity);
    }

    /** release(statement) */
    public final void p(h_2 statement) {
        release(statement.statement);
    }
}
