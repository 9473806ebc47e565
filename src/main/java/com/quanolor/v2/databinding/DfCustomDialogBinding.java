/*
 * Binds the custom dialog layout: a RelativeLayout root that holds one list. bind finds the list
 * by id and casts the root, which is exposed both through getRoot and through the public root
 * field. If the list is missing, the exception names its resource id.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;

public final class DfCustomDialogBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rec;

  @NonNull
  public final RelativeLayout root;

  private DfCustomDialogBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rec,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.rec = rec;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets the parent's layout params.
    // It is added only when attachToParent is true, which requires a parent.
    View root = inflater.inflate(R.layout.df_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rec;
      RecyclerView rec = ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      // root is the same object as rootView, not the result of a child lookup, so it cannot be
      // missing and needs no check.
      RelativeLayout root = (RelativeLayout) rootView;

      return new DfCustomDialogBinding((RelativeLayout) rootView, rec, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
