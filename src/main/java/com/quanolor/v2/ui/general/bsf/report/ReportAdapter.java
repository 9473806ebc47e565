/*
 * Binds a list of ReportViewModel rows to the model_report layout, one item per list element, in
 * list order. Each item shows the model's unit number, permission, date and time through
 * ReportViewModel's display getters. The list is held by reference, so the owner can change its
 * contents and then call notifyDataSetChanged. Selections arriving through onAdapterItemSelect go
 * straight to the IBaseAdapter given at construction.
 */
package com.quanolor.v2.ui.general.bsf.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> implements IBaseAdapter {
    /**
     * Shared with the owner; getItemCount and onBindViewHolder read it live, so any change to its
     * contents needs a notify call.
     */
    private final List<ReportViewModel> list;
    private final IBaseAdapter iBaseAdapter;
    private final Context context;

    public ReportAdapter(List<ReportViewModel> list, IBaseAdapter iBaseAdapter, Context context) {
        this.list = list;
        this.iBaseAdapter = iBaseAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, because RecyclerView attaches the item view
        // itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_report, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() minus one, so it indexes the list directly.
        ReportViewModel model = list.get(position);

        holder.unitNoTv.setText(model.getUnitNo());
        holder.permissionTv.setText(model.getPermission());
        holder.dateTv.setText(model.getDate());
        holder.timeTv.setText(model.getTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public <E> void onAdapterItemSelect(Enum anEnum, E data, View view) {
        iBaseAdapter.onAdapterItemSelect(anEnum, data, view);
    }

    /**
     * Looks up the four TextViews once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView unitNoTv;
        private final TextView permissionTv;
        private final TextView dateTv;
        private final TextView timeTv;


        public ViewHolder(View itemView) {
            super(itemView);

            unitNoTv = itemView.findViewById(R.id.unitNoTv);
            permissionTv = itemView.findViewById(R.id.permissionTv);
            dateTv = itemView.findViewById(R.id.dateTv);
            timeTv = itemView.findViewById(R.id.timeTv);
        }
    }
}
