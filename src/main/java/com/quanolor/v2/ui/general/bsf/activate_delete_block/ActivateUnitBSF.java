/*
 * Shows a bottom sheet where the user types a unit number and submits it to activate, block or
 * delete that unit, the action coming from the data type kept in the fragment arguments.
 * Submitting, by the button or the keyboard's Done key, checks that the field is not empty, starts
 * the button spinner and posts the matching Invoke event carrying the number on the global event
 * bus. Replies come back as Response events on the same bus. Each handler moves to the UI thread,
 * toasts a result and calls doneAction, which finishes the spinner green or red and clears the
 * field on success.
 */
package com.quanolor.v2.ui.general.bsf.activate_delete_block;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import androidx.annotation.Nullable;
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

public class ActivateUnitBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener, TextView.OnEditorActionListener {

    private static final String TAG = "ActivateUnitBSF";
    private View view, bottomSheet;
    private Context context;
    /**
     * Picks the title and which Invoke event sendData posts. It is read back from the arguments in
     * onAttach.
     */
    private SystemConfig.DataType dataType;
    private CustomEditText unitNoActionEdt;
    private CircularProgressButton submitBtn;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context and data type.
     */
    public ActivateUnitBSF() {
    }

    /**
     * The data type is also put in the arguments, because they are the only thing onAttach reads
     * after Android recreates the sheet through the empty constructor.
     */
    public ActivateUnitBSF(Context context, SystemConfig.DataType dataType) {
        this.context = context;
        this.dataType = dataType;
        Bundle arguments = new Bundle();
        arguments.putSerializable("dataType", dataType);
        setArguments(arguments);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws if no arguments exist, so the sheet must first be created with the two-argument
        // constructor.
        dataType = (SystemConfig.DataType) requireArguments().getSerializable("dataType");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bsf_activate_unit, container, false);

