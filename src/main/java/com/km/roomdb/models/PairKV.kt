/*
 * One key-value row of the pkv table; the key is the primary key, and the defaults give Kotlin a
 * no-argument constructor.
 */
package com.km.roomdb.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * value都是字符串存储。
 */
@Entity(tableName = "pkv")
class PairKV(k: String = "", v: String = "") {
    @ColumnInfo(name = "key")
    @PrimaryKey
    var key: String = k

    @ColumnInfo(name = "value")
    var value: String = v

    fun printStr(): String {
        return "$key = $value"
    }
}
