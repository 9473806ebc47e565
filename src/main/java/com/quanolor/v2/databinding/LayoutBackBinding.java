/*
 * Wraps the back-button layout, whose root LinearLayout is itself the back view. bind therefore
 * performs no child lookups; it only checks the given root for null and casts it.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanolor.v2.R;

public final class LayoutBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  private LayoutBackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackBinding bind(@NonNull View rootView) {
    // Because there are no lookups that could fail, this explicit check is the only failure path
    // apart from the cast. A null root fails immediately with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // back is the root itself, so the public field and getRoot return the same object.
    LinearLayout back = (LinearLayout) rootView;

    return new LayoutBackBinding((LinearLayout) rootView, back);
  }
}
