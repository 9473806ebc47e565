/*
 * Sends one guest phone number at a time to the lock over the global event bus. phoneEdts and
 * submitBtns are parallel arrays of four rows built in initialData. A press checks its row, stores
 * the row index in pressedRow and posts InvokeGuestSystem. The reply, either an OK or NOK
 * ResponseGuestSystem or an SMS-sent event, goes to doneAction, which animates and resets only the
 * row held in pressedRow.
 */
package com.quanolor.v2.ui.general.bsf.guestSystem;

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
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.utils.Toasts;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import org.greenrobot.eventbus.Subscribe;

import static com.quanolor.v2.ui.general.bsf.activate_delete_block.ActivateUnitBSF.drawableToBitmap;

/**
 * Bottom sheet with four guest system rows. Row n sends its phone number for slot n, and the reply
 * ends the loading of the row that was pressed.
 */
public class GuestSystemBSF extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String TAG = "GuestSystemBSF";
    private Context context;
    private View view, bottomSheet;
    /**
     * Both arrays have four entries, indexed 0 to 3, and are set once in initialData.
     */
    private CustomEditText[] phoneEdts;
    private CircularProgressButton[] submitBtns;
    /**
     * Index of the row waiting for a reply, or -1 when none is.
     */
    private int pressedRow = -1;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context.
     */
    public GuestSystemBSF() {
    }

    public GuestSystemBSF(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bsf_guest_system, container, false);
        // Paired with the unregister in onDestroy, so replies arrive only while the sheet exists.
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
        // An SMS-sent confirmation counts as success for the waiting row.
        getActivity().runOnUiThread(() -> doneAction(true));
    }

    /**
     * Only "OK" or "NOK" end the pressed row's loading.
     */
    @Subscribe
    public void ResponseGuestSystem(BluetoothEvents.ResponseGuestSystem responseGuestSystem) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseGuestSystem: " + responseGuestSystem.getMessage());
            if (responseGuestSystem.getMessage().equals(Constants.OK) || responseGuestSystem.getMessage().equals(Constants.NOK)) {
                // The toast and the doneAction flag both follow the same OK test, so a NOK shows
                // tryAgain and a red cross.
                Toasts.makeText(context, context.getString(responseGuestSystem.getMessage().equals(Constants.OK) ? R.string.actionSuccess : R.string.tryAgain));
                doneAction(responseGuestSystem.getMessage().equals(Constants.OK));
            }
        });
    }

    /**
     * Ends the pressed row once: the SMS-sent events of further lock numbers find no row waiting.
     */
    private void doneAction(boolean isSuccess) {
        if (pressedRow < 0) return;
        CircularProgressButton submitBtn = submitBtns[pressedRow];
        // Only the pressed row's field is cleared, and only on success, so a failed number stays
        // for another try.
        if (isSuccess) phoneEdts[pressedRow].clearInput();
        // pressedRow is reset before the animation, and the button is kept in a local, so the
        // delayed revert still knows which button to restore.
        pressedRow = -1;
        submitBtn.doneLoadingAnimation(ContextCompat.getColor(context, isSuccess ? R.color.green : R.color.red), drawableToBitmap(ContextCompat.getDrawable(context,
                isSuccess ? R.drawable.ic_done_white_48dp : R.drawable.ic_baseline_close_24)));
        // After 1000 ms the button drops its result icon and returns to its bordered idle look.
        new Handler().postDelayed(() -> {
            submitBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
            submitBtn.revertAnimation();
        }, 1000);
    }

    private void initialData(View view) {
        // The fields and buttons are listed in the same row order, so index i pairs field i with
        // button i.
        phoneEdts = new CustomEditText[]{view.findViewById(R.id.phoneOneEdt), view.findViewById(R.id.phoneTwoEdt),
                view.findViewById(R.id.phoneThreeEdt), view.findViewById(R.id.phoneFourEdt)};
        submitBtns = new CircularProgressButton[]{view.findViewById(R.id.submit1Btn), view.findViewById(R.id.submit2Btn),
                view.findViewById(R.id.submit3Btn), view.findViewById(R.id.submit4Btn)};
        // Every submit button shares this listener, and onClick tells them apart by id.
        for (CircularProgressButton submitBtn : submitBtns) submitBtn.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.titleTv)).setText(context.getString(R.string.guestSystem));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // MATCH_PARENT lets the sheet container take the full screen height.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        // Waits for layout so the measured height can become the peek height and the sheet opens
        // fully; the container behind it is made transparent.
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
            // Each button maps to a zero-based row, so submit3Btn gives row 2, which sendData
            // sends as slot 3.
            case R.id.submit1Btn:
                sendData(0);
                break;
            case R.id.submit2Btn:
                sendData(1);
                break;
            case R.id.submit3Btn:
                sendData(2);
                break;
            case R.id.submit4Btn:
                sendData(3);
                break;
            case R.id.back:
                dismiss();
                break;
        }
    }

    /**
     * Rows are numbered from 1 in the command, so the first row sends slot 1.
     */
    private void sendData(int row) {
        // An empty field only shows a toast. Nothing is posted and pressedRow stays as it was.
        if (phoneEdts[row].isEmpty()) {
            Toasts.makeText(context, context.getString(R.string.enterPhoneNumber));
        } else {
            // Set before the post so the reply ends this row whenever it arrives.
            pressedRow = row;
            submitBtns[row].startAnimation();
            // The phone text goes out as typed, without parsing.
            GlobalBus.getBus().post(new BluetoothEvents.InvokeGuestSystem(row + 1, phoneEdts[row].getText()));
        }
    }
}
