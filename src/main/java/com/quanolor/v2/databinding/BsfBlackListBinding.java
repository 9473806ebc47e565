/*
 * Gives typed access to the views of the bsf_black_list layout: an image, an empty-state text, an
 * included toolbar, a progress bar and a RecyclerView. Either inflate overload creates the tree
 * and passes its root to bind. bind finds these views by id, turns the toolbar into a
 * ViewToolbarBinding and fills the final fields through the private constructor. A missing view
 * ends binding with a NullPointerException that names the first id not found.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;

public final class BsfBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView csvView;

  @NonNull
  public final TextView emptyView;

  /**
   * Toolbar binding created in bind from the included layout's root view.
   */
  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView reportRv;

  private BsfBlackListBinding(@NonNull LinearLayout rootView, @NonNull ImageView csvView,
      @NonNull TextView emptyView, @NonNull ViewToolbarBinding include2,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView reportRv) {
    this.rootView = rootView;
    this.csvView = csvView;
    this.emptyView = emptyView;
    this.include2 = include2;
    this.progressBar = progressBar;
    this.reportRv = reportRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bsf_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfBlackListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. Lookups follow the written order, so with csvView present and
    // emptyView absent, the message names emptyView.
    int id;
    missingId: {
      id = R.id.csvView;
      ImageView csvView = ViewBindings.findChildViewById(rootView, id);
      if (csvView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Only reached after include2 is known to be non-null.
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reportRv;
      RecyclerView reportRv = ViewBindings.findChildViewById(rootView, id);
      if (reportRv == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException at this cast.
      return new BsfBlackListBinding((LinearLayout) rootView, csvView, emptyView, binding_include2,
          progressBar, reportRv);
    }
    // getResourceName throws Resources.NotFoundException for an id the app does not define.
    // Otherwise the message reads like "Missing required view with ID:
    // com.quanolor.v2:id/reportRv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
