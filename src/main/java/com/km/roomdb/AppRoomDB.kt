/*
 * Room database with one pkv table of PairKV rows, opened lazily as a single shared instance per
 * process.
 */
package com.km.roomdb

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.km.roomdb.models.PairKV
import com.km.roomdb.models.PairKVDao

@Database(entities = [PairKV::class], version = 1, exportSchema = false)
abstract class AppRoomDB : RoomDatabase() {

    companion object {
        /**
         * The double check under synchronized lets only the first caller build the database; the
         * application context keeps no Activity alive, and allowMainThreadQueries lets the DAO be
         * called on the UI thread.
         */
        fun getInstance(context: Context): AppRoomDB = //获取单例
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppRoomDB::class.java,
                    "app_room.db"
                ).allowMainThreadQueries()
                    .build().also { INSTANCE = it }
            }

        /**
         * Volatile makes the assigned instance visible to other threads that read it without the
         * lock.
         */
        @Volatile

        var INSTANCE: AppRoomDB? = null
    }

    abstract fun pairKVDao(): PairKVDao

}
