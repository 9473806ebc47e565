package com.quanolor.v2.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The schema steps DbManager registers. Version 5 added the log table behind the main panels, and
 * version 6 the second phone number of a unit; AppDatabase_Impl validates the result at version 6.
 */
public class Migrations {

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action` TEXT, `date` INTEGER NOT NULL)");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `unit` ADD COLUMN `PhoneNumberTwo` TEXT");
        }
    };
}
