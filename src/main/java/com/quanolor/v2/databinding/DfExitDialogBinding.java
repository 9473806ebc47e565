/*
 * Binds the exit dialog layout: a FrameLayout root with continue and exit buttons and a guideline,
 * with the root also exposed as the public root field. inflate delegates to bind. bind requires
 * all three children by id, in that order, and throws an exception naming the first one that is
 * absent.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanolor.v2.R;

public final class DfExitDialogBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final MaterialButton exitBtn;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final FrameLayout root;

  private DfExitDialogBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton continueBtn,
      @NonNull MaterialButton exitBtn, @NonNull Guideline guideline3, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.exitBtn = exitBtn;
    this.guideline3 = guideline3;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attaching is a separate step, so passing
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.df_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfExitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.exitBtn;
      MaterialButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // The guideline is looked up like any other child even though it only positions the others.
      // A layout without it fails to bind.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // root and rootView are the same view, so both the root field and getRoot return one object.
      FrameLayout root = (FrameLayout) rootView;

      return new DfExitDialogBinding((FrameLayout) rootView, continueBtn, exitBtn, guideline3, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
