/*
 * Runs two exchanges with the lock over the global event bus and shows how each ends on the button
 * that was pressed. Receiving posts InvokeBackup, and DbManager inserts each ResponseBackup record
 * line until an OK or NOK arrives. Restoring first loads units from DbManager into the units queue
 * and posts InvokeStartRestore. Every OK reply then pops one unit into an InvokeUpload, and once
 * the queue is empty InvokeEndRestore is posted, whose reply ends the run. loadingBtn and units
 * are the shared state, and doneAction resets both, so a second completion leaves the buttons
 * alone.
 */
package com.quanolor.v2.ui.general.bsf.backup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.db.DbManager;
import com.quanolor.v2.model.Unit;
import com.quanolor.v2.utils.Toasts;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import static com.quanolor.v2.ui.general.bsf.activate_delete_block.ActivateUnitBSF.drawableToBitmap;

/**
 * Bottom sheet that copies the lock's units into the unit table, and writes stored units back to
 * the lock: all of them, or the one numbered in the field.
 */
public class BackupBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener {

    private static final String TAG = "BackupBSF";
    /**
     * A unit record: unit (3 digits), floor (2), phone (10) and phone two (10).
     */
    private static final int RECORD_LENGTH = 25;
    private Context context;
    private View view, bottomSheet;
    private DbManager dbManager;
    private CustomEditText unitNoActionEdt;
    private CircularProgressButton receiveBtn, restoreAllUnitBtn, restoreUnitBtn;
    /**
     * The button whose request is running, or null when none is.
     */
    private CircularProgressButton loadingBtn;
    /**
     * Units of the running restore that are not uploaded yet.
     */
    private final List<Unit> units = new ArrayList<>();

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context.
     */
    public BackupBSF() {
    }

