/*
 * Shows a full-height bottom sheet with two actions that ask a device to register a master phone
 * number or a master card, sending requests and receiving replies over the shared GlobalBus event
 * bus. A click, or the keyboard Done action in the phone field, goes to sendData, which starts
 * that button's loading animation and posts an Invoke event. The matching Response handler later
 * hops to the UI thread, shows a toast and calls doneAction, which turns the button into a green
 * tick or red cross. One second later doneAction restores the button's border background and
 * reverts it to its idle look.
 */
package com.quanolor.v2.ui.general.bsf.addMaster;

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

/**
 * The click and editor-action listener roles route all user input to sendData or dismiss, while
 * the IBaseAdapter callback is left empty.
 */
public class AddMasterBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener, TextView.OnEditorActionListener {
    private final static String TAG = "AddMasterBSF";
    /**
     * Set by the one-argument constructor and again in onAttach, so a sheet rebuilt through the
     * empty constructor still has a context before onCreateView uses it for strings and colours.
     */
    private Context context;
    /**
     * bottomSheet is found in onStart and read again in the runnable posted there, which makes its
     * parent transparent.
     */
    private View view, bottomSheet;
    private CircularProgressButton masterNumberSubmitBtn, masterCardSubmitBtn;
    private TextView masterNumberHintTv , masterCardHintTv;
    private CustomEditText phoneNumberEdt;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context.
     */
    public AddMasterBSF() {
    }

    /**
     * The context is available at once; onAttach later replaces it with the host's context.
     */
    public AddMasterBSF(final Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.bsf_add_master, container, false);

        // Paired with unregister in onDestroy. The handlers use the buttons bound in initialData,
        // so binding must happen before any response can arrive.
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

