/*
 * Bottom sheet that takes a unit number and asks, over the app's event bus, for either a tag or a
 * remote to be added, depending on the data type it was built with. The data type goes into the
 * fragment arguments in the constructor and is read back in onAttach. Submitting, by button or
 * keyboard Done, posts an invoke event and starts the button's loading animation. Response events
 * then arrive on the bus, are moved to the UI thread, and end the animation with a green or red
 * result. onStart makes the sheet full height and opens it showing all of its content.
 */
package com.quanolor.v2.ui.general.bsf.addTag;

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

public class AddTagRemoteBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener, TextView.OnEditorActionListener {

    private static final String TAG = "AddTagRemoteBSF";
    private View view;
    /**
     * Set by the constructor and again in onAttach; used for strings, colors, drawables and
     * toasts.
     */
    private Context context;

    /**
     * Shows a loading animation from sendData until a response event reaches doneAction.
     */
    private CircularProgressButton submitBtn;
    private CustomEditText unitNoActionEdt;
    private TextView hintTv;
    /**
     * Picks the title, the hint and which invoke event sendData posts; a type that is neither
     * AddTag nor AddRemote gives an empty title and hint, and sendData posts nothing.
     */
    private SystemConfig.DataType dataType;
    /**
     * Found in onStart and read again in the runnable posted there.
     */
    private View bottomSheet;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context and data type.
     */
    public AddTagRemoteBSF() {
    }

    /**
     * Also stores the type under "dataType" so onAttach can read it back when the sheet is rebuilt
     * through the no-argument constructor.
     */
    public AddTagRemoteBSF(Context context, SystemConfig.DataType dataType) {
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
        // requireArguments throws IllegalStateException if the fragment has no arguments.
        dataType = (SystemConfig.DataType) requireArguments().getSerializable("dataType");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bsf_add_tag, container, false);
        // Registered before the views are wired; every @Subscribe method below gets events from
        // here until onDestroy unregisters.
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

