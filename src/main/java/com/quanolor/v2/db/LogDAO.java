/*
 * Declares the Room queries and writes for the log table, including two per-action summaries
 * returned as LogDTO rows; LogDAO_Impl holds the implementation.
 */
package com.quanolor.v2.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quanolor.v2.model.Log;
import com.quanolor.v2.modelDTO.LogDTO;

import java.util.List;

@Dao
public interface LogDAO {

    /**
     * [count] is a bracket-quoted alias, used by the ORDER BY and read as the LogDTO's count.
     */
    @Query("select log.`action` , count(*)[count] from log group by log.`action` order by  count desc")
    List<LogDTO> getAllLog();

    @Query("select log.`action` , count(*)[count] from log group by log.`action` order by max(date) desc")
    List<LogDTO> getAllLogByDate();

    /**
     * Returns null when no row has this action.
     */
    @Query("SELECT * FROM log WHERE `action` = :action Limit 1")
    Log search(String action);

    //region Insert Log
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLog(Log Log);

    /**
     * REPLACE overwrites any row that shares the key of an inserted Log.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllLog(List<Log> LogList);
    //endregion

    //region delete
    @Delete()
    void delete(Log Log);

    @Query("delete from log")
    void deleteAllLog();

    @Query("delete from log where `action` == :actionName")
    void delete(int actionName);
    //endregion

    //region Update
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(List<Log> Log);

    /**
     * ABORT throws on a constraint violation.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Log Log);

    //endregion
}
