package fr.selrerex.cgandroid.history;

import d1.AppDatabase;

import db.HistoryDao;

/**
 * Database whose only DAO is the game history DAO.
 */
public abstract class HistoryDatabase extends AppDatabase {
    public abstract HistoryDao getHistoryDao();
}
