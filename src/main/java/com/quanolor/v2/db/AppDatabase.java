/*
 * Declares the Room database at schema version 6 with unit, device and log tables, and exposes one
 * DAO accessor per table for DbManager.
 */
package com.quanolor.v2.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.quanolor.v2.model.Device;
import com.quanolor.v2.model.Log;
import com.quanolor.v2.model.Unit;

@Database(entities = {Unit.class, Device.class, Log.class}, version = 6, exportSchema = true)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UnitDAO unitDao();

    public abstract DeviceDAO deviceDAO();

    public abstract LogDAO logDao();
}
