/*
 * A full-height bottom sheet that requests one month's report over the event bus, collects the
 * response lines, lists them in reverse arrival order and can export them as CSV. onCreateView
 * registers on GlobalBus, builds an empty list with the progress bar showing, and posts
 * InvokeReport for the current PersianDate month. Each ResponseReport message other than
 * Constants.OK is appended to messages; OK rebuilds the list from everything collected. Picking a
 * month clears this state and posts a new request, and the CSV button writes the rows currently
 * listed once storage permission is granted.
 */
package com.quanolor.v2.ui.general.bsf.report;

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
import com.quanolor.v2.model.CustomDialog;
import com.quanolor.v2.ui.general.popupWindow.MonthPickerWindow;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class ReportBSF extends BottomSheetDialogFragment implements IBaseAdapter, View.OnClickListener {
    private static final String TAG = "ReportBSF";
    private Context context;
    /**
     * Raw '#'-separated lines in arrival order. They are parsed into reportViewModels only when OK
     * arrives, and cleared when another month is picked.
     */
    private final List<String> messages = new ArrayList<>();
    /**
     * Path of the last exported file; empty until makeFile runs.
     */
    String csvPath = "";
    private View view;
    private View bottomSheet;
    private RecyclerView reportRv;
    private ProgressBar progressBar;
    private View emptyView;
    private ReportAdapter adapter;
    /**
     * Replaced in initialData and cleared in place in selectMonth; makeFile reads it, so the CSV
     * holds the rows last listed, in the same reversed order.
     */
    private List<ReportViewModel> reportViewModels = new ArrayList<>();
    private int currentMonth;

    /**
     * For Android to rebuild a shown sheet; onAttach gives it its context.
     */
    public ReportBSF() {
    }

    public ReportBSF(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.bsf_report, container, false);

        GlobalBus.getBus().register(this);

        // Month number from PersianDate, sent with InvokeReport; selectMonth later replaces it
        // with the picked month's id.
        currentMonth = new PersianDate().getShMonth();

        // Nothing has been parsed yet, so passing true shows the progress bar rather than the
        // empty view while the first request is pending.
        initialData(view, true);

        // Posted after registration, so the fragment is already subscribed when the response
        // events arrive.
        GlobalBus.getBus().post(new BluetoothEvents.InvokeReport(currentMonth));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    /**
     * Report lines and the closing OK arrive as separate events. The lines are only stored, and
     * the list changes once, when OK arrives.
     */
    @Subscribe
    public void ResponseReport(BluetoothEvents.ResponseReport event) {
        Log.e(TAG, "ResponseReport: " + event.getMessage());
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            if (event.getMessage().equals(Constants.OK)) {
                initialData(view, false);
            } else {
                messages.add(event.getMessage());
            }
        });
    }

    /**
     * Each call finds the views again, reattaches the listeners and builds a new adapter over the
     * parsed, reversed messages. An empty list shows the progress bar on the first call and the
     * empty view after OK; any rows hide both.
     */
    private void initialData(View view, boolean isFirstTime) {

        reportRv = view.findViewById(R.id.reportRv);
        emptyView = view.findViewById(R.id.emptyView);
        progressBar = view.findViewById(R.id.progressBar);
        TextView titleTv = view.findViewById(R.id.titleTv);

        view.findViewById(R.id.csvView).setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.monthView).setOnClickListener(this);

        titleTv.setText(context.getString(R.string.report));

        reportViewModels = convertToViewModel(messages);

        // Puts the last received line first; for example, lines A, B, C are listed as C, B, A.
        Collections.reverse(reportViewModels);

        adapter = new ReportAdapter(reportViewModels, this, context);

        reportRv.setAdapter(adapter);

        reportRv.setLayoutManager(new LinearLayoutManager(context));

        progressBar.setVisibility(reportViewModels.isEmpty() && isFirstTime ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(reportViewModels.isEmpty() && !isFirstTime ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits each line on '#' into date, time, unit number and permission, the order of
     * ReportViewModel's constructor. A three-part line gets the label getPermission gives for
     * codes 0 and 4. For example, d#t#5 becomes unit 5 with that label, while d#t#5#1 keeps the
     * code 1; parts after the fourth are ignored.
     */
    private List<ReportViewModel> convertToViewModel(List<String> data) {
        List<ReportViewModel> reportViewModels = new ArrayList<>();

        for (String message : data) {
            String[] v = message.split("#");
            if (v.length == 3) {
                reportViewModels.add(new ReportViewModel(v[0], v[1], v[2], "مستر"));
            } else {
                reportViewModels.add(new ReportViewModel(v[0], v[1], v[2], v[3]));
            }
        }
        return reportViewModels;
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

    /**
     * RxPermissions reports the result asynchronously. makeFile runs only when the permission is
     * granted; otherwise a toast asks for it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.csvView:
                new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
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
            case R.id.monthView:
                selectMonth(v);
                break;
        }
    }

    /**
     * On a selection, the picked CustomDialog's id becomes the month. Clearing reportViewModels in
     * place empties the list the adapter holds, so notifyDataSetChanged shows no rows, and the
     * progress bar stays until the new report's OK rebuilds the list.
     */
    private void selectMonth(View anchorView) {
        new MonthPickerWindow(getActivity(), anchorView, new IBaseAdapter() {
            @Override
            public <E> void onAdapterItemSelect(Enum anEnum, E data, View view) {
                CustomDialog model = (CustomDialog) data;

                currentMonth = model.getId();

                progressBar.setVisibility(View.VISIBLE);
                messages.clear();
                reportViewModels.clear();
                adapter.notifyDataSetChanged();

                GlobalBus.getBus().post(new BluetoothEvents.InvokeReport(currentMonth));
            }
        });
    }

    /**
     * Writes a header row, then one row per listed report, to a new uniquely named .csv under
     * Constants.DocumentDirectory, and passes the file to SaveUtils.shareCsv. An IOException is
     * printed and answered with the try-again toast, and nothing is shared.
     */
    private void makeFile() {
        try {

            csvPath = Utility.makeUniquePath(context, Constants.DocumentDirectory, ".csv");

            final FileOutputStream f = new FileOutputStream(csvPath);

            // UTF-8 byte order mark
            f.write(0xef);
            f.write(0xbb);
            f.write(0xbf);

            // The mark bytes go straight to the stream before the writer wraps it, so they open
            // the file; Android's default charset, used by this OutputStreamWriter, is UTF-8,
            // which matches them.
            final CSVWriter csvWriter = new CSVWriter(new OutputStreamWriter(f));

            List<String[]> rows = new ArrayList<>();
            rows.add(getColumn());
            for (int i = 0; i < reportViewModels.size(); i++) {
                rows.add(getData(i));
            }
            csvWriter.writeAll(rows);
            // Closing the writer flushes it and closes the underlying FileOutputStream, so the
            // file is complete before it is shared.
            csvWriter.close();

            SaveUtils.shareCsv(new File(csvPath), getActivity(), getFragmentManager());

        } catch (IOException e) {
            e.printStackTrace();
            Toasts.makeText(context, context.getString(R.string.tryAgain));
        }
    }

    /**
     * Columns are unit, permission, time and date, matching getColumn. The values come from the
     * display getters, so the unit carries its prefix and the permission its label.
     */
    private String[] getData(int position) {
        ReportViewModel model = reportViewModels.get(position);
        List<String> data = new ArrayList<>();
        data.add(model.getUnitNo());
        data.add(model.getPermission());
        data.add(model.getTime());
        data.add(model.getDate());
        return data.toArray(new String[0]);
    }

    /**
     * Header labels for the four columns, in the order getData fills them.
     */
    private String[] getColumn() {
        List<String> data = new ArrayList<>();
        data.add("واحد");
        data.add("نوع");
        data.add("زمان");
        data.add("تاریخ");
        return data.toArray(new String[0]);
    }

    @Override
    public <E> void onAdapterItemSelect(Enum anEnum, E data, View view) {

    }
}
