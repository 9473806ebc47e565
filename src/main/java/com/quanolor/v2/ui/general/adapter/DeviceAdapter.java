/*
 * Shows editable device rows, each with a device number field, a name field, a checkbox for the
 * active flag and a clickable check area. Binding copies a Device into the views. The watchers and
 * listeners set up once in ViewHolder write edits straight back into the shared list entry at the
 * holder's current adapter position. They report each change, click or remove request to the
 * IBaseAdapter listener, tagged with a SystemConfig.Actions value. Within this class, entries are
 * removed only by deleteItem.
 */
package com.quanolor.v2.ui.general.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.model.Device;

import java.util.List;

import lombok.val;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    private final List<Device> list;
    private final IBaseAdapter iBaseAdapter;


    public DeviceAdapter(List<Device> list, IBaseAdapter iBaseAdapter) {
        this.list = list;
        this.iBaseAdapter = iBaseAdapter;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.model_device, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The checkbox mirrors isActive. The number field ends up holding the device number, or an
        // empty string when it is null, because the assignment after the checkbox overrides the
        // first one.
        val device = list.get(position);
        holder.deviceNumberEdt.setText(device.getDeviceNo());
        holder.nameEdt.setText(device.getName());
        holder.checkBox.setChecked(device.isActive());
        if (list.get(holder.getAdapterPosition()).getDeviceNo() != null)
            holder.deviceNumberEdt.setText(list.get(holder.getAdapterPosition()).getDeviceNo());
        else holder.deviceNumberEdt.setText("");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Removes the entry and notifies RecyclerView of just that position so it can animate the
     * removal. Later entries shift down by one: deleting index 1 from a list of 4 leaves indices 0
     * to 2.
     */
    public void deleteItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final CustomEditText deviceNumberEdt, nameEdt;
        private final View checkView;


        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            deviceNumberEdt = itemView.findViewById(R.id.deviceNumberEdt);
            nameEdt = itemView.findViewById(R.id.nameEdt);
            checkView = itemView.findViewById(R.id.checkView);


            // Listeners are attached once per holder rather than on each bind, so they look up the
            // entry by getAdapterPosition at event time instead of capturing a Device.
            deviceNumberEdt.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each change is stored on the device and then sent as an Update. If the
                    // holder is not bound, getAdapterPosition returns NO_POSITION (-1), list.get
                    // throws, and the catch logs the error instead of crashing.
                    try {
                        if (charSequence.length() > 0) {
                            list.get(getAdapterPosition()).setDeviceNo(charSequence.toString());
                        } else {
                            list.get(getAdapterPosition()).setDeviceNo("");
                        }
                        iBaseAdapter.onAdapterItemSelect(SystemConfig.Actions.Update, list.get(getAdapterPosition()), null);
                    } catch (Exception e) {
                        Log.e("TAG", "onTextChanged: " + e.getMessage());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            nameEdt.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // This follows the same flow as the number field: the name is written back and
                    // the whole device is reported as an Update.
                    try {
                        if (charSequence.length() > 0) {
                            list.get(getAdapterPosition()).setName(charSequence.toString());
                        } else {
                            list.get(getAdapterPosition()).setName("");
                        }
                        iBaseAdapter.onAdapterItemSelect(SystemConfig.Actions.Update, list.get(getAdapterPosition()), null);

                    } catch (Exception e) {
                        Log.e("TAG", "onTextChanged: " + e.getMessage());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Tapping the check area asks the listener for a Dialog action on this device; nothing
            // here toggles the checkbox.
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        iBaseAdapter.onAdapterItemSelect(SystemConfig.Actions.Dialog, list.get(getAdapterPosition()), null);
                    } catch (Exception e) {
                        Log.e("TAG", "onClick: " + e.getMessage());

                    }
                }
            });

            deviceNumberEdt.setIconListener(new CustomEditText.CustomEditTextInterface() {
                @Override
                public void leftIconListener() {
                    try {
                        // Remove carries the adapter position, boxed as an Integer, rather than
                        // the Device, matching the int that deleteItem takes.
                        iBaseAdapter.onAdapterItemSelect(SystemConfig.Actions.Remove, getAdapterPosition(), null);

                    } catch (Exception e) {
                        Log.e("TAG", "leftIconListener: " + e.getMessage());

                    }

                }

                @Override
                public void rightIconListener() {
                    try {
                        // The right icon triggers the same Dialog action as the check area.
                        iBaseAdapter.onAdapterItemSelect(SystemConfig.Actions.Dialog, list.get(getAdapterPosition()), null);
                    } catch (Exception e) {
                        Log.e("TAG", "rightIconListener: " + e.getMessage());

                    }

                }
            });

        }


    }
}
