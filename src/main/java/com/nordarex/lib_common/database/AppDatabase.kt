/*
 * Provides one process-wide Room database for the blekey table, reached through DkDao. getDatabase
 * builds it lazily with double-checked locking: the volatile field is read without a lock, then
 * checked again inside synchronized, so only one instance is ever built.
 */
package com.nordarex.lib_common.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [BleKeyEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase: RoomDatabase() {
    abstract fun dkDao(): DkDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // The application context is used so that the cached instance does not keep a
                // passed-in Activity alive.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
