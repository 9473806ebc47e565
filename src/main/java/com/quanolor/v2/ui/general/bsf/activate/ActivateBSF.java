/*
 * Shows a bottom sheet with two loading buttons that switch one setting, chosen by the data type,
 * on or off. A press posts the matching Invoke event on the global event bus and starts that
 * button's spinner. The reply comes back later as a Response event on the same bus; each
 * subscriber moves to the UI thread and ends the spinner green with the done icon or red with the
 * close icon. The isActive flag, set on each press, links a reply back to the button that was
 * pressed. The data type is kept in the fragment arguments so it survives recreation.
 */
package com.quanolor.v2.ui.general.bsf.activate;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.components.JustifiedTextView;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.utils.Toasts;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import org.greenrobot.eventbus.Subscribe;

public class ActivateBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener {

    private static final String TAG = "ActivateBSF";
    private View view, bottomSheet;
    private Context context;
    /**
     * Selects the title, the hint and which Invoke events are posted. It is read back from the
     * arguments in onAttach, so it is set even when Android rebuilt the sheet with the empty
     * constructor.
     */
    private SystemConfig.DataType dataType;
    /**
     * True when the last press was the activate button and false for the deactivate one.
     * doneAction reads it to pick which button to finish, so a reply always lands on the most
     * recently pressed button.
     */
    private boolean isActive;
    private CircularProgressButton activeBtn;
    private CircularProgressButton diActiveBtn;
    private JustifiedTextView hintTv;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context and data type.
     */
    public ActivateBSF() {
    }

    /**
     * Puts the data type in the arguments bundle as well as the field, because after recreation
     * only the bundle survives and onAttach reads the type back from there.
     */
    public ActivateBSF(Context context, SystemConfig.DataType dataType) {
        this.context = context;
        this.dataType = dataType;
        Bundle arguments = new Bundle();
        arguments.putSerializable("dataType", dataType);
        setArguments(arguments);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replaces any context passed to the constructor with the one actually attached.
        this.context = context;
        // requireArguments throws if no arguments were set, so the sheet must first be created
        // through the two-argument constructor.
        dataType = (SystemConfig.DataType) requireArguments().getSerializable("dataType");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bsf_activate, container, false);

