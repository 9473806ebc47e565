/*
 * Gives typed access to the views of the bsf_backup layout: an included toolbar, three progress
 * buttons and one unit-number input. Callers inflate through either inflate overload or pass an
 * existing root to bind. bind looks the five views up by id in a fixed order, wraps the toolbar in
 * a ViewToolbarBinding and stores all of them in final fields. If any lookup returns null, binding
 * stops at that view and a NullPointerException reports its id.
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

public final class BsfBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the included toolbar view, so its child views are reached through this binding.
   */
  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final CircularProgressButton receiveBtn;

  /**
   * restoreAllUnitBtn and restoreUnitBtn are separate views with separate ids; bind looks each one
   * up on its own.
   */
  @NonNull
  public final CircularProgressButton restoreAllUnitBtn;

  @NonNull
  public final CircularProgressButton restoreUnitBtn;

  @NonNull
  public final CustomEditText unitNoActionEdt;

  private BsfBackupBinding(@NonNull LinearLayout rootView, @NonNull ViewToolbarBinding include2,
      @NonNull CircularProgressButton receiveBtn,
      @NonNull CircularProgressButton restoreAllUnitBtn,
      @NonNull CircularProgressButton restoreUnitBtn, @NonNull CustomEditText unitNoActionEdt) {
    this.rootView = rootView;
    this.include2 = include2;
    this.receiveBtn = receiveBtn;
    this.restoreAllUnitBtn = restoreAllUnitBtn;
    this.restoreUnitBtn = restoreUnitBtn;
    this.unitNoActionEdt = unitNoActionEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater; a true value with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.bsf_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfBackupBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; the toolbar is looked up first, so an absent include2 is
    // reported even if other views are missing too.
    int id;
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Done as soon as include2 is found, before the remaining buttons are checked.
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.receiveBtn;
      CircularProgressButton receiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiveBtn == null) {
        break missingId;
      }

      id = R.id.restoreAllUnitBtn;
      CircularProgressButton restoreAllUnitBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreAllUnitBtn == null) {
        break missingId;
      }

      id = R.id.restoreUnitBtn;
      CircularProgressButton restoreUnitBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreUnitBtn == null) {
        break missingId;
      }

      id = R.id.unitNoActionEdt;
      CustomEditText unitNoActionEdt = ViewBindings.findChildViewById(rootView, id);
      if (unitNoActionEdt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new BsfBackupBinding((LinearLayout) rootView, binding_include2, receiveBtn,
          restoreAllUnitBtn, restoreUnitBtn, unitNoActionEdt);
    }
    // Reached only through a break. The NullPointerException names the view, for example
    // "com.quanolor.v2:id/receiveBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
