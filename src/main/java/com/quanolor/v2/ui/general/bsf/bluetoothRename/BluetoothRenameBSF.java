/*
 * Runs a full-height bottom sheet with two fields, one for a new Bluetooth name and one for a new
 * Bluetooth password, each with its own progress button. Submitting a field, by its button or the
 * keyboard Done action, checks that it is non-empty, starts that button's loading animation and
 * posts a rename or password-change request on the event bus. Replies come back through the bus.
 * OK or NOK shows a toast and finishes the matching button in green or red, other messages are
 * ignored, and an SMS-sent event finishes both buttons as successes. doneAction returns each
 * button to its normal look one second after finishing it.
 */
package com.quanolor.v2.ui.general.bsf.bluetoothRename;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.utils.Toasts;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import org.greenrobot.eventbus.Subscribe;

public class BluetoothRenameBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * bottomSheet is found in onStart and read again in the runnable posted there.
     */
    private View bottomSheet, view;
    private Context context;
    private static final String TAG = "BluetoothRenameBSF";
    private CustomEditText bluetoothNameEdt, bluetoothPasswordEdt;
    private CircularProgressButton submitBluetoothNameBtn, submitBluetoothPasswordBtn;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context.
     */
    public BluetoothRenameBSF() {
    }

    public BluetoothRenameBSF(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bsf_bluetooth_rename, container, false);
        // Registration lasts until onDestroy, and the Response handlers below only receive events
        // while it holds.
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
        // Treats the SMS-sent event as success for both actions at once: both fields are cleared
        // and both buttons get the green finish.
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseSmsSent: ");
            doneAction(SystemConfig.DataType.RenameBluetooth, true);
            doneAction(SystemConfig.DataType.ChangePasswordBluetooth, true);
        });
    }


    @Subscribe
    public void ResponseRenameBluetooth(BluetoothEvents.ResponseRenameBluetooth responseRenameBluetooth) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseRenameBluetooth: " + responseRenameBluetooth.getMessage());
            // Only OK and NOK end the wait. Any other message is just logged and leaves the
            // button's state unchanged.
            if (responseRenameBluetooth.getMessage().equals(Constants.OK) || responseRenameBluetooth.getMessage().equals(Constants.NOK)) {
                String message = responseRenameBluetooth.getMessage().equals(Constants.OK) ? context.getString(R.string.actionSuccess) : context.getString(R.string.tryAgain);
                Toasts.makeText(context, message);
                doneAction(SystemConfig.DataType.RenameBluetooth, responseRenameBluetooth.getMessage().equals(Constants.OK));
            }
        });
    }

    @Subscribe
    public void ResponseChangePasswordBluetooth(BluetoothEvents.ResponseChangePasswordBluetooth responseChangePasswordBluetooth) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseChangePasswordBluetooth: " + responseChangePasswordBluetooth.getMessage());
            // Follows the same rule as the rename reply, applied to the password field and its
            // button.
            if (responseChangePasswordBluetooth.getMessage().equals(Constants.OK) || responseChangePasswordBluetooth.getMessage().equals(Constants.NOK)) {
                String message = responseChangePasswordBluetooth.getMessage().equals(Constants.OK) ? context.getString(R.string.actionSuccess) : context.getString(R.string.tryAgain);
                Toasts.makeText(context, message);
                doneAction(SystemConfig.DataType.ChangePasswordBluetooth, responseChangePasswordBluetooth.getMessage().equals(Constants.OK));
            }
        });
    }


    /**
     * Example: RenameBluetooth with success=false keeps the typed name and finishes the name
     * button with the red color and close icon. After 1000 ms it restores the
     * circular_border_shape background and reverts the button to its normal state. Any other type
     * does nothing.
     */
    private void doneAction(SystemConfig.DataType type, boolean success) {

        if (type == SystemConfig.DataType.RenameBluetooth) {
            if (success)
                bluetoothNameEdt.clearInput();
            submitBluetoothNameBtn.doneLoadingAnimation(ContextCompat.getColor(context, !success ? R.color.red : R.color.green), drawableToBitmap(ContextCompat.getDrawable(context, !success ? R.drawable.ic_baseline_close_24 : R.drawable.ic_done_white_48dp)));
            // Handler() binds to the calling thread's looper. The Response handlers call
            // doneAction on the UI thread via runOnUiThread.
            new Handler().postDelayed(() -> {
                submitBluetoothNameBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
                submitBluetoothNameBtn.revertAnimation();
            }, 1000);
        } else if (type == SystemConfig.DataType.ChangePasswordBluetooth) {
            if (success)
                bluetoothPasswordEdt.clearInput();
            submitBluetoothPasswordBtn.doneLoadingAnimation(ContextCompat.getColor(context, !success ? R.color.red : R.color.green), drawableToBitmap(ContextCompat.getDrawable(context, !success ? R.drawable.ic_baseline_close_24 : R.drawable.ic_done_white_48dp)));
            new Handler().postDelayed(() -> {
                submitBluetoothPasswordBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
                submitBluetoothPasswordBtn.revertAnimation();
            }, 1000);
        }

    }

    /**
     * Wires both buttons, the back view and both editors to this fragment, so onClick and
     * onEditorAction dispatch by view identity.
     */
    private void initialData(View view) {
        bluetoothNameEdt = view.findViewById(R.id.bluetoothNameEdt);
        bluetoothPasswordEdt = view.findViewById(R.id.bluetoothPasswordEdt);
        submitBluetoothNameBtn = view.findViewById(R.id.submitBluetoothNameBtn);
        submitBluetoothPasswordBtn = view.findViewById(R.id.submitBluetoothPasswordBtn);

        submitBluetoothNameBtn.setOnClickListener(this);
        submitBluetoothPasswordBtn.setOnClickListener(this);

        view.findViewById(R.id.back).setOnClickListener(this);

        TextView titleTv = view.findViewById(R.id.titleTv);
        titleTv.setText(context.getString(R.string.renameBluetooth));

        // The keyboard Done action on either field submits that field through onEditorAction.
        bluetoothNameEdt.getEditText().setOnEditorActionListener(this);
        bluetoothPasswordEdt.getEditText().setOnEditorActionListener(this);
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
        // Runs after layout so the measured height is real. The peek height equals the whole
        // content height, and the container behind the sheet is made transparent.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            behavior.setPeekHeight(view.getMeasuredHeight());
            ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public <E> void onAdapterItemSelect(Enum enums, E e, View view) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                this.dismiss();
                break;
            case R.id.submitBluetoothNameBtn:
                sendData(SystemConfig.DataType.RenameBluetooth);
                break;
            case R.id.submitBluetoothPasswordBtn:
                sendData(SystemConfig.DataType.ChangePasswordBluetooth);
                break;
        }
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that already has one.
     * Otherwise it renders the drawable into a new ARGB_8888 bitmap at its intrinsic size, so a
     * 48×48 vector gives a 48×48 bitmap. A drawable with no intrinsic size, such as a plain color
     * reporting -1, gets a 1×1 bitmap, so createBitmap never sees a zero or negative dimension.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; otherwise the drawable draws into its default empty
        // bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor other than the name field is taken as the password field. Returning true
        // marks Done as consumed, and every other action returns false so default handling
        // applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (v == bluetoothNameEdt.getEditText()) {
                sendData(SystemConfig.DataType.RenameBluetooth);
            } else {
                sendData(SystemConfig.DataType.ChangePasswordBluetooth);
            }
            return true;
        }
        return false;
    }

    /**
     * Empty input shows a prompt toast and returns before the animation starts, so no request is
     * posted.
     */
    private void sendData(SystemConfig.DataType type) {
        if (type == SystemConfig.DataType.RenameBluetooth) {
            if (bluetoothNameEdt.isEmpty()) {
                Toasts.makeText(context, context.getString(R.string.enterBluetoothName));
                return;
            }
            submitBluetoothNameBtn.startAnimation();
            // Finishing this animation is left to the reply handlers above, through doneAction.
            GlobalBus.getBus().post(new BluetoothEvents.InvokeRenameBluetooth(bluetoothNameEdt.getText()));
        } else if (type == SystemConfig.DataType.ChangePasswordBluetooth) {
            if (bluetoothPasswordEdt.isEmpty()) {
                Toasts.makeText(context, context.getString(R.string.enterBluetoothPassword));
                return;
            }
            submitBluetoothPasswordBtn.startAnimation();
            // Finishing this animation is left to ResponseChangePasswordBluetooth or
            // ResponseSmsSent.
            GlobalBus.getBus().post(new BluetoothEvents.InvokeChangePasswordBluetooth(bluetoothPasswordEdt.getText()));
        }
    }
}
