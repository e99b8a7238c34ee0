/*
 * Declares suspend Room operations on blekey, which are looked up by vin and userId together.
 */
package com.nordarex.lib_common.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DkDao {
    /**
     * Returns null when no row matches. The pair is not declared unique, so several rows can
     * match.
     */
    @Query("SELECT * FROM blekey WHERE vin = :vin and userId = :userId")
    suspend fun getBleKey(vin: String, userId: String): BleKeyEntity?

    @Insert
    suspend fun insertBleKey(bleKey: BleKeyEntity): Long

    /**
     * Update and delete find the row by its primary key id, so the entity passed in must carry the
     * id that was read back.
     */
    @Update
    suspend fun updateBleKey(bleKey: BleKeyEntity)

    @Delete
    suspend fun deleteBlekey(bleKey: BleKeyEntity)

    /**
     * Removes every row for this vin and userId without needing the id.
     */
    @Query("DELETE  FROM blekey WHERE vin = :vin and userId = :userId")
    suspend fun deleteBleKeyForVin(vin: String, userId: String)
}
