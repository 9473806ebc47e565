/*
 * Shows a caller-supplied list of CustomDialog items in a titleless dialog and hands the tapped
 * item back to the caller. The constructor only stores the context, list and callback.
 * onCreateView inflates the layout, finds the RecyclerView and root view, and attaches an adapter
 * over the list. The adapter calls itemListener, which forwards the item to the
 * CustomDialogDFAction and then dismisses the dialog. onResume sizes the window to its content and
 * paints the root view, so it relies on initObjects having already run in onCreateView.
 */
package com.quanolor.v2.ui.general.df;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.model.CustomDialog;
import com.quanolor.v2.ui.general.adapter.CustomDialogAdapter;

import java.util.List;

public class CustomDialogDF extends DialogFragment implements CustomDialogAdapter.CustomDialogAdapterAction {

    private final Context context;
    private final List<CustomDialog> list;
    /**
     * Receives the chosen item; it is called before dismiss(), so it runs while the dialog is
     * still showing.
     */
    private final CustomDialogDFAction customDialogDFAction;
    private RecyclerView recyclerView;
    private CustomDialogAdapter adapter;
    private View view;

    public interface CustomDialogDFAction {
        void dialogItemListener(CustomDialog customDialog);
    }

    public CustomDialogDF(Context context, List<CustomDialog> list, CustomDialogDFAction customDialogDFAction) {
        this.context = context;
        this.list = list;
        this.customDialogDFAction = customDialogDFAction;
    }


    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.df_custom_dialog, container, false);

        // The title feature is turned off before the view is returned, and the transparent window
        // background lets the rounded shape set in onResume show its corners.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // initObjects must run first because setupRec uses recyclerView, which is null until the
        // lookup.
        initObjects(view);
        setupRec();
        return view;
    }

    private void setupRec() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter works on the same list passed to the constructor and reports taps back
        // through itemListener.
        adapter = new CustomDialogAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }


    private void initObjects(View view) {
        recyclerView = view.findViewById(R.id.rec);
        this.view = view.findViewById(R.id.root);
    }

    @Override
    public void itemListener(CustomDialog customDialog) {
        customDialogDFAction.dialogItemListener(customDialog);
        dismiss();
    }

    @Override
    public void onResume() {

        super.onResume();

        // The dialog window exists by the time onResume runs, so its size can be changed here;
        // both width and height wrap the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

        // The root gets a black fill with a 20-pixel corner radius, since GradientDrawable takes
        // the radius in pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20);
        shape.setColor(getActivity().getResources().getColor(R.color.black));
        view.setBackground(shape);

    }


}
