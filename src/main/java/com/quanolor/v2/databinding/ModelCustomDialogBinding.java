/*
 * Holds typed references to the views of the model_custom_dialog layout, whose top element is a
 * ConstraintLayout. bind finds descriptionTv, frameLayout12 and textView48 by id and exposes the
 * top view twice, as getRoot() and as the field root. The inflate overloads create the tree and
 * pass it to bind.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;

public final class ModelCustomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final FrameLayout frameLayout12;

  /**
   * Same object as rootView, since bind fills both from the cast top view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView48;

  private ModelCustomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull FrameLayout frameLayout12,
      @NonNull ConstraintLayout root, @NonNull TextView textView48) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.frameLayout12 = frameLayout12;
    this.root = root;
    this.textView48 = textView48;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.frameLayout12;
      FrameLayout frameLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout12 == null) {
        break missingId;
      }

      // The cast comes between lookups, so a top view that is not a ConstraintLayout throws
      // ClassCastException here even when textView48 is also absent. A missing textView48 is
      // reported only after the cast has passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      return new ModelCustomDialogBinding((ConstraintLayout) rootView, descriptionTv, frameLayout12,
          root, textView48);
    }
    // id still holds the last id tried, which after a break belongs to the missing view.
    // getResourceName turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
