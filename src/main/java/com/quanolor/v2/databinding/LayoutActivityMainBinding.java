/*
 * Binds the main activity layout, which has a settings list and a version text inside a
 * LinearLayout root. inflate creates the layout, and bind resolves both children by id. If either
 * is absent, bind throws with the resource name of the missing id.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;

public final class LayoutActivityMainBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingRv;

  @NonNull
  public final TextView versionTv;

  private LayoutActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingRv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.settingRv = settingRv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached. The optional
    // addView attaches it, and it needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // If settingRv is absent, the break happens while id is still R.id.settingRv. versionTv is
    // then never looked up, and the message names settingRv.
    missingId: {
      id = R.id.settingRv;
      RecyclerView settingRv = ViewBindings.findChildViewById(rootView, id);
      if (settingRv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new LayoutActivityMainBinding((LinearLayout) rootView, settingRv, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
