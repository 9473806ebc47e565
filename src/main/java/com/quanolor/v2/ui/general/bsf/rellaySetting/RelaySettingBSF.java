/*
 * A full-height bottom sheet that takes two whole numbers, posts them on the app's event bus as a
 * relay-setting request, and shows the outcome on the submit button. onCreateView inflates the
 * layout, registers the fragment on GlobalBus and wires the inputs and the submit and back
 * buttons; onDestroy unregisters it. The submit button, or the Done key on the second input, runs
 * sendData, which starts the button's loading animation and posts InvokeRelaySetting. A
 * ResponseSmsSent event, or a ResponseRelaySetting carrying Constants.OK or NOK, is handled on the
 * UI thread and ends that animation through doneAction.
 */
package com.quanolor.v2.ui.general.bsf.rellaySetting;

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
import com.quanolor.v2.utils.Toasts;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import org.greenrobot.eventbus.Subscribe;

public class RelaySettingBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener,
        TextView.OnEditorActionListener {
    private static final String TAG = "RelaySettingBSF";
    /**
     * Set by the one-argument constructor or by onAttach, which runs later and replaces it with
     * the host context; view setup, toasts and colours all read it.
     */
    private Context context;
    private View view;
    /**
     * The dialog's design_bottom_sheet container, found in onStart and read again in the posted
     * runnable to clear its parent's background.
     */
    private View bottomSheet;
    private CircularProgressButton submitBtn;
    private CustomEditText callEdt;
    private CustomEditText tagRemoteEdt;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context.
     */
    public RelaySettingBSF() {
    }

    /**
     * Keeps the given context for use before attachment; onAttach overwrites it once the fragment
     * is attached.
     */
    public RelaySettingBSF(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.bsf_relay_setting, container, false);

        // Pairs with the unregister in onDestroy; between the two calls the @Subscribe methods
        // below receive bus events.
        GlobalBus.getBus().register(this);

        initialData(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    /**
     * Any ResponseSmsSent counts as success, so both inputs are cleared and the green done state
     * is shown. With its default thread mode EventBus calls this on the posting thread, so the
     * view work is moved onto the UI thread.
     */
    @Subscribe
    public void ResponseSmsSent(BluetoothEvents.ResponseSmsSent event) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseSmsSent: ");
            doneAction(true);
        });
    }

    @Subscribe
    public void ResponseRelaySetting(BluetoothEvents.ResponseRelaySetting event) {
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseRelaySetting: " + event.getMessage());

            // Messages other than OK and NOK are only logged, and the button keeps animating until
            // a later event ends it.
            if (event.getMessage().equals(Constants.OK) || event.getMessage().equals(Constants.NOK)) {

                String message = event.getMessage().equals(Constants.OK) ?
                        context.getString(R.string.actionSuccess) :
                        context.getString(R.string.tryAgain);

                Toasts.makeText(context, message);

                // OK gives the success toast and a green tick. NOK gives the try-again toast and a
                // red cross, and the inputs are kept so the user can resubmit.
                doneAction(event.getMessage().equals(Constants.OK));
            }
        });
    }

    /**
     * When state is true, clears both inputs and ends the loading animation in green with a done
     * icon; otherwise it ends in red with a close icon. One second later it restores the button's
     * border drawable and reverts the button to its idle look.
     */
    private void doneAction(boolean state) {
        if (state) {
            callEdt.clearInput();
            tagRemoteEdt.clearInput();
        }
        submitBtn.doneLoadingAnimation(
                ContextCompat.getColor(context, state ? R.color.green : R.color.red),
                drawableToBitmap(ContextCompat.getDrawable(context, state ?
                        R.drawable.ic_done_white_48dp :
                        R.drawable.ic_baseline_close_24)));
        // A no-argument Handler binds to the calling thread's Looper, which is the UI thread here
        // because both callers run inside runOnUiThread.
        new Handler().postDelayed(() -> {
            submitBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
            submitBtn.revertAnimation();
        }, 1000);
    }

    /**
     * This must run before sendData or doneAction, because both use the three fields assigned
     * here.
     */
    private void initialData(View view) {

        callEdt = view.findViewById(R.id.callEdt);
        tagRemoteEdt = view.findViewById(R.id.tagRemoteEdt);
        submitBtn = view.findViewById(R.id.submitBtn);

        submitBtn.setOnClickListener(this);

        view.findViewById(R.id.back).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.titleTv)).setText(context.getString(R.string.relaySetting));

        // Only the second field submits from the keyboard.
        tagRemoteEdt.getEditText().setOnEditorActionListener(this);
    }

    /**
     * Makes the sheet fill the screen by setting the container's height to MATCH_PARENT. The rest
     * waits for layout, hence view.post: the peek height is then set to the content's measured
     * height, so the collapsed state already shows all of it, and the container's parent is made
     * transparent.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        assert view != null;
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            assert behavior != null;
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


    /**
     * Returns a BitmapDrawable's own bitmap when it has one. Any other drawable is drawn into a
     * new ARGB_8888 bitmap of its intrinsic size, or into a 1x1 bitmap when either dimension is
     * zero or negative, as with a plain colour. For example, an icon reporting 24 by 24 yields a
     * 24x24 bitmap.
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
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap
            // will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, so the bounds are set to the whole canvas
        // before drawing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the Done action so the default keyboard handling does not run;
        // any other action returns false and is left to the system.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sendData();
            return true;
        }
        return false;
    }

    /**
     * Both inputs must be non-empty. The button then starts loading and the request is posted with
     * the second field as its first argument and the first field as its second. Only doneAction,
     * reached from a response event, ends the animation.
     */
    private void sendData() {
        if (callEdt.isEmpty()) {
            Toasts.makeText(context, context.getString(R.string.enterRelayOpenTime));
        } else if (tagRemoteEdt.isEmpty()) {
            Toasts.makeText(context, context.getString(R.string.enterRelayOpenTime));
        } else {
            submitBtn.startAnimation();
            GlobalBus.getBus().post(new BluetoothEvents.InvokeRelaySetting(
                    Integer.parseInt(tagRemoteEdt.getText()),
                    Integer.parseInt(callEdt.getText())
            ));
        }
    }

    @Override
    public <E> void onAdapterItemSelect(Enum anEnum, E data, View view) {

    }

}
