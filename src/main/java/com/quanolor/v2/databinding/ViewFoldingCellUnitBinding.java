/*
 * Looks up the views of the folding-cell unit layout once and keeps them in final fields, so
 * callers reach the buttons, edit texts and cards without searching again. Either inflate overload
 * expands R.layout.view_folding_cell_unit and hands the result to bind. bind resolves each child
 * id in turn, casts the root to FoldingCell and builds the object through the private constructor.
 * A missing child stops bind at the first absent id and ends in a NullPointerException naming it,
 * so no returned instance holds a null view.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanolor.v2.R;
import com.quanolor.v2.components.CustomEditText;
import com.ramotion.foldingcell.FoldingCell;

public final class ViewFoldingCellUnitBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; it is the same object as foldingCellUnit.
   */
  @NonNull
  private final FoldingCell rootView;

  @NonNull
  public final MaterialButton cancelSettingBtn;

  @NonNull
  public final CardView cellContentView;

  @NonNull
  public final CardView cellTitleView;

  @NonNull
  public final ImageView closeUnitView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final CustomEditText floorEdt;

  /**
   * Not searched for among the children but taken from the root by a cast, so it shares identity
   * with rootView.
   */
  @NonNull
  public final FoldingCell foldingCellUnit;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout openUnitView;

  @NonNull
  public final CustomEditText phoneNumberEdt;

  @NonNull
  public final CustomEditText phoneNumberTwoEdt;

  @NonNull
  public final MaterialButton saveUnitBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final CustomEditText unitNoEdt;

  /**
   * Stores views that bind has already found and null-checked; it performs no lookups or checks of
   * its own, and being private it is reached only through bind.
   */
  private ViewFoldingCellUnitBinding(@NonNull FoldingCell rootView,
      @NonNull MaterialButton cancelSettingBtn, @NonNull CardView cellContentView,
      @NonNull CardView cellTitleView, @NonNull ImageView closeUnitView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout4,
      @NonNull CustomEditText floorEdt, @NonNull FoldingCell foldingCellUnit,
      @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull ConstraintLayout openUnitView, @NonNull CustomEditText phoneNumberEdt,
      @NonNull CustomEditText phoneNumberTwoEdt, @NonNull MaterialButton saveUnitBtn,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull CustomEditText unitNoEdt) {
    this.rootView = rootView;
    this.cancelSettingBtn = cancelSettingBtn;
    this.cellContentView = cellContentView;
    this.cellTitleView = cellTitleView;
    this.closeUnitView = closeUnitView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout4 = constraintLayout4;
    this.floorEdt = floorEdt;
    this.foldingCellUnit = foldingCellUnit;
    this.guideline = guideline;
    this.imageView = imageView;
    this.openUnitView = openUnitView;
    this.phoneNumberEdt = phoneNumberEdt;
    this.phoneNumberTwoEdt = phoneNumberTwoEdt;
    this.saveUnitBtn = saveUnitBtn;
    this.textView = textView;
    this.textView2 = textView2;
    this.unitNoEdt = unitNoEdt;
  }

  /**
   * Declared to return FoldingCell rather than a plain View, so callers can use folding-cell
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public FoldingCell getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ViewFoldingCellUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFoldingCellUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is still passed so the root receives
    // layout parameters matching that parent's type.
    View root = inflater.inflate(R.layout.view_folding_cell_unit, parent, false);
    // Attaching is done here by hand instead, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated root, which must be a FoldingCell containing every id checked
   * below.
   */
  @NonNull
  public static ViewFoldingCellUnitBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out of this block leaves id holding the
    // first missing view. For example, if floorEdt is absent, the lookups before it succeed, id
    // equals R.id.floorEdt, and the remaining lookups never run.
    missingId: {
      id = R.id.cancelSettingBtn;
      MaterialButton cancelSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSettingBtn == null) {
        break missingId;
      }

      id = R.id.cell_content_view;
      CardView cellContentView = ViewBindings.findChildViewById(rootView, id);
      if (cellContentView == null) {
        break missingId;
      }

      id = R.id.cell_title_view;
      CardView cellTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cellTitleView == null) {
        break missingId;
      }

      id = R.id.closeUnitView;
      ImageView closeUnitView = ViewBindings.findChildViewById(rootView, id);
      if (closeUnitView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.floorEdt;
      CustomEditText floorEdt = ViewBindings.findChildViewById(rootView, id);
      if (floorEdt == null) {
        break missingId;
      }

      // A root that is not a FoldingCell raises ClassCastException here rather than the
      // missing-view exception below.
      FoldingCell foldingCellUnit = (FoldingCell) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.openUnitView;
      ConstraintLayout openUnitView = ViewBindings.findChildViewById(rootView, id);
      if (openUnitView == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdt;
      CustomEditText phoneNumberEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdt == null) {
        break missingId;
      }

      id = R.id.phoneNumberTwoEdt;
      CustomEditText phoneNumberTwoEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTwoEdt == null) {
        break missingId;
      }

      id = R.id.saveUnitBtn;
      MaterialButton saveUnitBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveUnitBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.unitNoEdt;
      CustomEditText unitNoEdt = ViewBindings.findChildViewById(rootView, id);
      if (unitNoEdt == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, giving the same reference as
      // foldingCellUnit.
      return new ViewFoldingCellUnitBinding((FoldingCell) rootView, cancelSettingBtn, cellContentView,
          cellTitleView, closeUnitView, constraintLayout, constraintLayout4, floorEdt,
          foldingCellUnit, guideline, imageView, openUnitView, phoneNumberEdt, phoneNumberTwoEdt,
          saveUnitBtn, textView, textView2, unitNoEdt);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, for example
    // one ending in id/floorEdt, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null contract declared on bind's return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
