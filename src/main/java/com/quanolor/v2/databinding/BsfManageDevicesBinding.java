/*
 * Inflates or wraps the bottom sheet for managing devices and exposes its add button, included
 * toolbar and list as typed fields. Both inflate overloads end in bind. bind looks up each
 * required child by id, wraps the included toolbar in its own binding, and builds the instance
 * only when every view is found. A missing view stops the process with a NullPointerException that
 * names the resource id that could not be found.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanolor.v2.R;

public final class BsfManageDevicesBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addDeviceBtn;

  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final RecyclerView rec;

  private BsfManageDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addDeviceBtn, @NonNull ViewToolbarBinding include2,
      @NonNull RecyclerView rec) {
    this.rootView = rootView;
    this.addDeviceBtn = addDeviceBtn;
    this.include2 = include2;
    this.rec = rec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfManageDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply the root's layout params,
    // and the addView below does the actual attaching. Because of that, a caller that passes true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.bsf_manage_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfManageDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches. After a break, id therefore still holds the id
    // that failed, so the message below can name it.
    missingId: {
      id = R.id.addDeviceBtn;
      MaterialButton addDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.rec;
      RecyclerView rec = ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      return new BsfManageDevicesBinding((LinearLayout) rootView, addDeviceBtn, binding_include2,
          rec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
