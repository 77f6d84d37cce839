// Stub: androidx.room.RoomDatabase under the name d1.AppDatabase (the base of HistoryDatabase). It is the same
// class as d1.x_2, the real RoomDatabase with its shrunk members.
package d1;

public abstract class AppDatabase extends x_2 {
}