        // With greenrobot's default delivery mode the handler runs on the posting thread, which
        // need not be the main thread, so all view changes are moved onto the UI thread.
        getActivity().runOnUiThread(() -> {

            Log.e(TAG, "ResponseSmsSent: ");

            // doneAction is called for both buttons whatever request was sent, so an SMS-sent
            // reply also clears the phone field, as any number success does.
            doneAction(SystemConfig.DataType.AddMasterCard, true);
            doneAction(SystemConfig.DataType.AddMasterNumber, true);


        });
    }

    @Subscribe
    public void ResponseAddMasterCard(final BluetoothEvents.ResponseAddMasterCard responseAddMasterCard) {

        getActivity().runOnUiThread(() -> {

            Log.e(TAG, "ResponseAddMasterCard: " + responseAddMasterCard.getMessage());

            // Only OK and NOK end the request; any other message is just logged and the button
            // keeps loading.
            if (responseAddMasterCard.getMessage().equals(Constants.OK) || responseAddMasterCard.getMessage().equals(Constants.NOK)) {

                // OK maps to the success text and NOK to the try-again text, and the same
                // comparison picks the tick or cross below.
                String message = responseAddMasterCard.getMessage().equals(Constants.OK) ? context.getString(R.string.actionSuccess) : context.getString(R.string.tryAgain);

                Toasts.makeText(context, message);

                doneAction(SystemConfig.DataType.AddMasterCard, responseAddMasterCard.getMessage().equals(Constants.OK));
            }
        });
    }

    @Subscribe
    public void ResponseAddMasterNumber(final BluetoothEvents.ResponseAddMasterNumber responseAddMasterNumber) {

        getActivity().runOnUiThread(() -> {

            Log.e(TAG, "ResponseAddMasterNumber: " + responseAddMasterNumber.getMessage());

            if (responseAddMasterNumber.getMessage().equals(Constants.OK) || responseAddMasterNumber.getMessage().equals(Constants.NOK)) {

                String message = responseAddMasterNumber.getMessage().equals(Constants.OK) ? context.getString(R.string.actionSuccess) : context.getString(R.string.tryAgain);

                Toasts.makeText(context, message);

                doneAction(SystemConfig.DataType.AddMasterNumber, responseAddMasterNumber.getMessage().equals(Constants.OK));
            }
        });
    }


    /**
     * Ends one button's loading state: success shows a green tick, failure a red cross, and only a
     * successful number request clears the phone field. A DataType other than these two does
     * nothing.
     */
    private void doneAction(SystemConfig.DataType dataType, boolean isSuccess) {

        if (dataType == SystemConfig.DataType.AddMasterCard) {

            // The button takes a bitmap for its done icon, so the drawable is rendered through
            // drawableToBitmap first.
            masterCardSubmitBtn.doneLoadingAnimation(ContextCompat.getColor(context, isSuccess ? R.color.green : R.color.red),
                    drawableToBitmap(ContextCompat.getDrawable(context, isSuccess ? R.drawable.ic_done_white_48dp : R.drawable.ic_baseline_close_24)));

            // After 1000 ms the border drawable is set back and revertAnimation returns the button
            // to its idle form, ready for the next request.
            new Handler().postDelayed(() -> {
                masterCardSubmitBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
                masterCardSubmitBtn.revertAnimation();

            }, 1000);

        } else if (dataType == SystemConfig.DataType.AddMasterNumber) {

            if (isSuccess)
                phoneNumberEdt.clearInput();

            masterNumberSubmitBtn.doneLoadingAnimation(ContextCompat.getColor(context, isSuccess ? R.color.green : R.color.red),
                    drawableToBitmap(ContextCompat.getDrawable(context, isSuccess ? R.drawable.ic_done_white_48dp : R.drawable.ic_baseline_close_24)));

            new Handler().postDelayed(() -> {
                masterNumberSubmitBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
                masterNumberSubmitBtn.revertAnimation();

            }, 1000);
        }
    }

    /**
     * Every handler dereferences these fields, so binding has to finish before any click, key
     * action or bus reply is handled.
     */
    private void initialData(final View view) {

        masterNumberSubmitBtn = view.findViewById(R.id.masterNumberSubmitBtn);
        masterCardSubmitBtn = view.findViewById(R.id.masterCardSubmitBtn);
        masterNumberHintTv = view.findViewById(R.id.masterNumberHintTv);
        masterCardHintTv = view.findViewById(R.id.masterCardHintTv);
        phoneNumberEdt = view.findViewById(R.id.phoneNumberEdt);

        masterNumberSubmitBtn.setOnClickListener(this);
        masterCardSubmitBtn.setOnClickListener(this);

        // The back view shares onClick with the submit buttons and dismisses the sheet.
        view.findViewById(R.id.back).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.titleTv)).setText(context.getString(R.string.addMasterCard));

        masterNumberHintTv.setText(getHint(SystemConfig.DataType.AddMasterNumber));
        masterCardHintTv.setText(getHint(SystemConfig.DataType.AddMasterCard));


        phoneNumberEdt.getEditText().setOnEditorActionListener(this);
    }

    /**
     * Returns a fixed hint text for each of the two actions, or an empty string for any other
     * DataType.
     */
    private String getHint(SystemConfig.DataType dataType) {

        String hint = "";
        if (dataType == SystemConfig.DataType.AddMasterNumber) {
            hint = "برای صدور شماره موبایل مستر، شماره سیمکارت مستر را وارد کنید و دکمه شماره مستر بزنید.";
        } else if (dataType == SystemConfig.DataType.AddMasterCard) {
            hint = "برای صدور کارت مستر مقابل دستگاه باشید، دکمه کارت مستر را بزنید، دستگاه بوق زده و چراغ های دستگاه چشمک می زند، کارت مدیر را به دستگاه بزنید.";
        }
        return hint;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Full-height sheet on a transparent container, fully expanded
        Dialog dialog = this.getDialog();
        // Only a dialog-hosted sheet has the design_bottom_sheet container, whose height is forced
        // to match its parent here.
        if (dialog != null) {
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final View view = getView();
        // Posted so that it runs after layout, when getMeasuredHeight is valid. Setting the peek
        // height to the whole measured content height means the first visible state already shows
        // all of the content.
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
        // Dispatch is by view id, and ids not listed are ignored.
        switch (v.getId()) {

            case R.id.back: {
                dismiss();
                break;
            }

            case R.id.masterNumberSubmitBtn: {
                sendData(SystemConfig.DataType.AddMasterNumber);
                break;
            }

            case R.id.masterCardSubmitBtn: {
                sendData(SystemConfig.DataType.AddMasterCard);
                break;
            }

        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Anything else is drawn into a new
     * ARGB_8888 bitmap of its intrinsic size, so a 48×48 icon gives a 48×48 bitmap, while a width
     * or height of zero or less, as a plain colour reports, gives a 1×1 bitmap.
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
        // The bounds must cover the canvas, because draw renders only within the drawable's
        // current bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Required by IBaseAdapter; this sheet handles no list selection.
     */
    @Override
    public <E> void onAdapterItemSelect(Enum aEnum, E model, final View view) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done key submits the number. Returning true consumes it, and false leaves every
        // other action to its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sendData(SystemConfig.DataType.AddMasterNumber);
            return true;
        }

        return false;
    }

    /**
     * A number request only checks for an empty field, showing a toast and posting nothing when it
     * is empty. A card request needs no input.
     */
    private void sendData(SystemConfig.DataType dataType) {

        if (dataType == SystemConfig.DataType.AddMasterNumber) {

            if (phoneNumberEdt.isEmpty()) {
                Toasts.makeText(context, context.getString(R.string.enterPhoneNumber));
                return;
            } else {

                // The animation starts before the event is posted, so the loading state is showing
                // before any reply can reach doneAction.
                masterNumberSubmitBtn.startAnimation();
                GlobalBus.getBus().post(new BluetoothEvents.InvokeAddMasterNumber(phoneNumberEdt.getText()));
            }
        } else if (dataType == SystemConfig.DataType.AddMasterCard) {
            masterCardSubmitBtn.startAnimation();
            GlobalBus.getBus().post(new BluetoothEvents.InvokeAddMasterCard());
        }
    }


}
