/*
 * Shows a full-height bottom sheet that lists blocked units received over the app event bus, with
 * a back button and a CSV export. On view creation it registers for bus events, draws an empty
 * first state with a progress spinner, then posts an InvokeBlockList request. ResponseBlockList
 * stores any non-OK reply text as comma-separated unit data, and redraws the list from that stored
 * text when an OK reply arrives. The CSV button asks for storage write permission, then writes a
 * one-column file with a header row and one row per listed unit, and hands it to SaveUtils for
 * sharing.
 */
package com.quanolor.v2.ui.general.bsf.blackList;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.utils.SaveUtils;
import com.quanolor.v2.utils.Toasts;
import com.quanolor.v2.utils.Utility;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;
import com.quanolor.v2.utils.date.PersianDate;
import com.opencsv.CSVWriter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class BlackListBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener {

    /**
     * bottomSheet is looked up in onStart and read again inside the runnable posted there.
     */
    private View bottomSheet, emptyView, view;
    private Context context;
    private static final String TAG = "BlackListBSF";
    private int currentMonth;
    /**
     * initialData replaces this list entirely on each call. makeFile exports whatever list is
     * current, so an export made before any data arrives writes only the header row.
     */
    private List<BlackListViewModel> blackListViewModels = new ArrayList<>();
    private RecyclerView recyclerView;
    private BlackListAdapter adapter;
    private ProgressBar progressBar;

    /**
     * Holds the text of the last non-OK block-list reply. It starts empty, so the first draw
     * produces an empty list.
     */
    private String message = "";

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context.
     */
    public BlackListBSF() {
    }

    public BlackListBSF(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bsf_black_list, container, false);
        // Registering before the request is posted lets ResponseBlockList receive the reply to it.
        // onDestroy unregisters.
        GlobalBus.getBus().register(this);
        currentMonth = new PersianDate().getShMonth();
        // Called with progress=true while message is still empty, so the list is empty, the
        // spinner shows and the empty view stays hidden.
        initialData(view, true);
        GlobalBus.getBus().post(new BluetoothEvents.InvokeBlockList());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    @Subscribe
    public void ResponseBlockList(BluetoothEvents.ResponseBlockList responseBlockList) {
        Log.e(TAG, "responseBlockList: " + responseBlockList.getMessage());
        // The event may be delivered off the main thread, so the view work is moved onto the UI
        // thread.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            // An OK reply is the signal to redraw from the stored message, this time without the
            // spinner. Any other text is kept as the list data, and nothing is redrawn until an OK
            // arrives.
            if (responseBlockList.getMessage().equals(Constants.OK)) {
                initialData(view, false);
            } else {
                message = responseBlockList.getMessage();
            }

        });
    }

    /**
     * Looks up the views and rewires the click listeners on every call, then builds a fresh
     * adapter from the current message.
     */
    private void initialData(View view, boolean progress) {
        emptyView = view.findViewById(R.id.emptyView);
        recyclerView = view.findViewById(R.id.reportRv);
        progressBar = view.findViewById(R.id.progressBar);
        TextView titleTv = view.findViewById(R.id.titleTv);
        view.findViewById(R.id.csvView).setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        titleTv.setText(context.getString(R.string.blockList));

        blackListViewModels = convertToViewModel(message);
        adapter = new BlackListAdapter(blackListViewModels, this, context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Visibility by case: a non-empty list hides both the spinner and the empty view. An empty
        // list with progress shows only the spinner. An empty list without progress shows only the
        // empty view.
        progressBar.setVisibility(blackListViewModels.isEmpty() && progress ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(!blackListViewModels.isEmpty() || progress ? View.GONE : View.VISIBLE);
    }

    private List<BlackListViewModel> convertToViewModel(String message) {
        List<BlackListViewModel> blackListViewModels = new ArrayList<>();
        if(message.isEmpty()){
            return blackListViewModels;
        }
        // For example, "12,15,3" gives three items. Pieces are not trimmed, so "12, 15" keeps a
        // leading space on the second. The empty check above stops "" from becoming one blank
        // item, since splitting an empty string yields one element.
        String[] split = message.split(",");
        for (String s : split) {
            blackListViewModels.add(new BlackListViewModel(s));
        }
        return blackListViewModels;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Forcing the Material sheet container to MATCH_PARENT makes the sheet fill the window
            // height.
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final View view = getView();
        // This is posted so it runs after layout, when getMeasuredHeight holds the real height.
        // Setting the peek height to that height shows the whole content when the sheet opens, and
        // the container behind it is made transparent.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            behavior.setPeekHeight(view.getMeasuredHeight());
            ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public <E> void onAdapterItemSelect(Enum enums, E e, View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.csvView:
                // Export proceeds only after the runtime write permission is granted. A refusal
                // just shows a toast.
                new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            makeFile();
                        } else {
                            Toasts.makeText(context, getString(R.string.need_permission));
                        }
                    }
                });
                break;
        }
    }

    String csvPath = "";

    private void makeFile() {
        try {
            csvPath = Utility.makeUniquePath(context, Constants.DocumentDirectory, ".csv");
            FileOutputStream os = new FileOutputStream(csvPath);
            // These three bytes form the UTF-8 byte order mark and go before any CSV text.
            os.write(0xef);
            os.write(0xbb);
            os.write(0xbf);
            CSVWriter writer = new CSVWriter(new OutputStreamWriter(os));

            List<String[]> data = new ArrayList<>();
            data.add(getColumn());
            // Row 0 is the header from getColumn, and row i+1 holds item i, so three units give
            // four rows.
            for (int i = 0; i < blackListViewModels.size(); i++) {
                data.add(getData(i));
            }

            writer.writeAll(data);
            // Closing flushes the buffered text to the file before it is shared. On IOException,
            // the user is told that it failed.
            writer.close();
            // csvPath keeps the path of the last exported file in the field.
            SaveUtils.shareCsv(new File(csvPath), getActivity(), getFragmentManager());

        } catch (IOException e) {
            e.printStackTrace();
            Toasts.makeText(context, context.getString(R.string.tryAgain));
        }
    }

    /**
     * Each row has one cell, the prefixed text from getUnit. For example, unit "12" yields a
     * single cell holding the fixed word, a space, then 12.
     */
    private String[] getData(int i) {
        BlackListViewModel info = blackListViewModels.get(i);
        List<String> data = new ArrayList<>();
        data.add(info.getUnit());
        return data.toArray(new String[0]);
    }

    /**
     * A single header cell, matching the one-column rows built by getData.
     */
    private String[] getColumn() {
        List<String> data = new ArrayList<>();
        data.add("واحدهای بلاک شده");
        return data.toArray(new String[0]);
    }
}
