/*
 * Holds typed references to the views of the layout_main_more_uses layout: two FrameLayouts and
 * four PanelItems under a CardView. bind resolves each child by id and calls the private
 * constructor only once all six are found, and the inflate overloads feed it a newly created tree.
 * Unlike the last-uses binding, it exposes the top CardView only through getRoot, with no separate
 * root field.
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

public final class LayoutMainMoreUsesBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which is cast to CardView at construction.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final PanelItem panelItemBestFour;

  @NonNull
  public final PanelItem panelItemBestOne;

  @NonNull
  public final PanelItem panelItemBestThree;

  @NonNull
  public final PanelItem panelItemBestTwo;

  private LayoutMainMoreUsesBinding(@NonNull CardView rootView, @NonNull FrameLayout frameLayout4,
      @NonNull FrameLayout frameLayout5, @NonNull PanelItem panelItemBestFour,
      @NonNull PanelItem panelItemBestOne, @NonNull PanelItem panelItemBestThree,
      @NonNull PanelItem panelItemBestTwo) {
    this.rootView = rootView;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.panelItemBestFour = panelItemBestFour;
    this.panelItemBestOne = panelItemBestOne;
    this.panelItemBestThree = panelItemBestThree;
    this.panelItemBestTwo = panelItemBestTwo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMoreUsesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached and without a parent to base the top view's layout params on.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMoreUsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to shape the top view's layout params. The addView below attaches
    // it when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_more_uses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMoreUsesBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id on the first missing view
    // and skips the constructor. If frameLayout5 is absent, later views are never searched and the
    // message names frameLayout5.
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

      id = R.id.panelItemBestFour;
      PanelItem panelItemBestFour = ViewBindings.findChildViewById(rootView, id);
      if (panelItemBestFour == null) {
        break missingId;
      }

      id = R.id.panelItemBestOne;
      PanelItem panelItemBestOne = ViewBindings.findChildViewById(rootView, id);
      if (panelItemBestOne == null) {
        break missingId;
      }

      id = R.id.panelItemBestThree;
      PanelItem panelItemBestThree = ViewBindings.findChildViewById(rootView, id);
      if (panelItemBestThree == null) {
        break missingId;
      }

      id = R.id.panelItemBestTwo;
      PanelItem panelItemBestTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelItemBestTwo == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is reported before a
      // wrong top type can raise ClassCastException.
      return new LayoutMainMoreUsesBinding((CardView) rootView, frameLayout4, frameLayout5,
          panelItemBestFour, panelItemBestOne, panelItemBestThree, panelItemBestTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
