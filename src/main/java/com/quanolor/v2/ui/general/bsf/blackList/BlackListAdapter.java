/*
 * Binds a list of blocked-unit items to a RecyclerView, one row per item inflated from
 * model_black_list and showing the item's unit text. Item-select callbacks arriving through
 * IBaseAdapter are handed straight to the listener given at construction.
 */
package com.quanolor.v2.ui.general.bsf.blackList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> implements IBaseAdapter {
    private final IBaseAdapter iBaseAdapter;
    private final Context context;
    /**
     * The adapter keeps this list by reference and does not copy it. Row count and content
     * therefore follow whatever the owner places in this list, because getItemCount and
     * onBindViewHolder read it directly.
     */
    private final List<BlackListViewModel> list;

    public BlackListAdapter(List<BlackListViewModel> list, IBaseAdapter iBaseAdapter, Context context) {
        this.list = list;
        this.iBaseAdapter = iBaseAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_black_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BlackListViewModel item = list.get(position);
        holder.unitNoTv.setText(item.getUnit());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView unitNoTv;

        public ViewHolder(View view) {
            super(view);
            unitNoTv = view.findViewById(R.id.unitNoTv);
        }
    }

    @Override
    public <E> void onAdapterItemSelect(Enum enums, E e, View view) {
        // Forwards the call unchanged to the listener. Nothing in this adapter triggers it, and
        // onBindViewHolder sets no click listener.
        iBaseAdapter.onAdapterItemSelect(enums, e, view);
    }
}
