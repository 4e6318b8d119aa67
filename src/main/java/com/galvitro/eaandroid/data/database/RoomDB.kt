/*
 * Opens the Room file named lingua-database as AppDatabase; each RoomDB instance builds its own
 * AppDatabase, recreates the file when no migration path exists, and permits main-thread queries.
 */
package com.galvitro.eaandroid.data.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

const val DATABASE_NAME = "lingua-database"
class RoomDB (context: Context){

    val appDatabase = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        DATABASE_NAME
    ).fallbackToDestructiveMigration()
        .addCallback(object : RoomDatabase.Callback() {})
        .allowMainThreadQueries()
        .build()

}
