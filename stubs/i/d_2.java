// Stub: androidx.room.SharedSQLiteStatement under its shrunk name i.d_2. It hands the shrunk members
// (c = acquire, p = release) on to the real class; the statement travels as h1.h_2.
package i;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import h1.h_2;

public abstract class d_2 extends SharedSQLiteStatement {

    public d_2(RoomDatabase database) {
        super(database);
    }

    /** acquire() */
    public final h_2 c() {
        return new h_2(acquire());
    }

    /** release(statement) */
    public final void p(h_2 statement) {
        release(statement.statement);
    }
}
