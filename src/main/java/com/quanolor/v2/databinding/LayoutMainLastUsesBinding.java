/*
 * Holds typed references to the views of the layout_main_last_uses layout: two FrameLayouts and
 * four PanelItems under a CardView. The inflate overloads create the tree and pass it to bind,
 * which looks up each child by id and builds an instance only when all six are found. Otherwise it
 * throws, naming the first missing id.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanolor.v2.R;
import com.quanolor.v2.components.PanelItem;

public final class LayoutMainLastUsesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it receives, so the layout's top
   * element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final PanelItem panelItemLastFour;

  @NonNull
  public final PanelItem panelItemLastOne;

  @NonNull
  public final PanelItem panelItemLastThree;

  @NonNull
  public final PanelItem panelItemLastTwo;

  /**
   * Not looked up: bind assigns the same cast top view, so root and getRoot() return one object.
   */
  @NonNull
  public final CardView root;

  private LayoutMainLastUsesBinding(@NonNull CardView rootView, @NonNull FrameLayout frameLayout4,
      @NonNull FrameLayout frameLayout5, @NonNull PanelItem panelItemLastFour,
      @NonNull PanelItem panelItemLastOne, @NonNull PanelItem panelItemLastThree,
      @NonNull PanelItem panelItemLastTwo, @NonNull CardView root) {
    this.rootView = rootView;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.panelItemLastFour = panelItemLastFour;
    this.panelItemLastOne = panelItemLastOne;
    this.panelItemLastThree = panelItemLastThree;
    this.panelItemLastTwo = panelItemLastTwo;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainLastUsesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainLastUsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the top view get layout params suited to
    // that parent. addView runs only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_main_last_uses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainLastUsesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order below, and each sets id before searching, so breaking out
    // leaves id on the first absent view. If panelItemLastOne and panelItemLastTwo are both
    // missing, only panelItemLastOne is reported.
    missingId: {
      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.panelItemLastFour;
      PanelItem panelItemLastFour = ViewBindings.findChildViewById(rootView, id);
      if (panelItemLastFour == null) {
        break missingId;
      }

      id = R.id.panelItemLastOne;
      PanelItem panelItemLastOne = ViewBindings.findChildViewById(rootView, id);
      if (panelItemLastOne == null) {
        break missingId;
      }

      id = R.id.panelItemLastThree;
      PanelItem panelItemLastThree = ViewBindings.findChildViewById(rootView, id);
      if (panelItemLastThree == null) {
        break missingId;
      }

      id = R.id.panelItemLastTwo;
      PanelItem panelItemLastTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelItemLastTwo == null) {
        break missingId;
      }

      // Cast after all six lookups succeed. A top view of another type throws ClassCastException
      // here rather than reaching the missing-view message.
      CardView root = (CardView) rootView;

      return new LayoutMainLastUsesBinding((CardView) rootView, frameLayout4, frameLayout5,
          panelItemLastFour, panelItemLastOne, panelItemLastThree, panelItemLastTwo, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
