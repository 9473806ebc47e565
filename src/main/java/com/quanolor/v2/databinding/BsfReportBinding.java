/*
 * Binds the report bottom sheet: two image views, an empty-state text, a progress bar, the report
 * list and an included toolbar. Both inflate overloads delegate to bind. bind requires all six
 * children, finding them by id in field order, and builds the binding only when all are present.
 * The included toolbar is wrapped in its own ViewToolbarBinding. A missing child raises a
 * NullPointerException that carries the resource name of the id that failed.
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

public final class BsfReportBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView csvView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final ImageView monthView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView reportRv;

  private BsfReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView csvView,
      @NonNull TextView emptyView, @NonNull ViewToolbarBinding include2,
      @NonNull ImageView monthView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView reportRv) {
    this.rootView = rootView;
    this.csvView = csvView;
    this.emptyView = emptyView;
    this.include2 = include2;
    this.monthView = monthView;
    this.progressBar = progressBar;
    this.reportRv = reportRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching happens
    // separately. attachToParent=true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bsf_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfReportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block tries six lookups, and id is reassigned before each one, so a break leaves
    // it naming exactly the view that was absent. For example, if monthView is missing: csvView,
    // emptyView and include2 have already been found, id equals R.id.monthView, and the exception
    // names that entry.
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
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.monthView;
      ImageView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout, so bind accepts only a view of that type. A different
      // root type causes a ClassCastException instead of the missing-view exception.
      return new BsfReportBinding((LinearLayout) rootView, csvView, emptyView, binding_include2,
          monthView, progressBar, reportRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
