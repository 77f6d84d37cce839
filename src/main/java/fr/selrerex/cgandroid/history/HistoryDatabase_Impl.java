package fr.selrerex.cgandroid.history;

import android.content.Context;

import d1.DatabaseConfiguration;
import d1.InvalidationTracker;
import d1.OpenHelperDelegate;

import e1.Migration;

import h1.FrameworkOpenHelper;
import h1.SupportOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m6.GameDao;

import t3.Tween;

import v1.SchemaCallback;

public final class HistoryDatabase_Impl extends HistoryDatabase {
    public volatile GameDao historyDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Invalidation is tracked for the single table "games".
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "games");
    }

    @Override
    public final SupportOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        OpenHelperDelegate delegate = new OpenHelperDelegate(databaseConfiguration, new SchemaCallback(this, 1, 1), "d11c564b288b728f0e995bdf5c54ec15", "e364267f5a4aa80d1318a05077d3927c");
        Context context = databaseConfiguration.context;
        Tween.checkNotNullValue(context, "context");
        FrameworkOpenHelper openHelper = new FrameworkOpenHelper(context, databaseConfiguration.name, delegate, false);
        return databaseConfiguration.factory.create(openHelper);
    }

    /**
     * Double-checked locking. The volatile field lets the lock-free read see a fully built DAO,
     * and the lock ensures only one DAO is ever created.
     */
    @Override
    public final GameDao getHistoryDao() {
        GameDao gameDao;
        if (this.historyDao != null) {
            return this.historyDao;
        }
        synchronized (this) {
            if (this.historyDao == null) {
                this.historyDao = new GameDao(this, 0);
            }
            gameDao = this.historyDao;
        }
        return gameDao;
    }

    @Override
    public final List getMigrations(LinkedHashMap linkedHashMap) {
        // No migrations are supplied.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // GameDao is registered with an empty list, so it requires no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(GameDao.class, Collections.emptyList());
        return hashMap;
    }
}
