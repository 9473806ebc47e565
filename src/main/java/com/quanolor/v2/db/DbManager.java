/*
 * Wraps a Room database file named "production" behind simple calls. Writes run immediately on the
 * calling thread. Reads are posted 50 ms later through a Handler and passed to an IBaseAdapter, as
 * the second argument of onAdapterItemSelect. The two log summaries also drop actions that don't
 * apply to the current mode, which is read from AppController's user data when the callback runs.
 * Each DbManager builds its own database instance in its constructor, and all its calls share that
 * instance.
 */
package com.quanolor.v2.db;

import android.content.Context;
import android.os.Handler;

import androidx.room.Room;

import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.SystemConfig.DataType;
import com.quanolor.v2.model.Device;
import com.quanolor.v2.model.Log;
import com.quanolor.v2.model.Unit;
import com.quanolor.v2.modelDTO.LogDTO;
import com.quanolor.v2.utils.AppController;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
    private final AppDatabase db;

    public DbManager(Context context) {
        // Migrations cover 4→5 and 5→6; for any other version jump the fallback drops and
        // recreates the tables, losing their rows. allowMainThreadQueries is required because
        // these calls, the delayed reads included, may run on the main thread.
        db = Room.databaseBuilder(context,
                        AppDatabase.class, "production")
                .addMigrations(Migrations.MIGRATION_4_5, Migrations.MIGRATION_5_6).allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }

    public void getDevices(IBaseAdapter iBaseAdapter) {
        // new Handler() binds to the calling thread's Looper and throws if that thread has none;
        // the query then runs 50 ms later on that same thread, not in the background.
        new Handler().postDelayed(() -> iBaseAdapter.onAdapterItemSelect(null, db.deviceDAO().getAllDevice(), null), 50);
    }


    public void removeDevice(Device device) {
        db.deviceDAO().delete(device);
    }

    public void insertDevice(Device device) {
        db.deviceDAO().insertDevice(device);
    }

    public void updateDevice(List<Device> devices) {
        db.deviceDAO().update(devices);
    }

    public void updateDevice(Device device) {
        db.deviceDAO().update(device);
    }

    public void getUnits(IBaseAdapter iBaseAdapter) {
        new Handler().postDelayed(() -> iBaseAdapter.onAdapterItemSelect(null, db.unitDao().getAllUnit(), null), 50);
    }

    public void removeUnit(Unit unit) {
        db.unitDao().delete(unit);
    }

    /**
     * Deletes any row with the same unitNo before inserting, so the new Unit takes the place of an
     * existing one with that number rather than sitting beside it.
     */
    public void insertUnit(Unit unit) {
        db.unitDao().delete(unit.getUnitNo());
        db.unitDao().insertUnit(unit);
    }

    public void searchUnit(String unitNo, IBaseAdapter iBaseAdapter) {

        new Handler().postDelayed(() -> {
            // The callback receives a single Unit, or null when no unit has that number.
            iBaseAdapter.onAdapterItemSelect(null, db.unitDao().search(unitNo), null);
        }, 50);
    }

    public void updateUnit(List<Unit> units) {
        db.unitDao().update(units);
    }

    public void updateUnit(Unit unit) {
        db.unitDao().update(unit);
    }

    public void getLogs(IBaseAdapter iBaseAdapter) {
        new Handler().postDelayed(() -> {
            List<LogDTO> logs = new ArrayList<>();
            // The mode decides which actions are hidden, matched by exact string against each
            // DataType's toString(); summaries keep the DAO's order.
            if (AppController.getInstance().userData.isBluetoothMode()) {
                for (LogDTO log : db.logDao().getAllLog()) {
                    if (!(log.getAction().equals(DataType.ActivateRealtimeReport.toString())
                            || log.getAction().equals(DataType.ActivateAlertCharge.toString()) ||

                            log.getAction().equals(DataType.ActivateAntiTheftSystem.toString()) ||

                            log.getAction().equals(DataType.ActivateElevator.toString())))
                        logs.add(log);
                }
            } else {
                // Outside Bluetooth mode, ManagerPhoneNumber, Report, Backup and BlockList are
                // hidden; e.g. [Report:3, Door:2, Backup:1] becomes [Door:2].
                for (LogDTO log : db.logDao().getAllLog()) {
                    if (!(log.getAction().equals(DataType.ManagerPhoneNumber.toString())
                            || log.getAction().equals(DataType.Report.toString()) ||

                            log.getAction().equals(DataType.Backup.toString()) ||

                            log.getAction().equals(DataType.BlockList.toString())))
                        logs.add(log);
                }
            }

            iBaseAdapter.onAdapterItemSelect(null, logs, null);

        }, 50);
    }

    public void getAllLogByDate(IBaseAdapter iBaseAdapter) {
        new Handler().postDelayed(() -> {
            List<LogDTO> logs = new ArrayList<>();
            if (AppController.getInstance().userData.isBluetoothMode()) {
                // Same filtering as getLogs, but the summaries come ordered by each action's most
                // recent date instead of by count.
                for (LogDTO log : db.logDao().getAllLogByDate()) {
                    if (!(log.getAction().equals(DataType.ActivateRealtimeReport.toString())
                            || log.getAction().equals(DataType.ActivateAlertCharge.toString()) ||

                            log.getAction().equals(DataType.ActivateAntiTheftSystem.toString()) ||

                            log.getAction().equals(DataType.ActivateElevator.toString())))
                        logs.add(log);
                }
            } else {
                for (LogDTO log : db.logDao().getAllLogByDate()) {
                    if (!(log.getAction().equals(DataType.ManagerPhoneNumber.toString())
                            || log.getAction().equals(DataType.Report.toString()) ||

                            log.getAction().equals(DataType.Backup.toString()) ||

                            log.getAction().equals(DataType.BlockList.toString())))
                        logs.add(log);
                }
            }

            iBaseAdapter.onAdapterItemSelect(null, logs, null);

        }, 50);
    }

    public void removeLog(Log Log) {
        db.logDao().delete(Log);
    }

    public void insertLog(Log Log) {
        db.logDao().insertLog(Log);
    }

    /**
     * The callback receives one Log with that action, or null if none exists.
     */
    public void searchLog(String action, IBaseAdapter iBaseAdapter) {
        new Handler().postDelayed(() -> iBaseAdapter.onAdapterItemSelect(null, db.logDao().search(action), null), 50);
    }

    public void updateLog(List<Log> Logs) {
        db.logDao().update(Logs);
    }

    public void updateLog(Log Log) {
        db.logDao().update(Log);
    }
}
