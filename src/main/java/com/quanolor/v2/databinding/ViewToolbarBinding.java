/*
 * Binds the toolbar layout, whose FrameLayout root holds a title TextView and an included back
 * layout. bind finds the included view by id and wraps it in a LayoutBackBinding, then finds
 * titleTv. A missing id ends in a NullPointerException naming it.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included layout rather than the raw view, so that layout's children
   * are reached through this object.
   */
  @NonNull
  public final LayoutBackBinding back;

  @NonNull
  public final TextView titleTv;

  private ViewToolbarBinding(@NonNull FrameLayout rootView, @NonNull LayoutBackBinding back,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.back = back;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // Looked up as a plain View because the nested binding, not this class, handles its
      // contents.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      // Any exception from LayoutBackBinding.bind propagates out of this method before titleTv is
      // checked.
      LayoutBackBinding binding_back = LayoutBackBinding.bind(back);

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewToolbarBinding((FrameLayout) rootView, binding_back, titleTv);
    }
    // id still holds R.id.back or R.id.titleTv, whichever lookup returned null, and is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
