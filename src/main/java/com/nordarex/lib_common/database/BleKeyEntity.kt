/*
 * Describes one blekey row, which holds a car key tied to a VIN and user along with its key
 * strings. An id left at 0 gets a generated value on insert.
 */
package com.nordarex.lib_common.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "blekey")
data class BleKeyEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val vin: String, // 车辆VIN码
    val status: Int, // 授权状态
    val userId: String, // 授权帐号ID
    val dk: String, // 车辆公钥
    val userMKey: String, // 用户公钥
    val dkId: String, // 车钥匙ID
    var privateKey: String // 用户私钥
)
