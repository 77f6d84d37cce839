// Stub: androidx.room.RoomSQLiteQuery under its shrunk name d1.a0_2. RoomSQLiteQuery is final, so this class
// holds a real one and hands the shrunk members (O = acquire, D = bindLong, R = release) and the query itself on
// to it.
package d1;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class a0_2 implements SupportSQLiteQuery {

    public final RoomSQLiteQuery query;

    public a0_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** RoomSQLiteQuery.acquire(sql, argumentCount) */
    public static a0_2 O(int argumentCount, String sql) {
        return new a0_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** bindLong(index, value) */
    public void D(int index, long value) {
        query.bindLong(index, value);
    }

    /** release() */
    public void R() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
