/*
 * Gives typed access to the views of the bsf_bluetooth_rename layout: two text inputs, an included
 * toolbar and two progress buttons. The inflate overloads inflate the layout and delegate to bind,
 * which can also be called on an existing root. bind finds these views by id in a fixed order,
 * binds the toolbar through ViewToolbarBinding and builds the holder. The first missing view
 * aborts binding with a NullPointerException carrying its resource name.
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

public final class BsfBluetoothRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText bluetoothNameEdt;

  @NonNull
  public final CustomEditText bluetoothPasswordEdt;

  @NonNull
  public final ViewToolbarBinding include2;

  /**
   * submitBluetoothNameBtn and submitBluetoothPasswordBtn are distinct views with distinct ids,
   * each checked for null in bind.
   */
  @NonNull
  public final CircularProgressButton submitBluetoothNameBtn;

  @NonNull
  public final CircularProgressButton submitBluetoothPasswordBtn;

  private BsfBluetoothRenameBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText bluetoothNameEdt, @NonNull CustomEditText bluetoothPasswordEdt,
      @NonNull ViewToolbarBinding include2,
      @NonNull CircularProgressButton submitBluetoothNameBtn,
      @NonNull CircularProgressButton submitBluetoothPasswordBtn) {
    this.rootView = rootView;
    this.bluetoothNameEdt = bluetoothNameEdt;
    this.bluetoothPasswordEdt = bluetoothPasswordEdt;
    this.include2 = include2;
    this.submitBluetoothNameBtn = submitBluetoothNameBtn;
    this.submitBluetoothPasswordBtn = submitBluetoothPasswordBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfBluetoothRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfBluetoothRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; that is left to addView below, which throws a
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bsf_bluetooth_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfBluetoothRenameBinding bind(@NonNull View rootView) {
    // Updated before each lookup; the input fields are checked before the toolbar, so if
    // bluetoothNameEdt and include2 are both absent, the message names bluetoothNameEdt.
    int id;
    missingId: {
      id = R.id.bluetoothNameEdt;
      CustomEditText bluetoothNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothNameEdt == null) {
        break missingId;
      }

      id = R.id.bluetoothPasswordEdt;
      CustomEditText bluetoothPasswordEdt = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothPasswordEdt == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The included view is known to be non-null here, so ViewToolbarBinding.bind always gets a
      // real view.
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.submitBluetoothNameBtn;
      CircularProgressButton submitBluetoothNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBluetoothNameBtn == null) {
        break missingId;
      }

      id = R.id.submitBluetoothPasswordBtn;
      CircularProgressButton submitBluetoothPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBluetoothPasswordBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the root is any other type.
      return new BsfBluetoothRenameBinding((LinearLayout) rootView, bluetoothNameEdt,
          bluetoothPasswordEdt, binding_include2, submitBluetoothNameBtn,
          submitBluetoothPasswordBtn);
    }
    // Example message: "Missing required view with ID: com.quanolor.v2:id/bluetoothPasswordEdt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
