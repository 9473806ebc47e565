/*
 * Shows the items of one settings section, each with an icon, a coloured name, a description, a
 * divider, and an overlay shown when the item is disabled. Binding copies these values from a
 * SettingOptionItem. A tap on the row sends the item to the IBaseAdapter listener with the Setting
 * action and locks the row for one second. When this adapter is nested inside SettingAdapter, that
 * listener is the outer adapter, which forwards the call.
 */
package com.quanolor.v2.ui.general.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.model.SettingOption;

import java.util.List;

import lombok.val;

public class SettingItemAdapter extends RecyclerView.Adapter<SettingItemAdapter.ViewHolder> {
    private final List<SettingOption.SettingOptionItem> list;
    private final IBaseAdapter iBaseAdapter;


    public SettingItemAdapter(List<SettingOption.SettingOptionItem> list, IBaseAdapter iBaseAdapter) {
        this.list = list;
        this.iBaseAdapter = iBaseAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.model_setting_items, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        val item = list.get(position);
        viewHolder.imageView.setImageDrawable(item.getIcon());
        viewHolder.Name.setText(item.getName());
        viewHolder.descriptionTv.setText(item.getDescription());
        viewHolder.Name.setTextColor(item.getColor());

        // Disabled state is shown by the overlay and by dimming. A disabled item gives name 0.5
        // and description 0.5, while an enabled item gives name 1 and description 0.7. Both
        // branches set every value, so a recycled row never keeps the previous item's look.
        viewHolder.disableView.setVisibility(item.isDisable() ? View.VISIBLE : View.GONE);

        viewHolder.Name.setAlpha(item.isDisable() ? .5f : 1f);
        viewHolder.descriptionTv.setAlpha(!item.isDisable() ? .7f : .5f);
        // The divider is hidden only on the last item, and INVISIBLE keeps its space. Any
        // exception here is swallowed so that binding still completes.
        try {
            if (position == list.size() - 1)
                viewHolder.lineView.setVisibility(View.INVISIBLE);
            else viewHolder.lineView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView Name, descriptionTv;
        private final View root, lineView, disableView;
        private final ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            Name = itemView.findViewById(R.id.textView17);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            root = itemView.findViewById(R.id.root);
            imageView = itemView.findViewById(R.id.imageView15);
            lineView = itemView.findViewById(R.id.lineView);
            disableView = itemView.findViewById(R.id.disableView);
            // The listener is set once per holder, so the tapped item is looked up by position
            // when the click arrives rather than captured at bind time.
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // Disable the row for a second to ignore repeated taps
                view.setEnabled(false);
                // Handler() uses the current thread's looper, which is the main thread for clicks,
                // so the row is enabled again on the UI thread after 1000 ms, even if the tap fails.
                new Handler().postDelayed(() -> view.setEnabled(true), 1000);
                // The item itself, not its position, is sent. On NO_POSITION (-1), list.get throws
                // and the catch drops the tap silently.
                iBaseAdapter.onAdapterItemSelect(SystemConfig.Actions.Setting, list.get(getAdapterPosition()), null);
            } catch (Exception ignored) {

            }
        }
    }
}