        // Registered here and unregistered in onDestroy, so replies are received only while the
        // fragment exists.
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
        // The thread the event is posted on is not fixed here, so view and Toast work is moved to
        // the UI thread. An SMS-sent notice counts as success outright, with no toast and no
        // OK/NOK check.
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseSmsSent: ");
            doneAction(true);
        });
    }

    @Subscribe
    public void ResponseActivateRealtimeReport(BluetoothEvents.ResponseActivateRealtimeReport responseActivateRealtimeReport) {
        // This handler and every activate or disable reply below hand the message to response,
        // which does the OK/NOK check.
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseActivateRealtimeReport: " + responseActivateRealtimeReport.getMessage());
            response(responseActivateRealtimeReport.getMessage());
        });
    }

    @Subscribe
    public void ResponseActivateAntiTheftSystem(BluetoothEvents.ResponseActivateAntiTheftSystem responseActivateAntiTheftSystem) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseActivateAntiTheftSystem: " + responseActivateAntiTheftSystem.getMessage());
            response(responseActivateAntiTheftSystem.getMessage());
        });
    }

    @Subscribe
    public void ResponseActivateElevator(BluetoothEvents.ResponseActivateElevator responseActivateElevator) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseActivateElevator: " + responseActivateElevator.getMessage());
            response(responseActivateElevator.getMessage());
        });
    }

    @Subscribe
    public void ResponseActivateAlertCharge(BluetoothEvents.ResponseActivateAlertCharge responseActivateAlertCharge) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseActivateAlertCharge: " + responseActivateAlertCharge.getMessage());
            response(responseActivateAlertCharge.getMessage());
        });
    }

    @Subscribe
    public void ResponseDisableRealtimeReport(BluetoothEvents.ResponseDisableRealtimeReport responseDisableRealtimeReport) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseDisableRealtimeReport: " + responseDisableRealtimeReport.getMessage());
            response(responseDisableRealtimeReport.getMessage());
        });
    }

    @Subscribe
    public void ResponseDisableAntiTheftSystem(BluetoothEvents.ResponseDisableAntiTheftSystem responseDisableAntiTheftSystem) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseDisableAntiTheftSystem: " + responseDisableAntiTheftSystem.getMessage());
            response(responseDisableAntiTheftSystem.getMessage());
        });
    }

    @Subscribe
    public void ResponseDisableElevator(BluetoothEvents.ResponseDisableElevator responseDisableElevator) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseDisableElevator: " + responseDisableElevator.getMessage());
            response(responseDisableElevator.getMessage());
        });
    }

    @Subscribe
    public void ResponseDisableAlertCharge(BluetoothEvents.ResponseDisableAlertCharge responseDisableAlertCharge) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseDisableAlertCharge: " + responseDisableAlertCharge.getMessage());
            response(responseDisableAlertCharge.getMessage());
        });
    }

    private void response(String message) {
        // Only the exact OK and NOK messages end the action; any other text is ignored and the
        // pressed button keeps spinning. OK shows the success string and a green finish, while NOK
        // shows the retry string and a red finish.
        if (message.equals(Constants.OK) || message.equals(Constants.NOK)) {
            String msg;
            if (message.equals(Constants.OK)) {
                msg = context.getString(R.string.actionSuccess);
            } else {
                msg = context.getString(R.string.tryAgain);
            }
            Toasts.makeText(context, msg);
            doneAction(message.equals(Constants.OK));
        }
    }

    private void doneAction(boolean isSuccess) {
        // Finishes whichever button sendData last started, chosen by isActive.
        if (isActive) {
            // Failure gives red and the close icon, and success gives green and the done icon. The
            // button needs the icon as a Bitmap, hence drawableToBitmap.
            activeBtn.doneLoadingAnimation(ContextCompat.getColor(context, !isSuccess ? R.color.red : R.color.green), drawableToBitmap(ContextCompat.getDrawable(context,
                    !isSuccess ? R.drawable.ic_baseline_close_24 : R.drawable.ic_done_white_48dp)));
            // A Handler built here uses the current thread's Looper, which is the UI thread
            // because callers run inside runOnUiThread. After 1000 ms the border background is
            // restored and the button reverts to its normal state, ready for another press.
            new Handler().postDelayed(() -> {
                activeBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
                activeBtn.revertAnimation();
            }, 1000);
        } else {
            diActiveBtn.doneLoadingAnimation(ContextCompat.getColor(context, !isSuccess ? R.color.red : R.color.green), drawableToBitmap(ContextCompat.getDrawable(context,
                    !isSuccess ? R.drawable.ic_baseline_close_24 : R.drawable.ic_done_white_48dp)));
            new Handler().postDelayed(() -> {
                diActiveBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
                diActiveBtn.revertAnimation();
            }, 1000);
        }
    }

    private void initialData(View view) {
        activeBtn = view.findViewById(R.id.activeBtn);
        diActiveBtn = view.findViewById(R.id.diActiveBtn);
        hintTv = view.findViewById(R.id.hintTv);
        activeBtn.setOnClickListener(this);
        diActiveBtn.setOnClickListener(this);
        // back shares the onClick handler, which dismisses the sheet.
        view.findViewById(R.id.back).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.titleTv)).setText(getTitle(dataType));
        hintTv.setText(getHint(dataType));

    }

    private String getHint(SystemConfig.DataType dataType) {
        // Only the elevator type has a hint; every other type shows empty hint text.
        switch (dataType) {
            case ActivateElevator:
                return context.getString(R.string.activateElevatorHint);
            case ActivateAntiTheftSystem:
            case ActivateAlertCharge:
            case ActivateRealtimeReport:
            default:
                return "";
        }
    }

    private String getTitle(SystemConfig.DataType dataType) {
        // Each of the four activate types has its own title; any other data type gives an empty
        // title.
        switch (dataType) {
            case ActivateElevator:
                return context.getString(R.string.activateElevator);
            case ActivateAntiTheftSystem:
                return context.getString(R.string.activateAntiTheftSystem);
            case ActivateAlertCharge:
                return context.getString(R.string.activateAlertCharge);
            case ActivateRealtimeReport:
                return context.getString(R.string.activateRealtimeReport);
            default:
                return "";
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // Stretches the sheet container to full height. bottomSheet is kept for the posted code
        // below.
        if (dialog != null) {
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final View view = getView();
        // Posted so it runs after layout, when the measured height is known. Setting the peek
        // height to the content's measured height makes the sheet open with all of its content
        // showing rather than a partial peek. The sheet's parent is made transparent so only the
        // layout's own background shows.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            behavior.setPeekHeight(view.getMeasuredHeight());

            ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
    }

    @Override
    public void onClick(View v) {

        // The clicked id decides the action: activate, deactivate, or close the sheet.
        switch (v.getId()) {

            case R.id.activeBtn:
                sendData(true);
                break;

            case R.id.diActiveBtn:
                sendData(false);
                break;

            case R.id.back:
                dismiss();
                break;
        }

    }

    /**
     * Returns a BitmapDrawable's own bitmap when it has one. Other drawables, such as vectors, are
     * drawn onto a new ARGB_8888 bitmap at their intrinsic size, so one reporting 24 by 24 gets a
     * 24x24 bitmap. If either intrinsic size is zero or negative, as with plain color drawables, a
     * 1x1 bitmap is used so createBitmap gets valid dimensions.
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
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas, or the drawable would draw at whatever bounds it had
        // before, possibly empty ones.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void sendData(boolean isActive) {
        // Stored before posting, so the reply finishes the button pressed now, whenever that reply
        // comes.
        this.isActive = isActive;
        if (isActive) {
            sendActivate();
            activeBtn.startAnimation();
        } else {
            sendDiActivate();
            diActiveBtn.startAnimation();
        }
    }

    private void sendActivate() {
        // Maps the data type to its activate event; a type not listed here posts nothing.
        switch (dataType) {
            case ActivateElevator:
                GlobalBus.getBus().post(new BluetoothEvents.InvokeActivateElevator());
                break;
            case ActivateAntiTheftSystem:
                GlobalBus.getBus().post(new BluetoothEvents.InvokeActivateAntiTheftSystem());
                break;
            case ActivateAlertCharge:
                GlobalBus.getBus().post(new BluetoothEvents.InvokeActivateAlertCharge());
                break;
            case ActivateRealtimeReport:
                GlobalBus.getBus().post(new BluetoothEvents.InvokeActivateRealtimeReport());
                break;
        }
    }

    private void sendDiActivate() {
        // Uses the same mapping as sendActivate but posts the Disable events. The data type names
        // stay the Activate ones for both directions.
        switch (dataType) {
            case ActivateElevator:
                GlobalBus.getBus().post(new BluetoothEvents.InvokeDisableElevator());
                break;
            case ActivateAntiTheftSystem:
                GlobalBus.getBus().post(new BluetoothEvents.InvokeDisableAntiTheftSystem());
                break;
            case ActivateAlertCharge:
                GlobalBus.getBus().post(new BluetoothEvents.InvokeDisableAlertCharge());
                break;
            case ActivateRealtimeReport:
                GlobalBus.getBus().post(new BluetoothEvents.InvokeDisableRealtimeReport());
                break;
        }
    }

}
