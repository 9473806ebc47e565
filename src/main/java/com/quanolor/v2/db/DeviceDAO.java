/*
 * Declares the Room queries and writes for the device table; DeviceDAO_Impl holds the
 * SQLite-backed implementation.
 */
package com.quanolor.v2.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quanolor.v2.model.Device;

import java.util.List;

@Dao
public interface DeviceDAO {

    @Query("select * from device")
    List<Device> getAllDevice();

    //region Insert Device
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevice(Device Device);

    /**
     * REPLACE: a row with the same key is removed and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllDevice(List<Device> DeviceList);
    //endregion

    //region delete
    @Delete()
    void delete(Device Device);

    @Query("delete from device")
    void deleteAllDevice();

    /**
     * Deletes by id; an id that isn't present deletes nothing.
     */
    @Query("delete from device where id == :Id")
    void delete(int Id);
    //endregion

    //region Update
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(List<Device> Device);

    /**
     * ABORT: a constraint violation cancels the statement and throws.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Device Device);

    //endregion
}
