/*
 * Holds typed references to the BubbleView and RecyclerView of the model_message layout, whose top
 * element is a LinearLayout. bind looks both up by id and builds the instance only when both
 * exist. The inflate overloads pass it a newly created tree.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;
import com.quanolor.v2.components.BubbleView;

public final class ModelMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final RecyclerView itemsOptionRv;

  private ModelMessageBinding(@NonNull LinearLayout rootView, @NonNull BubbleView bubbleView,
      @NonNull RecyclerView itemsOptionRv) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.itemsOptionRv = itemsOptionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the top view's layout params here. When attachToParent is true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.model_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bubbleView is searched first, so if both views are missing, the message names bubbleView.
      id = R.id.bubbleView;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.itemsOptionRv;
      RecyclerView itemsOptionRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsOptionRv == null) {
        break missingId;
      }

      // The top view is cast, not looked up. A top element that is not a LinearLayout throws
      // ClassCastException.
      return new ModelMessageBinding((LinearLayout) rootView, bubbleView, itemsOptionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
