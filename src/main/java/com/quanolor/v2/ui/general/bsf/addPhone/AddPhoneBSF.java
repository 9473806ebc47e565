/*
 * Shows a full-height bottom sheet that collects a unit number and up to two mobile numbers, then
 * asks a device over the shared GlobalBus to store them for that unit. The DataType given at
 * construction is kept in the fragment arguments and read back in onAttach, so it survives the
 * sheet being rebuilt. Submitting through the button or the keyboard Done action validates the
 * fields, starts the loading animation and posts InvokeAddPhone. The response handler then shows a
 * toast and calls doneAction, which shows a tick or cross, clears the fields on success and
 * restores the button after one second.
 */
package com.quanolor.v2.ui.general.bsf.addPhone;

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

public class AddPhoneBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener, TextView.OnEditorActionListener {
    private final static String TAG = "AddPhoneBSF";
    private Context context;
    /**
     * Read back from the arguments in onAttach; only AddPhone sets a title and leads to a request
     * being posted.
     */
    private SystemConfig.DataType dataType;
    private View view, bottomSheet;
    private CircularProgressButton submitBtn;
    private CustomEditText unitNoActionEdt, phoneNumberEdtOneEdt, phoneNumberEdtTwoEdt;
    private TextView hintTv;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context and data type.
     */
    public AddPhoneBSF() {
    }

    /**
     * The dataType goes into the arguments as well as the field, because a sheet rebuilt through
     * the empty constructor gets it back only from there.
     */
    public AddPhoneBSF(final Context context, final SystemConfig.DataType dataType) {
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
        // requireArguments throws IllegalStateException when no arguments exist, so the sheet must
        // come from the two-argument constructor or be restored with its saved arguments.
        dataType = (SystemConfig.DataType) requireArguments().getSerializable("dataType");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.bsf_add_phone, container, false);

        // Paired with the unregister in onDestroy; replies arriving between the two update the
        // fields bound in initialData.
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
    public void ResponseSmsSent(final BluetoothEvents.ResponseSmsSent responseSmsSent) {

        getActivity().runOnUiThread(() -> {

            Log.e(TAG, "ResponseSmsSent: ");

            // An SMS-sent reply counts as success, so it clears the input fields too.
            doneAction(true);

        });
    }

    @Subscribe
    public void ResponseAddPhone(final BluetoothEvents.ResponseAddPhone responseAddPhone) {

        getActivity().runOnUiThread(() -> {

            Log.e(TAG, "ResponseAddPhone: " + responseAddPhone.getMessage());

            // Only OK and NOK end the request; any other message is just logged and the button
            // keeps loading.
            if (responseAddPhone.getMessage().equals(Constants.OK) || responseAddPhone.getMessage().equals(Constants.NOK)) {

                String message = responseAddPhone.getMessage().equals(Constants.OK) ? context.getString(R.string.actionSuccess) : context.getString(R.string.tryAgain);

                Toasts.makeText(context, message);

                doneAction(responseAddPhone.getMessage().equals(Constants.OK));
            }
        });
    }


    /**
     * All three inputs are cleared only on success, so a failed attempt can be retried without
     * retyping.
     */
    private void doneAction(boolean isSuccess) {

        if (isSuccess) {
            unitNoActionEdt.clearInput();
            phoneNumberEdtOneEdt.clearInput();
            phoneNumberEdtTwoEdt.clearInput();
        }

        submitBtn.doneLoadingAnimation(ContextCompat.getColor(context, isSuccess ? R.color.green : R.color.red),
                drawableToBitmap(ContextCompat.getDrawable(context, isSuccess ? R.drawable.ic_done_white_48dp : R.drawable.ic_baseline_close_24)));

        // After 1000 ms the border background is set back and the button reverts to its idle form.
        new Handler().postDelayed(() -> {
            submitBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
            submitBtn.revertAnimation();

        }, 1000);
    }

    /**
     * Clicks, key actions and bus replies all use these view fields, so the fields must all be
     * bound before any of them runs.
     */
    private void initialData(final View view) {

        hintTv = view.findViewById(R.id.hintTv);
        submitBtn = view.findViewById(R.id.submitBtn);
        phoneNumberEdtOneEdt = view.findViewById(R.id.phoneNumberEdtOneEdt);
        phoneNumberEdtTwoEdt = view.findViewById(R.id.phoneNumberEdtTwoEdt);

        submitBtn.setOnClickListener(this);

        view.findViewById(R.id.back).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.titleTv)).setText(dataType == SystemConfig.DataType.AddPhone ? context.getString(R.string.addPhone) : "");

        hintTv.setText(getHint(dataType));

        unitNoActionEdt = view.findViewById(R.id.unitNoActionEdt);

        // Only the unit-number field submits on Done; the phone fields get no editor listener
        // here.
        unitNoActionEdt.getEditText().setOnEditorActionListener(this);
    }


    @Override
    public void onStart() {
        super.onStart();

        // Full-height sheet on a transparent container, fully expanded
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final View view = getView();
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            behavior.setPeekHeight(view.getMeasuredHeight());
            ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.back: {
                dismiss();
                break;
            }

            case R.id.submitBtn: {
                sendData();
                break;
            }
        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Anything else is drawn into an ARGB_8888
     * bitmap of its intrinsic size, or into a 1×1 bitmap when that width or height is zero or
     * less.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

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
    public <E> void onAdapterItemSelect(Enum aEnum, E model, final View view) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits and is consumed; every other action returns false and keeps its default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sendData();
            return true;
        }

        return false;
    }

    /**
     * The checks run in order and stop at the first failure: first an empty unit number, then a
     * first phone number that is empty or not exactly 11 characters long. Each failure shows a
     * toast and posts nothing.
     */
    private void sendData() {

        if (unitNoActionEdt.isEmpty()) {
            Toasts.makeText(context, context.getString(R.string.enterUnitNo));
            return;
        } else if (phoneNumberEdtOneEdt.isEmpty() || phoneNumberEdtOneEdt.getLength() != 11) {
            Toasts.makeText(context, context.getString(R.string.enterPhoneNumber));
            return;
        } else {
            submitBtn.startAnimation();
            if (dataType == SystemConfig.DataType.AddPhone) {
                // The second number is optional: it is sent only when exactly 11 characters long,
                // and otherwise an empty string takes its place, so a 10-character entry is
                // dropped without a message.
                GlobalBus.getBus().post(new BluetoothEvents.InvokeAddPhone(Integer.parseInt(unitNoActionEdt.getText()), phoneNumberEdtOneEdt.getText(), phoneNumberEdtTwoEdt.getLength() == 11 ? phoneNumberEdtTwoEdt.getText() : ""));
            }
        }
    }

    /**
     * Returns the same fixed hint whatever DataType is passed.
     */
    private String getHint(SystemConfig.DataType dataType) {

        return "ابتدا شماره واحد را وارد کنید، سپس شماره موبایل های ساکنین آن واحد را در دو فیلد شماره واحد اول و شماره واحد دوم وارد کنید.\n" +
                "در آخر دکمه ثبت را بزنید.";
    }


}
