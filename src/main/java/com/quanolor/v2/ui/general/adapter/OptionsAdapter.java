/*
 * Renders each Options entry as a button labelled with its message. The click listener is
 * registered once per holder. On a tap, it reports to IBaseAdapter using the option's own id as
 * the action value, the option itself as the model and the tapped view.
 */
package com.quanolor.v2.ui.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.model.Options;

import java.util.List;

import lombok.val;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.ViewHolder> {
    private final List<Options> list;
    private final IBaseAdapter iBaseAdapter;
    private final Context context;

    public OptionsAdapter(List<Options> list, IBaseAdapter iBaseAdapter, Context context) {
        this.list = list;
        this.iBaseAdapter = iBaseAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.model_options, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        val options = list.get(position);
        holder.button.setText(options.getMessage());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a NullPointerException.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);

            button.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            // Because the id fills the action slot, the listener branches on which option was
            // pressed rather than on a fixed action. The position is read at tap time, not at bind
            // time.
            iBaseAdapter.onAdapterItemSelect(list.get(getAdapterPosition()).getId(), list.get(getAdapterPosition()), view);
        }
    }
}
