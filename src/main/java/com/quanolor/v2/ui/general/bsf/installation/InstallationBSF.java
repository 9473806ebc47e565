/*
 * Collects three counts (floors, units on the first floor, units on each other floor) and posts
 * them to the lock as one InvokeInstallation on the global event bus. The submit button and the
 * keyboard's done action on the last field both go through sendData, which checks the fields in
 * turn before starting the button's loading. An OK or NOK ResponseInstallation, or an SMS-sent
 * event, reaches doneAction, which clears all three fields on success and shows a green or red
 * result before the button reverts.
 */
package com.quanolor.v2.ui.general.bsf.installation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quanolor.v2.R;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.utils.Toasts;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import org.greenrobot.eventbus.Subscribe;

import static com.quanolor.v2.ui.general.bsf.activate_delete_block.ActivateUnitBSF.drawableToBitmap;

/**
 * Bottom sheet that sends the building's layout: the number of floors, the units on the first
 * floor and the units on each other floor.
 */
public class InstallationBSF extends BottomSheetDialogFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    private static final String TAG = "InstallationBSF";
    private Context context;
    private View view, bottomSheet;
    private CustomEditText floorEdt, floorUnitCountOneEdt, floorUnitCountAllEdt;
    private CircularProgressButton submitBtn;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context.
     */
    public InstallationBSF() {
    }

    public InstallationBSF(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bsf_installation, container, false);
        // Registered for the sheet's lifetime; onDestroy unregisters it.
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
        // An SMS-sent confirmation is taken as success.
        getActivity().runOnUiThread(() -> doneAction(true));
    }

    /**
     * Only "OK" or "NOK" end the button's loading.
     */
    @Subscribe
    public void ResponseInstallation(BluetoothEvents.ResponseInstallation responseInstallation) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseInstallation: " + responseInstallation.getMessage());
            if (responseInstallation.getMessage().equals(Constants.OK) || responseInstallation.getMessage().equals(Constants.NOK)) {
                // The same OK test picks the toast text and the result passed on, so a NOK toasts
                // tryAgain and ends in red.
                Toasts.makeText(context, context.getString(responseInstallation.getMessage().equals(Constants.OK) ? R.string.actionSuccess : R.string.tryAgain));
                doneAction(responseInstallation.getMessage().equals(Constants.OK));
            }
        });
    }

    private void doneAction(boolean isSuccess) {
        // All three fields are cleared together, and only on success, so after a failure the
        // values stay for a retry.
        if (isSuccess) {
            floorEdt.clearInput();
            floorUnitCountOneEdt.clearInput();
            floorUnitCountAllEdt.clearInput();
        }
        // Green with a tick for success, red with a cross for failure.
        submitBtn.doneLoadingAnimation(ContextCompat.getColor(context, isSuccess ? R.color.green : R.color.red), drawableToBitmap(ContextCompat.getDrawable(context,
                isSuccess ? R.drawable.ic_done_white_48dp : R.drawable.ic_baseline_close_24)));
        // After 1000 ms the button drops the result icon and returns to its bordered look.
        new Handler().postDelayed(() -> {
            submitBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
            submitBtn.revertAnimation();
        }, 1000);
    }

    private void initialData(View view) {
        floorEdt = view.findViewById(R.id.floorEdt);
        floorUnitCountOneEdt = view.findViewById(R.id.floorUnitCountOneEdt);
        floorUnitCountAllEdt = view.findViewById(R.id.floorUnitCountAllEdt);
        submitBtn = view.findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.titleTv)).setText(context.getString(R.string.installation));
        // Only the last field gets this listener, so the done action on the first two fields does
        // not submit.
        floorUnitCountAllEdt.getEditText().setOnEditorActionListener(this);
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
        // Runs after layout so the measured height is known. Using it as the peek height makes the
        // sheet open fully, and the container behind it is made transparent.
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
            case R.id.submitBtn:
                sendData();
                break;
            case R.id.back:
                dismiss();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks done as handled, so the TextView skips its own default for that
        // action; other actions return false and keep their default.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sendData();
            return true;
        }
        return false;
    }

    private void sendData() {
        // The fields are checked in the order floors, first-floor units, other floors, and only
        // the first empty one is reported.
        if (floorEdt.isEmpty()) {
            Toasts.makeText(context, "تعداد طبقات را وارد کنید");
        } else if (floorUnitCountOneEdt.isEmpty()) {
            Toasts.makeText(context, "تعداد واحدهای طبقه اول را وارد کنید");
        } else if (floorUnitCountAllEdt.isEmpty()) {
            Toasts.makeText(context, "تعداد واحدهای طبقات دیگر را وارد کنید");
        } else {
            submitBtn.startAnimation();
            // All three fields must hold digits for parseInt. For 5 floors, 2 units on the first
            // floor and 4 on each other floor, the event carries 5, 2 and 4.
            GlobalBus.getBus().post(new BluetoothEvents.InvokeInstallation(Integer.parseInt(floorEdt.getText()),
                    Integer.parseInt(floorUnitCountOneEdt.getText()), Integer.parseInt(floorUnitCountAllEdt.getText())));
        }
    }
}
