/*
 * Gives typed access to the views of the bsf_installation layout: three numeric-entry fields, an
 * included toolbar and a progress submit button. The inflate overloads create the tree and hand
 * the root to bind, which can also bind an existing tree. bind finds the five views by id in a
 * fixed order, wraps the toolbar in a ViewToolbarBinding and stores them in final fields. The
 * first view not found ends binding with a NullPointerException naming its id.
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

public final class BsfInstallationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText floorEdt;

  /**
   * floorUnitCountAllEdt and floorUnitCountOneEdt are separate inputs with separate ids, each
   * looked up on its own.
   */
  @NonNull
  public final CustomEditText floorUnitCountAllEdt;

  @NonNull
  public final CustomEditText floorUnitCountOneEdt;

  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final CircularProgressButton submitBtn;

  private BsfInstallationBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText floorEdt,
      @NonNull CustomEditText floorUnitCountAllEdt,
      @NonNull CustomEditText floorUnitCountOneEdt, @NonNull ViewToolbarBinding include2,
      @NonNull CircularProgressButton submitBtn) {
    this.rootView = rootView;
    this.floorEdt = floorEdt;
    this.floorUnitCountAllEdt = floorUnitCountAllEdt;
    this.floorUnitCountOneEdt = floorUnitCountOneEdt;
    this.include2 = include2;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfInstallationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfInstallationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked and throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.bsf_installation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfInstallationBinding bind(@NonNull View rootView) {
    // Set before each lookup. The three inputs come before the toolbar and the button, so if
    // floorEdt and submitBtn are both missing, floorEdt is reported.
    int id;
    missingId: {
      id = R.id.floorEdt;
      CustomEditText floorEdt = ViewBindings.findChildViewById(rootView, id);
      if (floorEdt == null) {
        break missingId;
      }

      id = R.id.floorUnitCountAllEdt;
      CustomEditText floorUnitCountAllEdt = ViewBindings.findChildViewById(rootView, id);
      if (floorUnitCountAllEdt == null) {
        break missingId;
      }

      id = R.id.floorUnitCountOneEdt;
      CustomEditText floorUnitCountOneEdt = ViewBindings.findChildViewById(rootView, id);
      if (floorUnitCountOneEdt == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Runs only once include2 is found, and before the submit button is checked.
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.submitBtn;
      CircularProgressButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws a ClassCastException at this cast.
      return new BsfInstallationBinding((LinearLayout) rootView, floorEdt, floorUnitCountAllEdt,
          floorUnitCountOneEdt, binding_include2, submitBtn);
    }
    // Example message: "Missing required view with ID: com.quanolor.v2:id/floorEdt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
