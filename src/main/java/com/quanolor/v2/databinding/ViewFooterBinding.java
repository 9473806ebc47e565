/*
 * Holds the footer layout's root LinearLayout and its five child views, four ImageViews and one
 * TextView, each found once by id. inflate expands R.layout.view_footer and passes the root to
 * bind. bind checks the ids in field order and either returns a fully populated binding or throws
 * a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;

public final class ViewFooterBinding implements ViewBinding {
  /**
   * Outermost view of the footer layout, exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialBasketBtn;

  @NonNull
  public final ImageView dialServiceBtn;

  @NonNull
  public final ImageView instagramBtn;

  @NonNull
  public final TextView quanolorBtn;

  @NonNull
  public final ImageView telegramBtn;

  private ViewFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialBasketBtn,
      @NonNull ImageView dialServiceBtn, @NonNull ImageView instagramBtn,
      @NonNull TextView quanolorBtn, @NonNull ImageView telegramBtn) {
    this.rootView = rootView;
    this.dialBasketBtn = dialBasketBtn;
    this.dialServiceBtn = dialServiceBtn;
    this.instagramBtn = instagramBtn;
    this.quanolorBtn = quanolorBtn;
    this.telegramBtn = telegramBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater only for layout parameters and attaches by hand, so a true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the missing view. With telegramBtn
    // absent, the four earlier lookups succeed and the message names telegramBtn.
    missingId: {
      id = R.id.dialBasketBtn;
      ImageView dialBasketBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialBasketBtn == null) {
        break missingId;
      }

      id = R.id.dialServiceBtn;
      ImageView dialServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialServiceBtn == null) {
        break missingId;
      }

      id = R.id.instagramBtn;
      ImageView instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      id = R.id.quanolorBtn;
      TextView quanolorBtn = ViewBindings.findChildViewById(rootView, id);
      if (quanolorBtn == null) {
        break missingId;
      }

      id = R.id.telegramBtn;
      ImageView telegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (telegramBtn == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's outermost view
      // is of another type.
      return new ViewFooterBinding((LinearLayout) rootView, dialBasketBtn, dialServiceBtn,
          instagramBtn, quanolorBtn, telegramBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
