/*
 * Shows settings grouped into sections, where each row has a header and a nested RecyclerView
 * listing that section's items through SettingItemAdapter. This adapter passes itself to each
 * nested adapter as its IBaseAdapter. An item tap therefore flows from SettingItemAdapter into
 * onAdapterItemSelect here, and on to the listener given in the constructor.
 */
package com.quanolor.v2.ui.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.model.SettingOption;

import java.util.List;

import lombok.val;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> implements IBaseAdapter {
    private final List<SettingOption> list;
    private final IBaseAdapter iBaseAdapter;
    private final Context context;


    public SettingAdapter(List<SettingOption> list, IBaseAdapter iBaseAdapter, Context context) {
        this.list = list;
        this.iBaseAdapter = iBaseAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.model_setting, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        val setting = list.get(position);
        viewHolder.headerTv.setText(setting.getName());
        // A new item adapter and LinearLayoutManager are created on each bind, so a recycled row
        // drops the previous section's items and shows the items for this position.
        viewHolder.recyclerView.setAdapter(new SettingItemAdapter(setting.getItems(), this));
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    // Forwards item selections from the nested item adapters
    @Override
    public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
        // Action, model and view are passed through as received, so the outer listener sees the
        // same Actions.Setting call that the item row sent.
        iBaseAdapter.onAdapterItemSelect(anEnum, model, view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View root;
        private final RecyclerView recyclerView;
        private final TextView headerTv;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            headerTv = itemView.findViewById(R.id.headerTv);

            // Root taps go to the empty onClick below, so tapping the section row itself has no
            // effect.
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
