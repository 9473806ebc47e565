/*
 * Gives typed access to the views of the bsf_add_tag layout: a hint text, an included toolbar, a
 * unit-number input and a progress submit button. The inflate overloads create the view tree and
 * hand its root to bind. bind finds the four views by id, wraps the toolbar in a
 * ViewToolbarBinding and builds the holder, whose fields are final. The first view not found
 * aborts binding with a NullPointerException naming its id.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.quanolor.v2.R;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.components.JustifiedTextView;

public final class BsfAddTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JustifiedTextView hintTv;

  /**
   * Toolbar binding built from the included view, not the view itself.
   */
  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final CircularProgressButton submitBtn;

  @NonNull
  public final CustomEditText unitNoActionEdt;

  private BsfAddTagBinding(@NonNull LinearLayout rootView, @NonNull JustifiedTextView hintTv,
      @NonNull ViewToolbarBinding include2, @NonNull CircularProgressButton submitBtn,
      @NonNull CustomEditText unitNoActionEdt) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.include2 = include2;
    this.submitBtn = submitBtn;
    this.unitNoActionEdt = unitNoActionEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout's own root; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bsf_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfAddTagBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the code after the labeled block knows which id was missing;
    // with hintTv present and include2 absent, the message names include2.
    int id;
    missingId: {
      id = R.id.hintTv;
      JustifiedTextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.submitBtn;
      CircularProgressButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.unitNoActionEdt;
      CustomEditText unitNoActionEdt = ViewBindings.findChildViewById(rootView, id);
      if (unitNoActionEdt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new BsfAddTagBinding((LinearLayout) rootView, hintTv, binding_include2, submitBtn,
          unitNoActionEdt);
    }
    // getResourceName turns the int id into "package:type/name", for example
    // "com.quanolor.v2:id/submitBtn", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
