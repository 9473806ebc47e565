/*
 * Declares the Room queries and writes for the unit table, used by DbManager.
 */
package com.quanolor.v2.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quanolor.v2.model.Unit;

import java.util.List;

@Dao
public interface UnitDAO {

    @Query("select * from unit")
    List<Unit> getAllUnit();

    /**
     * Finds one Unit by unitNo; null when none matches, and which row comes back is unspecified if
     * several share the number.
     */
    @Query("SELECT * FROM unit WHERE unitNo = :unitNo Limit 1")
    Unit search(String unitNo);

    //region Insert Unit
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUnit(Unit Unit);

    /**
     * REPLACE overwrites rows with the same key; DbManager.insertUnit also deletes by unitNo
     * before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUnit(List<Unit> UnitList);
    //endregion

    //region delete
    @Delete()
    void delete(Unit Unit);

    @Query("delete from unit")
    void deleteAllUnit();

    @Query("delete from unit where unitNo == :unitNo")
    void delete(int unitNo);
    //endregion

    //region Update
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(List<Unit> Unit);

    /**
     * ABORT makes a constraint violation throw.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Unit Unit);

    //endregion
}
