/*
 * Holds typed references to two TextViews, robotTv and userTv, and two LinearLayouts, robotView
 * and userView, inside the model_bubble layout's top FrameLayout. The inflate overloads create the
 * tree and pass it to bind, which checks all four by id and builds the instance only if each one
 * is present.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;

public final class ModelBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView robotTv;

  @NonNull
  public final LinearLayout robotView;

  @NonNull
  public final TextView userTv;

  @NonNull
  public final LinearLayout userView;

  private ModelBubbleBinding(@NonNull FrameLayout rootView, @NonNull TextView robotTv,
      @NonNull LinearLayout robotView, @NonNull TextView userTv, @NonNull LinearLayout userView) {
    this.rootView = rootView;
    this.robotTv = robotTv;
    this.robotView = robotView;
    this.userTv = userTv;
    this.userView = userView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only gives the top view layout params suited to
    // parent. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run robotTv, robotView, userTv, userView, and each sets id first. The first null
    // breaks out with id on that view, so if userTv and userView are both missing, the message
    // names userTv.
    missingId: {
      id = R.id.robotTv;
      TextView robotTv = ViewBindings.findChildViewById(rootView, id);
      if (robotTv == null) {
        break missingId;
      }

      id = R.id.robotView;
      LinearLayout robotView = ViewBindings.findChildViewById(rootView, id);
      if (robotView == null) {
        break missingId;
      }

      id = R.id.userTv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      id = R.id.userView;
      LinearLayout userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // Because the top view is cast here, one that is not a FrameLayout throws ClassCastException
      // after the lookups pass.
      return new ModelBubbleBinding((FrameLayout) rootView, robotTv, robotView, userTv, userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