        // Bus registration lasts from view creation until onDestroy.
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
        // Replies are handled on the UI thread because they touch views and toasts. An SMS-sent
        // notice counts as success without a toast, and it also clears the field.
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseSmsSent: ");
            doneAction(true);
        });
    }

    @Subscribe
    public void ResponseActivateUnit(BluetoothEvents.ResponseActivateUnit responseActivateUnit) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseActivateUnit: " + responseActivateUnit.getMessage());
            // Only an exact OK or NOK finishes the action; any other message is ignored and the
            // button keeps spinning. On OK the toast text is formatted with the number still in
            // the field, which must happen before doneAction clears it.
            if (responseActivateUnit.getMessage().equals(Constants.OK) || responseActivateUnit.getMessage().equals(Constants.NOK)) {
                String msg;
                if (responseActivateUnit.getMessage().equals(Constants.OK)) {
                    msg = String.format("واحد %s فعال شد", unitNoActionEdt.getText());
                } else {
                    msg = context.getString(R.string.tryAgain);
                }
                Toasts.makeText(context, msg);
                doneAction(responseActivateUnit.getMessage().equals(Constants.OK));
            }
        });
    }

    @Subscribe
    public void ResponseBlockUnit(BluetoothEvents.ResponseBlockUnit responseBlockUnit) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseBlockUnit: " + responseBlockUnit.getMessage());
            // Follows the same flow as the activate reply, with its own OK text around the entered
            // number.
            if (responseBlockUnit.getMessage().equals(Constants.OK) || responseBlockUnit.getMessage().equals(Constants.NOK)) {
                String msg;
                if (responseBlockUnit.getMessage().equals(Constants.OK)) {
                    msg = String.format("واحد %s بلاک شد", unitNoActionEdt.getText());
                } else {
                    msg = context.getString(R.string.tryAgain);
                }
                Toasts.makeText(context, msg);
                doneAction(responseBlockUnit.getMessage().equals(Constants.OK));
            }
        });
    }

    @Subscribe
    public void ResponseDeleteUnit(BluetoothEvents.ResponseDeleteUnit responseDeleteUnit) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseDeleteUnit: " + responseDeleteUnit.getMessage());
            // Follows the same flow again for the delete reply; the number is read from the field
            // before doneAction can clear it.
            if (responseDeleteUnit.getMessage().equals(Constants.OK) || responseDeleteUnit.getMessage().equals(Constants.NOK)) {
                String msg;
                if (responseDeleteUnit.getMessage().equals(Constants.OK)) {
                    msg = String.format("واحد %s حذف شد", unitNoActionEdt.getText());
                } else {
                    msg = context.getString(R.string.tryAgain);
                }
                Toasts.makeText(context, msg);
                doneAction(responseDeleteUnit.getMessage().equals(Constants.OK));
            }
        });
    }

    private void doneAction(boolean isSuccess) {
        // The field is cleared only on success, so after a failure the same number is still there
        // to retry.
        if (isSuccess) unitNoActionEdt.clearInput();
        submitBtn.doneLoadingAnimation(ContextCompat.getColor(context, isSuccess ? R.color.green : R.color.red), drawableToBitmap(ContextCompat.getDrawable(context,
                isSuccess ? R.drawable.ic_done_white_48dp : R.drawable.ic_baseline_close_24)));
        // Uses the UI thread's Looper, since callers run in runOnUiThread. After 1000 ms the
        // border background returns and the button reverts, ready to submit again.
        new Handler().postDelayed(() -> {
            submitBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
            submitBtn.revertAnimation();
        }, 1000);
    }

    private void initialData(View view) {
        submitBtn = view.findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(this);
        // back closes the sheet through onClick. The title below is chosen by data type, and any
        // type other than the three unit actions gives an empty title.
        view.findViewById(R.id.back).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.titleTv)).setText(dataType == SystemConfig.DataType.ActivateUnit ? context.getString(R.string.activateUnit) :
                dataType == SystemConfig.DataType.BlockUnit ? context.getString(R.string.blockUnit) : dataType == SystemConfig.DataType.DeleteUnit ?
                        context.getString(R.string.deleteUnit) : "");

        unitNoActionEdt = view.findViewById(R.id.unitNoActionEdt);
        // The inner EditText's Done key is routed to onEditorAction, so it submits just like the
        // button.
        unitNoActionEdt.getEditText().setOnEditorActionListener(this);
    }

    private Bitmap defaultDoneImage(Resources resources) {
        return BitmapFactory.decodeResource(resources, R.drawable.ic_settings);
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
        // Runs after layout so the measured height is known. A peek height equal to the content
        // height opens the sheet fully, and the sheet's parent is made transparent.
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

        switch (v.getId()) {

            case R.id.submitBtn:
                sendData();
                break;

            case R.id.back:
                dismiss();
                break;
        }

    }

    /**
     * Returns a BitmapDrawable's own bitmap when it has one. Anything else is drawn into a new
     * ARGB_8888 bitmap at its intrinsic size, or 1x1 when either size is zero or negative.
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
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done submits and consumes the event by returning true. Other actions return false,
        // so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sendData();
            return true;
        }
        return false;
    }

    private void sendData() {
        // An empty field shows a prompt and sends nothing, leaving the button idle.
        if (unitNoActionEdt.isEmpty()) {
            Toasts.makeText(context, context.getString(R.string.enterUnitNo));
        } else {
            submitBtn.startAnimation();
            // The field text is parsed as a decimal int, so "12" is sent as 12 in whichever Invoke
            // event matches the data type.
            if (dataType == SystemConfig.DataType.ActivateUnit) {
                GlobalBus.getBus().post(new BluetoothEvents.InvokeActivateUnit(Integer.parseInt(unitNoActionEdt.getText())));
            } else if (dataType == SystemConfig.DataType.BlockUnit) {
                GlobalBus.getBus().post(new BluetoothEvents.InvokeBlockUnit(Integer.parseInt(unitNoActionEdt.getText())));
            } else if (dataType == SystemConfig.DataType.DeleteUnit) {
                GlobalBus.getBus().post(new BluetoothEvents.InvokeDeleteUnit(Integer.parseInt(unitNoActionEdt.getText())));
            }
        }
    }
}
