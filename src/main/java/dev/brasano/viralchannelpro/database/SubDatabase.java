/*
 * Declares a version-1 Room database holding one SearchHistory entity and handing out its DAO.
 */
package dev.brasano.viralchannelpro.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.SearchHistory;
import unnamed.SubDao;

@Database(entities = {SearchHistory.class}, version = 1)
public abstract class SubDatabase extends RoomDatabase {
    public abstract SubDao getSubDao();
}