    public BackupBSF(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bsf_backup, container, false);
        // Registration pairs with the unregister in onDestroy, so the @Subscribe handlers below
        // only receive replies between the two.
        GlobalBus.getBus().register(this);
        initialData(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    @Subscribe
    public void ResponseSmsSent(BluetoothEvents.ResponseSmsSent responseSmsSent) {
        // An SMS-sent confirmation counts as success for whichever button is loading; when none
        // is, doneAction returns at once.
        getActivity().runOnUiThread(() -> doneAction(true));
    }

    /**
     * Every line before "OK" is one unit record, stored as it arrives.
     */
    @Subscribe
    public void ResponseBackup(BluetoothEvents.ResponseBackup responseBackup) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseBackup: " + responseBackup.getMessage());
            String message = responseBackup.getMessage();
            // OK or NOK closes the backup. Anything else of at least 25 characters is a record,
            // and shorter lines are dropped.
            if (message.equals(Constants.OK) || message.equals(Constants.NOK)) {
                showResult(message.equals(Constants.OK));
            } else if (message.length() >= RECORD_LENGTH) {
                // The record "1020991234567899876543210" gives unit 102, floor 9 (from "09"),
                // phone "09123456789" and phone two "09876543210", since each ten-digit phone gets
                // a leading 0. The first five characters must be digits for parseInt, and
                // characters past the 25th are ignored.
                dbManager.insertUnit(new Unit(0, Integer.parseInt(message.substring(0, 3)), Integer.parseInt(message.substring(3, 5)),
                        "0" + message.substring(5, 15), "0" + message.substring(15, RECORD_LENGTH)));
            }
        });
    }

    @Subscribe
    public void ResponseStartRestore(BluetoothEvents.ResponseStartRestore responseStartRestore) {
        // The start reply takes the same path as each upload reply, so an OK here sends the first
        // unit.
        getActivity().runOnUiThread(() -> uploadNext(responseStartRestore.getMessage()));
    }

    @Subscribe
    public void ResponseUpload(BluetoothEvents.ResponseUpload responseUpload) {
        getActivity().runOnUiThread(() -> uploadNext(responseUpload.getMessage()));
    }

    @Subscribe
    public void ResponseEndRestore(BluetoothEvents.ResponseEndRestore responseEndRestore) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseEndRestore: " + responseEndRestore.getMessage());
            // Only the end reply reports the restore's outcome; other messages are ignored.
            if (responseEndRestore.getMessage().equals(Constants.OK) || responseEndRestore.getMessage().equals(Constants.NOK))
                showResult(responseEndRestore.getMessage().equals(Constants.OK));
        });
    }

    /**
     * Each "OK" of the restore sends the next unit, and the last one is followed by the end of the
     * restore. "NOK" ends it in failure.
     */
    private void uploadNext(String message) {
        Log.e(TAG, "uploadNext: " + message);
        // Replies other than OK and NOK are ignored and leave the queue as it is.
        if (message.equals(Constants.NOK)) {
            showResult(false);
        } else if (message.equals(Constants.OK)) {
            if (units.isEmpty()) {
                GlobalBus.getBus().post(new BluetoothEvents.InvokeEndRestore());
            } else {
                // Taking from the head sends units in the order getUnits or searchUnit gave them.
                // The payload joins the four pattern fields in the order a backup record is read
                // (unit, floor, phone, phone two), and the unit number is also passed on its own.
                Unit unit = units.remove(0);
                GlobalBus.getBus().post(new BluetoothEvents.InvokeUpload(unit.getUnitNo(), unit.getUnitNoWithPattern()
                        + unit.getFloorWithPattern() + unit.getPhoneNumberWithPattern() + unit.getPhoneNumberTwoWithPattern()));
            }
        }
    }

    /**
     * Receives the stored units to restore: a list from getUnits, or one unit (null when missing)
     * from searchUnit.
     */
    @Override
    public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
        // Clearing first drops anything left from an earlier run. anEnum is not read; the model's
        // type alone tells a list from a single unit.
        units.clear();
        if (model instanceof List) units.addAll((List<Unit>) model);
        else if (model != null) units.add((Unit) model);
        if (units.isEmpty()) {
            // An empty list or a missing unit ends the loading as a failure without contacting the
            // lock.
            Toasts.makeText(context, "واحدی برای بازگردانی یافت نشد");
            doneAction(false);
        } else {
            GlobalBus.getBus().post(new BluetoothEvents.InvokeStartRestore());
        }
    }

    private void showResult(boolean isSuccess) {
        Toasts.makeText(context, context.getString(isSuccess ? R.string.actionSuccess : R.string.tryAgain));
        doneAction(isSuccess);
    }

    private void doneAction(boolean isSuccess) {
        // Returns when no request is running, so an SMS-sent event and a later OK or NOK do not
        // both animate.
        if (loadingBtn == null) return;
        // The button is kept in a local because loadingBtn is cleared before the delayed revert
        // runs.
        CircularProgressButton submitBtn = loadingBtn;
        loadingBtn = null;
        // Units still queued when a run ends, for example after a NOK, are discarded here.
        units.clear();
        // The unit field is cleared only on success, so a failed single-unit restore keeps its
        // number for another try.
        if (isSuccess) unitNoActionEdt.clearInput();
        submitBtn.doneLoadingAnimation(ContextCompat.getColor(context, isSuccess ? R.color.green : R.color.red), drawableToBitmap(ContextCompat.getDrawable(context,
                isSuccess ? R.drawable.ic_done_white_48dp : R.drawable.ic_baseline_close_24)));
        // The green or red icon stays for 1000 ms before the button returns to its bordered idle
        // look.
        new Handler().postDelayed(() -> {
            submitBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
            submitBtn.revertAnimation();
        }, 1000);
    }

    private void initialData(View view) {
        dbManager = new DbManager(context);
        unitNoActionEdt = view.findViewById(R.id.unitNoActionEdt);
        receiveBtn = view.findViewById(R.id.receiveBtn);
        restoreAllUnitBtn = view.findViewById(R.id.restoreAllUnitBtn);
        restoreUnitBtn = view.findViewById(R.id.restoreUnitBtn);
        receiveBtn.setOnClickListener(this);
        restoreAllUnitBtn.setOnClickListener(this);
        restoreUnitBtn.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.titleTv)).setText(context.getString(R.string.backup));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // MATCH_PARENT lets the sheet container fill the screen height.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        // Posted so it runs after layout, when getMeasuredHeight holds the real height. Using that
        // height as the peek height makes the sheet open fully. bottomSheet is set only when a
        // dialog exists.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            behavior.setPeekHeight(view.getMeasuredHeight());
            ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receiveBtn:
                // Each button sets loadingBtn before its request so the reply ends that button's
                // loading. Pressing another button while one is loading moves the reply to the new
                // one.
                startLoading(receiveBtn);
                GlobalBus.getBus().post(new BluetoothEvents.InvokeBackup());
                break;
            case R.id.restoreAllUnitBtn:
                startLoading(restoreAllUnitBtn);
                // The units come back through onAdapterItemSelect as a list.
                dbManager.getUnits(this);
                break;
            case R.id.restoreUnitBtn:
                if (unitNoActionEdt.isEmpty()) {
                    Toasts.makeText(context, context.getString(R.string.enterUnitNo));
                } else {
                    // The result comes back through onAdapterItemSelect as one unit or null.
                    // Parsing and printing back drops leading zeros, so "007" searches for "7";
                    // the text must be digits.
                    startLoading(restoreUnitBtn);
                    // parseInt also reads Persian digits, so the search gets the stored number.
                    dbManager.searchUnit(String.valueOf(Integer.parseInt(unitNoActionEdt.getText())), this);
                }
                break;
            case R.id.back:
                dismiss();
                break;
        }
    }

    private void startLoading(CircularProgressButton button) {
        loadingBtn = button;
        button.startAnimation();
    }
}