        // EventBus by default calls subscribers on the posting thread, so UI work is moved to the
        // main thread here.
        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseSmsSent: ");
            // Any SMS-sent response counts as success, whatever it contains.
            doneAction(true);
        });

    }

    @Subscribe
    public void ResponseAddTag(BluetoothEvents.ResponseAddTag responseAddTag) {

        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseAddTag: " + responseAddTag.getMessage());
            // Only OK or NOK ends the loading; any other message is just logged and the button
            // keeps animating.
            if (responseAddTag.getMessage().equals(Constants.OK) || responseAddTag.getMessage().equals(Constants.NOK)) {
                // OK shows a fixed prompt for the tag step, NOK shows the tryAgain string.
                String message = responseAddTag.getMessage().equals(Constants.OK) ? "تگ را مقابل دستگاه قرار دهید" : context.getString(R.string.tryAgain);
                Toasts.makeText(context, message);
                doneAction(responseAddTag.getMessage().equals(Constants.OK));
            }
        });

    }

    @Subscribe
    public void ResponseAddRemote(BluetoothEvents.ResponseAddRemote responseAddRemote) {

        getActivity().runOnUiThread(() -> {
            Log.e(TAG, "ResponseAddRemote: " + responseAddRemote.getMessage());
            // Same rule as for tags: only OK or NOK end the loading state.
            if (responseAddRemote.getMessage().equals(Constants.OK) || responseAddRemote.getMessage().equals(Constants.NOK)) {
                String message = responseAddRemote.getMessage().equals(Constants.OK) ? "دکمه ریموت را بزنید" : context.getString(R.string.tryAgain);
                Toasts.makeText(context, message);
                doneAction(responseAddRemote.getMessage().equals(Constants.OK));
            }
        });

    }

    /**
     * On success the input is cleared and the button turns green with a check icon; on failure the
     * unit number stays so it can be sent again, and the button turns red with a close icon.
     */
    private void doneAction(boolean isSuccess) {
        if (isSuccess) {
            unitNoActionEdt.clearInput();
        }
        submitBtn.doneLoadingAnimation(ContextCompat.getColor(context, isSuccess ? R.color.green : R.color.red)
                , drawableToBitmap(ContextCompat.getDrawable(context,
                        isSuccess ? R.drawable.ic_done_white_48dp : R.drawable.ic_baseline_close_24)));

        // Handler() binds to the calling thread's looper, here the main thread via runOnUiThread;
        // after 1000 ms the border background comes back and the button returns to its normal
        // state.
        new Handler().postDelayed(() -> {
            submitBtn.setDrawableBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_shape));
            submitBtn.revertAnimation();
        }, 1000);
    }

    /**
     * The back and submit views share onClick, and the keyboard Done action goes to
     * onEditorAction.
     */
    private void initialData(View view) {
        hintTv = view.findViewById(R.id.hintTv);
        submitBtn = view.findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        TextView titleTv = view.findViewById(R.id.titleTv);

        String title = "";
        if (dataType == SystemConfig.DataType.AddTag) {
            title = context.getString(R.string.addTag);
        } else if (dataType == SystemConfig.DataType.AddRemote) {
            title = context.getString(R.string.addRemote);
        }
        titleTv.setText(title);
        hintTv.setText(getHint(dataType));
        unitNoActionEdt = view.findViewById(R.id.unitNoActionEdt);
        unitNoActionEdt.getEditText().setOnEditorActionListener(this);
    }

    /**
     * Returns the instruction text for the type, or an empty string for any other type.
     */
    private String getHint(SystemConfig.DataType dataType) {
        if (dataType == SystemConfig.DataType.AddTag)
            return "مقابل دستگاه باشید، شماره واحد را در نرم افزار وارد کنید سپس دکمه تایید را بزنید، دستگاه بوق می زند و چراغ های آن شروع به چشمک زدن می کند.\n" +
                    "در این لحظه تگ را مقابل دستگاه بگیرید.";
        if (dataType == SystemConfig.DataType.AddRemote) {
            return "مقابل دستگاه باشید، شماره واحد را در نرم افزار وارد کنید.\n" +
                    " سپس دکمه تایید را بزنید، دستگاه بوق می زند و چراغ های آن شروع به چشمک زدن می کند.\n" +
                    "در این لحظه دکمه ریموت را بزنید.\n" +
                    " توجه داشته باشید اگر چند دستگاه دارید و یک ریموت دو یا چهار کانال می توانید برای هر دستگاه یکی از دکمه های ریموت را فعال کنید.";
        }
        return "";
    }

    @Override
    public void onStart() {
        super.onStart();
        // After the dialog is created, the sheet container is stretched to full height.
        Dialog d = getDialog();
        if (d != null) {
            bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // show the whole content once measured and clear the sheet's background
        final View view = getView();
        // Posted so it runs after layout, when the measured height is known; a peek height equal
        // to that height makes the sheet open showing all of its content.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            behavior.setPeekHeight(view.getMeasuredHeight());
            ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public <E> void onAdapterItemSelect(Enum aEnum, E model, View view) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:
                dismiss();
                break;
            case R.id.submitBtn: {
                sendData();
                break;
            }
        }
    }

    /**
     * Reuses the bitmap of a BitmapDrawable when it has one. Otherwise it draws the drawable into
     * a new ARGB bitmap of its intrinsic size, so an intrinsic size of 96 by 96 gives a 96 by 96
     * bitmap. A drawable that reports no size, such as -1 for a ColorDrawable, gets a 1 by 1
     * bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap = drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ?
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) :
                Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Bounds match the canvas so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the Done action; returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sendData();
            return true;
        }
        return false;
    }

    /**
     * An empty field only shows the enterUnitNo toast. Otherwise the text is parsed as an int, so
     * "42" with AddTag posts InvokeAddTag(42).
     */
    private void sendData() {
        if (unitNoActionEdt.isEmpty()) {
            Toasts.makeText(context, context.getString(R.string.enterUnitNo));
            return;
        }
        // Loading starts before the post, so the button is already animating when a response
        // arrives.
        submitBtn.startAnimation();
        if (dataType == SystemConfig.DataType.AddTag)
            GlobalBus.getBus().post(new BluetoothEvents.InvokeAddTag(Integer.parseInt(unitNoActionEdt.getText())));
        else if (dataType == SystemConfig.DataType.AddRemote)
            GlobalBus.getBus().post(new BluetoothEvents.InvokeRemote(Integer.parseInt(unitNoActionEdt.getText())));
    }
}
