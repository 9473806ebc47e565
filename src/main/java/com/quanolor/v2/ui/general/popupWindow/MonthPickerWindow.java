/*
 * Shows a drop-down list of months under an anchor view and reports the chosen month to an
 * IBaseAdapter. All of the work happens in the constructor. initialData inflates the popup layout
 * and fills a RecyclerView with one CustomDialog for each entry of Constants.month. It then
 * creates the PopupWindow and shows it below the anchor. A tap passes the item as the second
 * argument of onAdapterItemSelect, with null for the other two, and closes the popup.
 */
package com.quanolor.v2.ui.general.popupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.model.CustomDialog;
import com.quanolor.v2.ui.general.adapter.CustomDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class MonthPickerWindow {

    private RecyclerView monthPickerRv;
    private final Activity context;
    private final View anchor;
    private PopupWindow popupWindow;
    private final IBaseAdapter iBaseAdapter;

    public MonthPickerWindow(Activity context, View anchor, IBaseAdapter iBaseAdapter) {
        this.context = context;
        this.anchor = anchor;
        this.iBaseAdapter = iBaseAdapter;
        initialData();
    }

    private void initialData() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.popup_month_picker, null, false);
        monthPickerRv = v.findViewById(R.id.monthPickerRv);
        monthPickerRv.setLayoutManager(new LinearLayoutManager(context));
        // The callback reads popupWindow only when an item is tapped; the field is set further
        // down before the popup is shown, so it is never null by then.
        CustomDialogAdapter customDialogAdapter = new CustomDialogAdapter(getMonthList(), new CustomDialogAdapter.CustomDialogAdapterAction() {
            @Override
            public void itemListener(CustomDialog customDialog) {
                iBaseAdapter.onAdapterItemSelect(null, customDialog, null);
                popupWindow.dismiss();
            }
        });
        monthPickerRv.setAdapter(customDialogAdapter);
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(v);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAsDropDown(anchor);
    }

    private List<CustomDialog> getMonthList() {
        List<CustomDialog> data = new ArrayList<>();
        // Ids start at 1 and follow the array order, so the first entry gets 1, the second 2, and
        // so on; an empty array gives an empty list.
        int id = 1;
        for (String month : Constants.month) {
            data.add(new CustomDialog(id, month));
            id++;
        }
        return data;
    }
}
