/*
 * Room database whose only DAO is HistoryDao, exposed through an abstract getter.
 */
package fr.selrerex.cgandroid.history;

import androidx.room.RoomDatabase;

import db.HistoryDao;

public abstract class HistoryDatabase extends RoomDatabase {
    public abstract HistoryDao getHistoryDao();
}
