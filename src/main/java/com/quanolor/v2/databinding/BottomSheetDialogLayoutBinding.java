/*
 * Typed holder for bottom_sheet_dialog_layout. The constructor receives every view that has an id
 * and keeps each one in a public final field. The presenter sits in mPresenter, which the concrete
 * subclass fills through setPresenter. The static inflate and bind overloads all end in
 * ViewDataBinding's inflateInternal or bind with R.layout.bottom_sheet_dialog_layout, filling in
 * DataBindingUtil's default component when none is given. Callers inflate or bind first and then
 * set the presenter, because the layout's expressions read from it.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolor.v2.R;
import com.quanolor.v2.ui.activities.home.HomePresenter;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Data-binding base for bottom_sheet_dialog_layout, the mode sheet of the home screen. Its
 * `presenter` variable drives the status text, the loading indicator and the mode views.
 */
public abstract class BottomSheetDialogLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once by the constructor, so it always points at a
   * view of this one inflated layout.
   */
  @NonNull
  public final TextView bluetoothTv;

  @NonNull
  public final LinearLayout bluetoothView;

  @NonNull
  public final AppCompatImageView bottomSheetArrow;

  @NonNull
  public final LinearLayout bottomSheetHeader;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final AppCompatImageView devicesBtn;

  /**
   * A third-party AVLoadingIndicatorView from com.wang.avi, so its show and hide calls are that
   * library's API rather than a platform view's.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final AppCompatImageView refreshImg;

  @NonNull
  public final TextView smsTv;

  @NonNull
  public final LinearLayout smsView;

  @NonNull
  public final TextView statusTv;

  @Bindable
  protected HomePresenter mPresenter;

  /**
   * The parameter order must match the order in which the subclass passes the mapped views.
   * Swapping two views of the same type, such as smsTv and statusTv, would still compile but would
   * wire the wrong view.
   */
  protected BottomSheetDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bluetoothTv, LinearLayout bluetoothView, AppCompatImageView bottomSheetArrow,
      LinearLayout bottomSheetHeader, LinearLayout bottomSheetLayout, ConstraintLayout constraintLayout5,
      AppCompatImageView devicesBtn, AVLoadingIndicatorView loadingIndicator, AppCompatImageView refreshImg,
      TextView smsTv, LinearLayout smsView, TextView statusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothTv = bluetoothTv;
    this.bluetoothView = bluetoothView;
    this.bottomSheetArrow = bottomSheetArrow;
    this.bottomSheetHeader = bottomSheetHeader;
    this.bottomSheetLayout = bottomSheetLayout;
    this.constraintLayout5 = constraintLayout5;
    this.devicesBtn = devicesBtn;
    this.loadingIndicator = loadingIndicator;
    this.refreshImg = refreshImg;
    this.smsTv = smsTv;
    this.smsView = smsView;
    this.statusTv = statusTv;
  }

  /**
   * Implemented by the concrete binding; getPresenter reads mPresenter, so an implementation has
   * to store the value there for getPresenter to see it.
   */
  public abstract void setPresenter(@Nullable HomePresenter presenter);

  @Nullable
  public HomePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged; the overloads without one supply
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<BottomSheetDialogLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root is returned detached, and the caller adds it
    // where it is needed.
    return ViewDataBinding.<BottomSheetDialogLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_dialog_layout, null, false, component);
  }

  public static BottomSheetDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view's layout is bottom_sheet_dialog_layout, since the lookup is by
    // that layout id.
    return (BottomSheetDialogLayoutBinding)bind(component, view, R.layout.bottom_sheet_dialog_layout);
  }
}
