/*
 * Holds a typed reference to unitNoTv, the one TextView in the model_black_list layout, whose top
 * element is a CardView. bind looks the TextView up by id and throws, naming the id, if it is
 * absent. The inflate overloads pass a newly created tree to bind.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;

public final class ModelBlackListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView unitNoTv;

  private ModelBlackListBinding(@NonNull CardView rootView, @NonNull TextView unitNoTv) {
    this.rootView = rootView;
    this.unitNoTv = unitNoTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBlackListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a missing-view error from this binding can only name
      // unitNoTv.
      id = R.id.unitNoTv;
      TextView unitNoTv = ViewBindings.findChildViewById(rootView, id);
      if (unitNoTv == null) {
        break missingId;
      }

      // The top view is cast rather than looked up. A top element that is not a CardView throws
      // ClassCastException.
      return new ModelBlackListBinding((CardView) rootView, unitNoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
