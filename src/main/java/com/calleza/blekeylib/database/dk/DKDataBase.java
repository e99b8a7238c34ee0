/*
 * Room database exposing both DAO accessors through one lazily built, synchronized instance
 * created from the application context, which permits main-thread queries and drops and recreates
 * the data when no migration path exists.
 */
package com.calleza.blekeylib.database.dk;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class DKDataBase extends RoomDatabase {
    public abstract DKDao getDKDao();

    public abstract SharedDKDao getShareDKDao();


    private static DKDataBase INSTANCE;
    private static final String DB_NAME = "TeldaRaDatabase.db";

    public static synchronized DKDataBase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DKDataBase.class, DB_NAME)
                    .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        }
        return INSTANCE;
    }

}
