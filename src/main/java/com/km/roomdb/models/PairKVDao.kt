/*
 * Room access to the pkv table; addKV replaces any row with the same key, which makes it an upsert
 * returning the rowid, and getKV returns null for a missing key.
 */
package com.km.roomdb.models

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PairKVDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addKV(kRecord: PairKV): Long

    @Delete
    fun deleteKV(pairKV: PairKV)

    @Update
    fun updateKV(pairKV: PairKV)

    @Query("select * from pkv where `key` = :key limit 1")
    fun getKV(key: String): PairKV?

    @Query("select count(*) from pkv")
    fun getKVSize(): Long

    @Query("select * from pkv")
    fun getAllKV(): List<PairKV>

    @Query("delete from pkv where `key`=:key")
    fun deleteKVByKey(key: String)

}
