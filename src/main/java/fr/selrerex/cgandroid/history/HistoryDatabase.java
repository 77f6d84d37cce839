package fr.selrerex.cgandroid.history;

import d1.AppDatabase;

import m6.GameDao;

/**
 * Database whose only DAO is the game history DAO.
 */
public abstract class HistoryDatabase extends AppDatabase {
    public abstract GameDao getHistoryDao();
}
