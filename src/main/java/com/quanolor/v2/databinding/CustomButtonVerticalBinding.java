/*
 * Declares the typed view fields of the vertical custom button layout for the data-binding
 * library: a card holding an icon frame, an image, a loading indicator and a label. The static
 * inflate and bind methods only choose a binding component and pass the layout id to
 * ViewDataBinding, which creates the concrete instance. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolor.v2.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class CustomButtonVerticalBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView buttonLoading;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout iconFl;

  @NonNull
  public final AppCompatImageView viewImgv;

  @NonNull
  public final TextView viewTv;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks.
   * The concrete subclass passes zero.
   */
  protected CustomButtonVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView buttonLoading, CardView cardView, FrameLayout iconFl,
      AppCompatImageView viewImgv, TextView viewTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLoading = buttonLoading;
    this.cardView = cardView;
    this.iconFl = iconFl;
    this.viewImgv = viewImgv;
    this.viewTv = viewTv;
  }

  @NonNull
  public static CustomButtonVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomButtonVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and lets the library pick the binding class
    // mapped to that layout. The returned object is therefore a concrete subclass of this abstract
    // type.
    return ViewDataBinding.<CustomButtonVerticalBinding>inflateInternal(inflater, R.layout.custom_button_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static CustomButtonVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomButtonVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomButtonVerticalBinding>inflateInternal(inflater, R.layout.custom_button_vertical, null, false, component);
  }

  public static CustomButtonVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomButtonVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id. The cast is needed because
    // that method is declared to return the base binding type.
    return (CustomButtonVerticalBinding)bind(component, view, R.layout.custom_button_vertical);
  }
}
