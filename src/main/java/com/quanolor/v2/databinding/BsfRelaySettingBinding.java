/*
 * Binds the relay-setting bottom sheet and gives typed access to its two custom text fields, its
 * submit progress button and its included toolbar. inflate creates the layout and hands it to
 * bind. bind resolves the four required children in a fixed order and builds the binding from
 * them. The first child that cannot be found ends the process with an exception that names its
 * resource id.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.quanolor.v2.R;
import com.quanolor.v2.components.CustomEditText;

public final class BsfRelaySettingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText callEdt;

  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final CircularProgressButton submitBtn;

  @NonNull
  public final CustomEditText tagRemoteEdt;

  private BsfRelaySettingBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText callEdt,
      @NonNull ViewToolbarBinding include2, @NonNull CircularProgressButton submitBtn,
      @NonNull CustomEditText tagRemoteEdt) {
    this.rootView = rootView;
    this.callEdt = callEdt;
    this.include2 = include2;
    this.submitBtn = submitBtn;
    this.tagRemoteEdt = tagRemoteEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfRelaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfRelaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root against the parent
    // without adding it. Only the optional addView attaches it, so a null parent is acceptable
    // only while attachToParent is false.
    View root = inflater.inflate(R.layout.bsf_relay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfRelaySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.callEdt;
      CustomEditText callEdt = ViewBindings.findChildViewById(rootView, id);
      if (callEdt == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The include is found as a plain View and then passed to ViewToolbarBinding.bind. The
      // toolbar's own child views are resolved by that binding, not by this method.
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.submitBtn;
      CircularProgressButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tagRemoteEdt;
      CustomEditText tagRemoteEdt = ViewBindings.findChildViewById(rootView, id);
      if (tagRemoteEdt == null) {
        break missingId;
      }

      return new BsfRelaySettingBinding((LinearLayout) rootView, callEdt, binding_include2,
          submitBtn, tagRemoteEdt);
    }
    // This line is reached only through a break. getResourceName turns the stored id into a name
    // of the form package:id/entry, for example com.quanolor.v2:id/submitBtn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
