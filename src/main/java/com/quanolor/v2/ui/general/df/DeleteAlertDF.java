/*
 * Builds and at once shows a yes/no confirmation alert through Falert, because each constructor
 * ends by calling showAlert. The alert body is inflated from a layout, and its message text is
 * replaced only when a non-null text is given. The positive button calls the IBaseAdapter with
 * all-null arguments and then closes the alert. The receiver can only learn from that call that
 * the user confirmed. The negative button just closes the alert. Auto-dismiss is off, so the
 * button handlers are what close it.
 */
package com.quanolor.v2.ui.general.df;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.components.falert.DoubleButtonListener;
import com.quanolor.v2.components.falert.Falert;
import com.quanolor.v2.components.falert.FalertButtonType;
import com.quanolor.v2.config.Constants;

public class DeleteAlertDF {


    private final FragmentManager fragmentManager;
    private final IBaseAdapter iBaseAdapter;
    /**
     * Stays null when the three-argument constructor is used, and the layout's own message is then
     * kept.
     */
    private String text;
    /**
     * Kept as a field so the button handlers, which run after showAlert returns, can close this
     * same alert.
     */
    private Falert delete;
    private final Context context;

    public DeleteAlertDF(FragmentManager fragmentManager, Context context, IBaseAdapter iBaseAdapter) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.iBaseAdapter = iBaseAdapter;
        showAlert();
    }

    public DeleteAlertDF(FragmentManager fragmentManager, Context context, String text, IBaseAdapter iBaseAdapter) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.text = text;
        this.iBaseAdapter = iBaseAdapter;
        showAlert();
    }


    private void showAlert() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given here; the view is handed to Falert through customView.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.alert_delete, null, false);
        if (text != null) {
            TextView messageTv = v.findViewById(R.id.messageTv);
            messageTv.setText(text);
        }
        // The buttons share the card background color for fill and stroke, as does the alert body,
        // and differ only in text color: green for yes and red for no. The font is loaded from
        // assets by the name in Constants.FontName each time an alert is built.
        delete = new Falert(context).setButtonType(FalertButtonType.Double_BUTTON).customView(v).setAutoDismiss(false).setPositiveText(context.getString(R.string.yes)).setNegativeText(context.getString(R.string.no)).setPositiveButtonBackground(ContextCompat.getColor(context, R.color.card_view_background)).setNegativeButtonBackground(ContextCompat.getColor(context, R.color.card_view_background)).setStrokeNegativeButtonColor(ContextCompat.getColor(context, R.color.card_view_background)).setStrokePositiveButtonColor(ContextCompat.getColor(context, R.color.card_view_background)).setPositiveButtonTextColor(ContextCompat.getColor(context, R.color.green)).setNegativeButtonTextColor(ContextCompat.getColor(context, R.color.red_background)).setBackgroundColor(ContextCompat.getColor(context, R.color.card_view_background)).setHeaderIcon(context.getResources().getDrawable(R.drawable.ic_logo)).setstrokeButtonsSize(2).setAlertRadius(40).setButtonRadius(80).setButtonTextSize(13).setHeaderIconEnable(true).setButtonEnable(true).setTypeFace(Typeface.createFromAsset(context.getAssets(), Constants.FontName)).setDoubleButtonListener(new DoubleButtonListener() {
            @Override
            public void onClickPositive() {
                iBaseAdapter.onAdapterItemSelect(null, null, null);
                delete.dismissAlert();
            }

            @Override
            public void onClickNegative() {
                delete.dismiss();
            }
        });
        // Shown with an empty tag; nothing here looks the alert up again by tag.
        delete.show(fragmentManager, "");
    }
}
