/*
 * Holds typed references to the views of the layout_falert layout, so callers reach them without
 * repeated id lookups. Either inflate overload builds the view tree and hands it to bind, and a
 * caller can also pass an existing tree to bind directly. bind finds each required child by id and
 * calls the private constructor only once all of them are present, so every field of a returned
 * instance is non-null. Beyond these references the instance keeps no state.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class LayoutFalertBinding implements ViewBinding {
  /**
   * Top view of the tree, returned by getRoot. bind casts whatever view it receives to
   * FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout buttonRoot;

  @NonNull
  public final CircularImageView falertIcon;

  @NonNull
  public final TextView falertNegativeButton;

  @NonNull
  public final TextView falertPositiveButton;

  @NonNull
  public final TextView falertSingleButton;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayoutFalert;

  @NonNull
  public final FrameLayout frameLayoutLoader;

  @NonNull
  public final Guideline guideline2;

  /**
   * A RelativeLayout found by id below the top view. It is not the object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The same object as rootView, since bind fills both from the one view it is given.
   */
  @NonNull
  public final FrameLayout roott;

  private LayoutFalertBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout buttonRoot,
      @NonNull CircularImageView falertIcon, @NonNull TextView falertNegativeButton,
      @NonNull TextView falertPositiveButton, @NonNull TextView falertSingleButton,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayoutFalert, @NonNull FrameLayout frameLayoutLoader,
      @NonNull Guideline guideline2, @NonNull RelativeLayout root, @NonNull FrameLayout roott) {
    this.rootView = rootView;
    this.buttonRoot = buttonRoot;
    this.falertIcon = falertIcon;
    this.falertNegativeButton = falertNegativeButton;
    this.falertPositiveButton = falertPositiveButton;
    this.falertSingleButton = falertSingleButton;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayoutFalert = frameLayoutFalert;
    this.frameLayoutLoader = frameLayoutLoader;
    this.guideline2 = guideline2;
    this.root = root;
    this.roott = roott;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFalertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFalertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the top view's layout params for it, but
    // attaching waits on attachToParent. When that flag is true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_falert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFalertBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // and skips construction. For example, if falert_icon is absent, the block exits with id set
    // to it, and the message names falert_icon even if later views are missing too.
    missingId: {
      id = R.id.button_root;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no view carries the id.
      ConstraintLayout buttonRoot = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoot == null) {
        break missingId;
      }

      id = R.id.falert_icon;
      CircularImageView falertIcon = ViewBindings.findChildViewById(rootView, id);
      if (falertIcon == null) {
        break missingId;
      }

      id = R.id.falert_negative_button;
      TextView falertNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (falertNegativeButton == null) {
        break missingId;
      }

      id = R.id.falert_positive_button;
      TextView falertPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (falertPositiveButton == null) {
        break missingId;
      }

      id = R.id.falert_single_button;
      TextView falertSingleButton = ViewBindings.findChildViewById(rootView, id);
      if (falertSingleButton == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.frameLayoutFalert;
      FrameLayout frameLayoutFalert = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFalert == null) {
        break missingId;
      }

      id = R.id.frameLayoutLoader;
      FrameLayout frameLayoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutLoader == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // roott needs no lookup. Because it is cast here, a top view that is not a FrameLayout fails
      // with ClassCastException instead of the missing-view message.
      FrameLayout roott = (FrameLayout) rootView;

      return new LayoutFalertBinding((FrameLayout) rootView, buttonRoot, falertIcon,
          falertNegativeButton, falertPositiveButton, falertSingleButton, frameLayout2, frameLayout3,
          frameLayoutFalert, frameLayoutLoader, guideline2, root, roott);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
