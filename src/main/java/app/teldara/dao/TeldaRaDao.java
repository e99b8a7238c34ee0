package app.teldara.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.calleza.BaseAlgorithm.database.dk.Entity.TeldaRaListEntity;

import java.util.List;

/**
 * 数字钥匙表Dao层
 */
@Dao
public interface TeldaRaDao {
    /**
     * 获取指定用户的所有数字钥匙
     */
    @Query("SELECT * FROM TeldaRaListEntity where userId=:userId")
    List<TeldaRaListEntity> findByUserId(String userId);

    /**
     * 获取指定dkId的数字钥匙
     */
    @Query("SELECT * FROM TeldaRaListEntity where dkId=:dkId")
    TeldaRaListEntity findByDkId(byte[] dkId);

    /**
     * 插入数字钥匙
     */
    @Insert
    void insert(TeldaRaListEntity... teldaRaListEntity);

    /**
     * 删除数字钥匙
     */
    @Delete
    void delete(TeldaRaListEntity... teldaRaListEntity);

    /**
     * 删除所有的数字钥匙
     */
    @Query("DELETE FROM TeldaRaListEntity")
    void deleteAll();

    /**
     * 更新数字钥匙
     */
    @Update
    void update(TeldaRaListEntity... teldaRaListEntity);
}
