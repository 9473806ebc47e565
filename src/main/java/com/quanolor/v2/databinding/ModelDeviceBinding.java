/*
 * Holds typed references to the views of the model_device layout: a CheckBox, a FrameLayout, an
 * inner ConstraintLayout, a Guideline and two CustomEditText fields, all under a top
 * ConstraintLayout. The inflate overloads create the tree and hand it to bind. bind looks up the
 * six children by id and builds an instance only when all are found, otherwise throwing with the
 * first missing id.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;
import com.quanolor.v2.components.CustomEditText;

public final class ModelDeviceBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. It is distinct from constraintLayout6, which is a child found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout checkView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final CustomEditText deviceNumberEdt;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final CustomEditText nameEdt;

  private ModelDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull FrameLayout checkView, @NonNull ConstraintLayout constraintLayout6,
      @NonNull CustomEditText deviceNumberEdt, @NonNull Guideline guideline4,
      @NonNull CustomEditText nameEdt) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkView = checkView;
    this.constraintLayout6 = constraintLayout6;
    this.deviceNumberEdt = deviceNumberEdt;
    this.guideline4 = guideline4;
    this.nameEdt = nameEdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree stays detached and the top view's layout params are not built from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the top view's layout params without attaching it. When attachToParent is
    // true, the attachment below needs a non-null parent.
    View root = inflater.inflate(R.layout.model_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and any null breaks out, so id names the first absent
    // view. If checkView and nameEdt are both missing, the message names checkView and nameEdt is
    // never searched.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkView;
      FrameLayout checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.deviceNumberEdt;
      CustomEditText deviceNumberEdt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumberEdt == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.nameEdt;
      CustomEditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      // Reached only when all six children are present. The cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new ModelDeviceBinding((ConstraintLayout) rootView, checkBox, checkView,
          constraintLayout6, deviceNumberEdt, guideline4, nameEdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
