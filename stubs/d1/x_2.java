// Stub: androidx.room.RoomDatabase under its shrunk name d1.x_2 (the type of a DAO's `database`). It hands its
// shrunk one-letter members on to the real RoomDatabase methods.
package d1;

import androidx.room.RoomDatabase;

public abstract class x_2 extends RoomDatabase {

    /** assertNotMainThread() */
    public final void b() {
        assertNotMainThread();
    }

    /** beginTransaction() */
    public final void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful() */
    public final void n() {
        setTransactionSuccessful();
    }

    /** endTransaction() */
    public final void k() {
        endTransaction();
    }
}
