/*
 * The home activity hosts MainView and a bottom sheet that switches the app between Bluetooth and
 * SMS mode, persisting the choice and passing it to HomePresenter. onCreate binds the layout,
 * registers on GlobalBus and runs initialData. initialData builds the presenter, wires the clicks,
 * restores the saved mode, starts SenderService and calls refreshState one second later. In
 * Bluetooth mode, refreshState checks the adapter and then either shows the device picker or posts
 * StartConnection with the saved MAC. The DeviceList and Connected* bus events then report back
 * and update the presenter on the UI thread.
 */
package com.quanolor.v2.ui.activities.home;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanolor.v2.R;
import com.quanolor.v2.api.sender.SenderService;
import com.quanolor.v2.base.ActivityMaster;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.databinding.ActivityHomeBinding;
import com.quanolor.v2.model.CustomDialog;
import com.quanolor.v2.ui.activities.Navigation;
import com.quanolor.v2.ui.fragments.main.MainView;
import com.quanolor.v2.ui.general.df.ExitDialogDF;
import com.quanolor.v2.utils.AppController;
import com.quanolor.v2.utils.DataProccessor;
import com.quanolor.v2.utils.FragmentUtil;
import com.quanolor.v2.utils.KeyboardUtil;
import com.quanolor.v2.utils.Toasts;
import com.quanolor.v2.utils.Utility;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeView extends ActivityMaster<ActivityHomeBinding, HomePresenter> implements IHome.View, IBaseAdapter {

    private static final String TAG = "HomeView";
    /**
     * Set in initialData; onClick relies on it being non-null.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * The list's contents are replaced in place by each DeviceList event and handed to the
     * Bluetooth device picker.
     */
    private final List<CustomDialog> deviceList = new ArrayList<>();
    /**
     * Stays false through the first onResume that follows onCreate, so that resume does not repeat
     * the refresh initialData already schedules.
     */
    private boolean isRefreshMode = false;
    private DataProccessor dataProccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before initialData, which reads binding throughout.
        setupBinding(R.layout.activity_home);
        // Registration happens before initialData starts SenderService, so bus events posted once
        // the service is up reach this activity.
        GlobalBus.getBus().register(this);
        initialData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
        // SenderService is stopped together with the activity; onResume and initialData are the
        // places that start it.
        stopService(new Intent(context, SenderService.class));
    }

    @Override
    protected void onResume() {
        // On every resume after the first, the model is refreshed over the bus, SenderService is
        // restarted if it has died, and the connection state is checked again.
        if (isRefreshMode) {
            GlobalBus.getBus().post(new BluetoothEvents.RefreshModel());
            if (!SenderService.serviceIsRunning()) {

                Log.e(TAG, "onResume: SenderService not Running");
                startSenderService();
            }
            refreshState();
        }

        isRefreshMode = true;
        super.onResume();
    }

    @Subscribe
    public void DeviceList(BluetoothEvents.DeviceList Devices) {
        // @Subscribe with no thread mode runs on the poster's thread, so the UI and presenter
        // updates are moved to the main thread.
        runOnUiThread(() -> {
            Log.e(TAG, "DeviceList: " + Devices.getDevices().size());
            deviceList.clear();
            deviceList.addAll(Devices.getDevices());
            // Loading ends once a device list has arrived.
            presenter.setLoading(false);
        });
    }

    @Subscribe
    public void ConnectedSuccessful(BluetoothEvents.ConnectedSuccessful e) {
        Log.e(TAG, "ConnectedSuccessful: ");
        runOnUiThread(() -> {
            presenter.setConnect(true);
            presenter.setLoading(false);
        });
    }

    @Subscribe
    public void ConnectedFailed(BluetoothEvents.ConnectedFailed e) {
        Log.e(TAG, "ConnectedFailed: " + e.getError());
        runOnUiThread(() -> {
            presenter.setConnect(false);
            presenter.setLoading(false);
        });
    }

    @Subscribe
    public void ExitApp(BluetoothEvents.ExitApp e) {
        // The activity finishes only when the event's flag is true.
        if (e.isExit())
            finish();
    }

    @Override
    public void networkWarning() {
        super.networkWarning();
    }

    @Override
    public void unAuthorize() {
        super.unAuthorize();
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void showError(String message) {
        super.showError(message);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The keyboard is hidden before any click action runs.
        KeyboardUtil.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.devicesBtn:
                // In Bluetooth mode the picker opens with the last received list. In SMS mode the
                // request goes through Navigation, which needs a connection and logs the request.
                if (AppController.getInstance().userData.isBluetoothMode())
                    Utility.showBluetoothDevices(this, getFragmentManager(), deviceList);
                else
                    Navigation.navigate(SystemConfig.DataType.Devices, context, getSupportFragmentManager());
                break;
            case R.id.bottomSheetArrow:
                // Any state other than expanded, including collapsed or mid-drag, leads to
                // expanding the sheet.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                else
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;

            case R.id.refreshImg:
                // The refresh icon reuses the Bluetooth handler, so it also collapses the sheet,
                // asks for permission, re-selects Bluetooth mode and reconnects.
                binding.bottomSheet.bluetoothView.performClick();
                break;

            case R.id.bluetoothView:

                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                RxPermissions rxPermissions = new RxPermissions(this);

                // From Android 12, BLUETOOTH_CONNECT is a runtime permission; older versions
                // switch mode directly. A denial only shows a toast and leaves the mode unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    rxPermissions
                            .request(Manifest.permission.BLUETOOTH_CONNECT)
                            .subscribe(granted -> {
                                if (granted) {
                                    actionBluetooth();
                                } else {
                                    Toasts.makeText(context, getString(R.string.need_permission));
                                }
                            });
                } else {
                    actionBluetooth();
                }

                break;

            case R.id.smsView:

                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                rxPermissions = new RxPermissions(this);
                // SEND_SMS is requested on every tap; the switch to SMS mode happens only once the
                // permission is granted.
                rxPermissions
                        .request(Manifest.permission.SEND_SMS)
                        .subscribe(granted -> {
                            if (granted) {
                                actionSms();
                            } else {
                                Toasts.makeText(context, getString(R.string.need_permission));
                            }
                        });

                break;


        }
    }

    private void actionSms() {
        // Order matters: save the mode, push it to the presenter and userData, then refresh so
        // refreshState reads the new mode, and the panels follow it.
        dataProccessor.setBool(Constants.IsBluetoothMode, false);
        presenter.setApplicationMode(false);
        refreshState();
        GlobalBus.getBus().post(new BluetoothEvents.RefreshModel());

        GlobalBus.getBus().post(new BluetoothEvents.InvokeRefreshBluetoothName());

    }

    /**
     * The mode is saved and pushed first so that refreshState sees Bluetooth mode and goes on to
     * check the adapter and connect.
     */
    private void actionBluetooth() {
        dataProccessor.setBool(Constants.IsBluetoothMode, true);
        presenter.setApplicationMode(true);
        GlobalBus.getBus().post(new BluetoothEvents.RefreshModel());
        refreshState();

        GlobalBus.getBus().post(new BluetoothEvents.InvokeRefreshBluetoothName());

    }

    @Override
    public void initialData(boolean hasLoading) {
        // The presenter is created here rather than in a field initialiser, then bound so the
        // layout observes its fields.
        presenter = new HomePresenter(this, this);
        binding.setPresenter(presenter);

        dataProccessor = new DataProccessor(context);

        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.bottomSheetLayout);
        binding.bottomSheet.devicesBtn.setOnClickListener(this);
        binding.bottomSheet.bottomSheetArrow.setOnClickListener(this);
        binding.bottomSheet.bluetoothView.setOnClickListener(this);
        binding.bottomSheet.smsView.setOnClickListener(this);
        binding.bottomSheet.refreshImg.setOnClickListener(this);

        // MainView goes into frameLayoutContent, the same container Navigation uses for
        // SettingView.
        FragmentUtil.addFragmentToActivity(getSupportFragmentManager(), new MainView(), R.id.frameLayoutContent, true, false);

        // Restoring the saved mode also updates the userData copy through the presenter.
        presenter.setApplicationMode(dataProccessor.getBool(Constants.IsBluetoothMode));

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Rotation follows the slide offset: 0 when collapsed gives 0°, 1 when expanded
                // gives 180°, and 0.5 gives 90°.
                binding.bottomSheet.bottomSheetArrow.setRotation(slideOffset * 180);
            }
        });
        startSenderService();

        // The Handler is tied to this main-thread looper, so the first refreshState runs on the UI
        // thread one second after the service start has been requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshState();
            }
        }, 1000);
    }

    private void startSenderService() {
        try {
            Log.e(TAG, "startSenderService: SenderService Started");
            Intent intent = new Intent(HomeView.this, SenderService.class);

            // From API 26, a background start must go through startForegroundService, and the
            // service then has to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(intent);
            else
                context.startService(intent);
        } catch (Exception ex) {
            Log.d(TAG, "startSenderService: " + ex.getMessage());
        }
    }

    /**
     * Answers an ExitDialogDF that Android rebuilt after its caller was gone.
     */
    @Override
    public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
        if (anEnum == ExitDialogDF.ExitDialogEnum.Exit)
            finish();
    }

    @Override
    public void onBackPressed() {
        try {
            // With an empty back stack, Back asks whether to exit; otherwise it pops one entry.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

                // Only the Exit choice finishes the activity; any other choice simply closes the
                // dialog.
                ExitDialogDF df = new ExitDialogDF(context, new IBaseAdapter() {
                    @Override
                    public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
                        if (anEnum == ExitDialogDF.ExitDialogEnum.Exit)
                            finish();
                    }
                });
                df.show(getFragmentManager(), df.getTag());
            } else
                getSupportFragmentManager().popBackStack();
        } catch (Exception ignored) {

        }
    }

    /**
     * In SMS mode this only recomputes the status text.
     */
    private void refreshState() {
        try {

            if (Boolean.TRUE.equals(presenter.isBluetoothMode.get())) {
                // Loading is set first. It is cleared by setHardwareCheck when Bluetooth is off,
                // by the picker branch below, or later by the ConnectedSuccessful and
                // ConnectedFailed events.
                presenter.setLoading(true);

                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // A null default adapter means the device has no Bluetooth; passing false for
                // bluetoothOn also clears loading.
                if (bluetoothAdapter == null) {
                    presenter.setHardwareCheck(false, false);
                    return;
                }
                // Both early returns skip the final connectionStatus call, but setHardwareCheck
                // has already recomputed the text.
                if (!bluetoothAdapter.isEnabled()) {
                    presenter.setHardwareCheck(true, false);
                    return;
                } else
                    presenter.setHardwareCheck(true, true);

                // No saved device yet: let the user pick one, otherwise reconnect to the saved one
                if (dataProccessor.getStr(Constants.MAC).equals(Constants.DataNotFound)) {
                    Log.e(TAG, "refreshState: showBluetoothDevices");
                    Utility.showBluetoothDevices(this, getFragmentManager(), deviceList);
                    // No connection is attempted in this branch, so loading is cleared
                    // immediately.
                    presenter.setLoading(false);
                } else {

                    // StartConnection is posted 200 ms later with the saved MAC, and loading stays
                    // true until a Connected* event answers.
                    new Handler().postDelayed(() -> {
                        Log.e(TAG, "refreshState: StartConnection"+ dataProccessor.getStr(Constants.MAC));
                        GlobalBus.getBus().post(new BluetoothEvents.StartConnection(dataProccessor.getStr(Constants.MAC)));
                    }, 200);

                }
            }


            // This recomputes the text for SMS mode and for the Bluetooth branches that did not
            // return early.
            presenter.connectionStatus();
        } catch (Exception ex) {
            Log.e(TAG, "refreshState: " + ex.getMessage());
        }
    }



}
