package dev.brasano.viralchannelpro.database;

import androidx.room.RoomDatabase;

import unnamed.SubDao;

public abstract class SubDatabase extends RoomDatabase {
    public abstract SubDao getSubDao();
}
