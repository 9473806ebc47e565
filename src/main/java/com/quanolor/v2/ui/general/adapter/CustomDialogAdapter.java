/*
 * Shows a list of CustomDialog entries as rows, each with a name, an optional description and a
 * divider line. onCreateViewHolder inflates model_custom_dialog, and ViewHolder looks up the row's
 * views once. onBindViewHolder then fills them for a position and attaches a click listener that
 * passes the bound entry to the callback given in the constructor. The list is held by reference,
 * so the caller must notify the adapter after changing it.
 */
package com.quanolor.v2.ui.general.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.model.CustomDialog;

import java.util.List;

import lombok.val;

/**
 * Lists CustomDialog entries as rows. Tapping a row hands that entry to the
 * CustomDialogAdapterAction callback.
 */
public class CustomDialogAdapter extends RecyclerView.Adapter<CustomDialogAdapter.ViewHolder> {
    private final List<CustomDialog> list;
    private final CustomDialogAdapterAction customDialogAdapterAction;


    public CustomDialogAdapter(List<CustomDialog> list, CustomDialogAdapterAction customDialogAdapterAction) {
        this.list = list;
        this.customDialogAdapterAction = customDialogAdapterAction;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.model_custom_dialog, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element.
        val customDialog = list.get(position);
        viewHolder.Name.setText(customDialog.getName());

        // Only a String payload is shown as the description. Any other payload, or null, hides the
        // view with GONE, so a recycled row never shows a previous entry's text.
        if (customDialog.getObject() instanceof String) {
            viewHolder.descriptionTv.setVisibility(View.VISIBLE);
            viewHolder.descriptionTv.setText((String) customDialog.getObject());
        } else {
            viewHolder.descriptionTv.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it captures the entry for the current
        // position rather than one from an earlier bind of this recycled view.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogAdapterAction.itemListener(customDialog);
            }
        });

        // The divider is hidden on the last row only, and INVISIBLE keeps its space so the row
        // height stays the same. With three entries, position 2 hides it while positions 0 and 1
        // show it.
        if (position == list.size() - 1)
            viewHolder.line.setVisibility(View.INVISIBLE);
        else viewHolder.line.setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface CustomDialogAdapterAction {
        void itemListener(CustomDialog customDialog);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView Name, descriptionTv;
        private final View root;
        private final View line;

        public ViewHolder(View itemView) {
            super(itemView);

            Name = itemView.findViewById(R.id.textView48);
            root = itemView.findViewById(R.id.root);
            line = itemView.findViewById(R.id.frameLayout12);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);

        }
    }
}
