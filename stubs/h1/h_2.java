// Stub: androidx.sqlite.db.SupportSQLiteStatement under its shrunk name h1.h_2. It holds the real statement
// (acquired through i.d_2 / d2.b_2) and hands the shrunk members on to it.
package h1;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class h_2 {

    public final SupportSQLiteStatement statement;

    public h_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /** bindLong(index, value) */
    public void D(int index, long value) {
        statement.bindLong(index, value);
    }

    /** executeUpdateDelete() */
    public int m() {
        return statement.executeUpdateDelete();
    }

    /** executeInsert() */
    public long M() {
        return statement.executeInsert();
    }
}
