/*
 * Binds the panel-item layout: inflate expands R.layout.view_panel_item, and bind finds addView,
 * itemImg, itemTv and itemView among the root's children, in that order, before building the
 * object. The first id that cannot be found ends bind with a NullPointerException naming it, so
 * every field is non-null on a returned instance.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;

public final class ViewPanelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final LinearLayout itemView;

  /**
   * The root itself under a second name, not a separate child; it is the same reference as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  private ViewPanelItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addView,
      @NonNull ImageView itemImg, @NonNull TextView itemTv, @NonNull LinearLayout itemView,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.addView = addView;
    this.itemImg = itemImg;
    this.itemTv = itemTv;
    this.itemView = itemView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater; attaching happens through addView,
   * so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanelItemBinding bind(@NonNull View rootView) {
    int id;
    // Because each lookup first assigns id, a break leaves id at the failing view. If itemTv is
    // missing, addView and itemImg are found, the error names itemTv, and itemView is never
    // searched.
    missingId: {
      id = R.id.addView;
      LinearLayout addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.itemImg;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.itemTv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      id = R.id.itemView;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ViewPanelItemBinding((ConstraintLayout) rootView, addView, itemImg, itemTv,
          itemView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
