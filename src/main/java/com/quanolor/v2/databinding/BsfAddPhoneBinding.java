/*
 * Gives typed access to the views of the bsf_add_phone layout: a hint text, an included toolbar,
 * two phone-number inputs, a unit-number input and a progress submit button. Both inflate
 * overloads end in bind, which looks up the views by id under the given root and wraps the toolbar
 * in its own ViewToolbarBinding. bind then passes the results to the private constructor, whose
 * fields are final. If a view is not found, the lookup stops and a NullPointerException names its
 * id, so a binding object exists only when all six views were found.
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

public final class BsfAddPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of any other type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JustifiedTextView hintTv;

  /**
   * Holds a binding of the included toolbar rather than a raw View, so callers reach the toolbar's
   * children through it.
   */
  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final CustomEditText phoneNumberEdtOneEdt;

  @NonNull
  public final CustomEditText phoneNumberEdtTwoEdt;

  @NonNull
  public final CircularProgressButton submitBtn;

  @NonNull
  public final CustomEditText unitNoActionEdt;

  private BsfAddPhoneBinding(@NonNull LinearLayout rootView, @NonNull JustifiedTextView hintTv,
      @NonNull ViewToolbarBinding include2, @NonNull CustomEditText phoneNumberEdtOneEdt,
      @NonNull CustomEditText phoneNumberEdtTwoEdt, @NonNull CircularProgressButton submitBtn,
      @NonNull CustomEditText unitNoActionEdt) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.include2 = include2;
    this.phoneNumberEdtOneEdt = phoneNumberEdtOneEdt;
    this.phoneNumberEdtTwoEdt = phoneNumberEdtTwoEdt;
    this.submitBtn = submitBtn;
    this.unitNoActionEdt = unitNoActionEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfAddPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfAddPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is always
    // done below. attachToParent true with a null parent fails at parent.addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bsf_add_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfAddPhoneBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still holds the first id not found.
    // Lookups run in the order written: if both hintTv and submitBtn are absent, the message names
    // hintTv.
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
      // Runs only after include2 was found, so the toolbar binding is never given a null view.
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.phoneNumberEdtOneEdt;
      CustomEditText phoneNumberEdtOneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdtOneEdt == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdtTwoEdt;
      CustomEditText phoneNumberEdtTwoEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdtTwoEdt == null) {
        break missingId;
      }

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

      // Reached only when all six lookups returned non-null views.
      return new BsfAddPhoneBinding((LinearLayout) rootView, hintTv, binding_include2,
          phoneNumberEdtOneEdt, phoneNumberEdtTwoEdt, submitBtn, unitNoActionEdt);
    }
    // Example message: "Missing required view with ID: com.quanolor.v2:id/hintTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
