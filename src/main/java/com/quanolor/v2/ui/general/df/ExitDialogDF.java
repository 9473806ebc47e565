/*
 * Asks the user whether to continue or exit in a titleless dialog and reports the choice to an
 * IBaseAdapter. With the two-argument constructor, the caller supplies the context and the
 * listener. When Android recreates the fragment through the empty constructor, onAttach takes both
 * from the host activity. That activity must then implement IBaseAdapter, or the cast throws
 * ClassCastException. onCreateView wires both buttons to onClick, and onResume sets the window to
 * 90% of the screen width and gives the root a rounded snow-colored background.
 */
package com.quanolor.v2.ui.general.df;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.utils.ScreenUtil;

import java.util.Objects;

public class ExitDialogDF extends DialogFragment implements View.OnClickListener {

    private Context context;
    private IBaseAdapter iBaseAdapter;
    private MaterialButton continueBtn, exitBtn;
    private View view;

    /**
     * For Android to rebuild a shown dialog; it then answers its host activity.
     */
    public ExitDialogDF() {
    }

    public ExitDialogDF(Context context, IBaseAdapter iBaseAdapter) {
        this.context = context;
        this.iBaseAdapter = iBaseAdapter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only fills in missing values, so a listener passed to the constructor is never replaced
        // by the activity.
        if (context == null) {
            context = activity;
            iBaseAdapter = (IBaseAdapter) activity;
        }
    }


    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.df_exit_dialog, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initObjects(view);
        return view;
    }

    private void initObjects(View view) {
        continueBtn = view.findViewById(R.id.continueBtn);
        exitBtn = view.findViewById(R.id.exitBtn);
        continueBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        this.view = view.findViewById(R.id.root);
    }

    @Override
    public void onResume() {

        super.onResume();

        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog()).getWindow().getAttributes();

        // For example, a 1080-pixel-wide display gives 1080 * 0.9 = 972 pixels; the cast drops any
        // fraction.
        params.width = (int) (ScreenUtil.getDisplayMetrics(getActivity()).widthPixels * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20);
        // Uses the context field, which is the host activity when the dialog was recreated.
        shape.setColor(ContextCompat.getColor(context, R.color.snow));
        view.setBackground(shape);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button reports its enum value, an empty string and the clicked view, then closes
        // the dialog; clicks on any other view are ignored.
        if (id == R.id.continueBtn) {
            iBaseAdapter.onAdapterItemSelect(ExitDialogEnum.Continue, "", v);
            dismiss();
        } else if (id == R.id.exitBtn) {
            iBaseAdapter.onAdapterItemSelect(ExitDialogEnum.Exit, "", v);
            dismiss();
        }
    }

    /**
     * Sent as the first argument of onAdapterItemSelect so the receiver can tell which button was
     * pressed.
     */
    public enum ExitDialogEnum {
        Exit, Continue
    }
}
