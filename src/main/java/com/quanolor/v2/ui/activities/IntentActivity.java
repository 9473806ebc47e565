package com.quanolor.v2.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

/**
 * Target of the notification's exit action. HomeView finishes on the ExitApp event, and its
 * onDestroy stops SenderService.
 */
public class IntentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("ACTION_EXIT".equals(getIntent().getAction()))
            GlobalBus.getBus().post(new BluetoothEvents.ExitApp(true));
        finish();
    }
}
