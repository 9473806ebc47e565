/*
 * Lists Device rows from DbManager in a RecyclerView through DeviceAdapter and saves each change
 * the adapter reports back. The sheet is the adapter's IBaseAdapter listener: Update saves an
 * edited device, Dialog flips its active flag, and Remove asks DeleteAlertDF before deleting.
 * Adding inserts an empty device and reloads the whole list, which builds a new adapter over the
 * new list.
 */
package com.quanolor.v2.ui.general.bsf.manageDevices;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.db.DbManager;
import com.quanolor.v2.model.Device;
import com.quanolor.v2.ui.general.adapter.DeviceAdapter;
import com.quanolor.v2.ui.general.df.DeleteAlertDF;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the lock numbers that SMS mode sends to. Edits are saved as they are typed;
 * the check switches a number between active and inactive.
 */
public class ManageDevicesBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener {

    private Context context;
    private View view, bottomSheet;
    private RecyclerView rec;
    private DbManager dbManager;
    private DeviceAdapter adapter;
    /**
     * Starts empty and is replaced by each load. The adapter gets this same list object, so the
     * positions it reports index into it.
     */
    private List<Device> devices = new ArrayList<>();

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context.
     */
    public ManageDevicesBSF() {
    }

    public ManageDevicesBSF(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bsf_manage_devices, container, false);
        initialData(view);
        return view;
    }

    private void initialData(View view) {
        dbManager = new DbManager(context);
        rec = view.findViewById(R.id.rec);
        rec.setLayoutManager(new LinearLayoutManager(context));
        view.findViewById(R.id.addDeviceBtn).setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.titleTv)).setText("مدیریت دستگاه ها");
        // The list shows up once the getDevices callback fires.
        loadDevices();
    }

    private void loadDevices() {
        dbManager.getDevices(new IBaseAdapter() {
            @Override
            public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
                // Each load swaps in a new list and a new adapter rather than updating the old
                // ones.
                devices = (List<Device>) model;
                adapter = new DeviceAdapter(devices, ManageDevicesBSF.this);
                rec.setAdapter(adapter);
            }
        });
    }

    /**
     * Update and Dialog carry the Device; Remove carries its position, and deletes only after
     * DeleteAlertDF's yes.
     */
    @Override
    public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
        if (anEnum == SystemConfig.Actions.Update) {
            // The edit is saved without redrawing the row.
            dbManager.updateDevice((Device) model);
        } else if (anEnum == SystemConfig.Actions.Dialog) {
            Device device = (Device) model;
            // Flip, save, then redraw only that row; indexOf finds the row by the list's equality
            // test.
            device.setActive(!device.isActive());
            dbManager.updateDevice(device);
            adapter.notifyItemChanged(devices.indexOf(device));
        } else if (anEnum == SystemConfig.Actions.Remove) {
            int position = (Integer) model;
            // Deletion waits for DeleteAlertDF's callback, and position is captured now and used
            // when that callback fires.
            new DeleteAlertDF(getFragmentManager(), context, new IBaseAdapter() {
                @Override
                public <T> void onAdapterItemSelect(Enum anEnum, T model, View view) {
                    // The device is looked up by position and removed from the database before the
                    // adapter drops that row.
                    dbManager.removeDevice(devices.get(position));
                    adapter.deleteItem(position);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        // Posted so the measured height is known after layout; as the peek height it opens the
        // sheet fully.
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
            case R.id.addDeviceBtn:
                // An id of 0 makes the database give the new row its own id.
                dbManager.insertDevice(new Device(0, ""));
                // Reloading rebuilds the adapter so the new empty row appears.
                loadDevices();
                break;
            case R.id.back:
                dismiss();
                break;
        }
    }
}
