/*
 * Declares the Room queries for TeldaRa_DB rows: single-row lookups keyed by vin or by dkId, reads
 * of the userMKey and status columns, batch insert, update and delete of entities, and a wipe of
 * the whole table; TeldaRaDbDaoImpl supplies the method bodies.
 */
package app.teldara.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.calleza.BaseAlgorithm.database.dk.Entity.TeldaRa_DB;

@Dao
public interface TeldaRaDbDao {

    @Query("SELECT * FROM TeldaRa_DB WHERE vin=:vin")
    TeldaRa_DB getByVin(String vin);

    @Query("SELECT * FROM TeldaRa_DB WHERE dkId=:dkId")
    TeldaRa_DB getByDkId(byte[] dkId);

    @Query("SELECT userMKey FROM TeldaRa_DB WHERE dkId=:dkId")
    String getUserMKeyByDkId(byte[] dkId);

    @Query("SELECT status FROM TeldaRa_DB WHERE dkId=:dkId")
    int getStatusByDkId(byte[] dkId);

    @Insert
    void insertDKInfos(TeldaRa_DB... teldaRa);

    @Update
    void updateDKInfos(TeldaRa_DB... teldaRa);

    @Delete
    void deleteDKInfos(TeldaRa_DB... teldaRa);

    @Query("DELETE FROM TeldaRa_DB")
    void deleteAll();
}
