/*
 * Holds the binding of the included layout_activity_main for activity_setting, plus the static
 * inflate and bind entry points. Each entry point passes R.layout.activity_setting to
 * ViewDataBinding, which has the mapper build the concrete class. Overloads without a component
 * use DataBindingUtil's default one. The layout declares no variable, so the class has no setter.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolor.v2.R;

/**
 * Data-binding base for activity_setting, SettingView's layout: the settings list and version of the
 * included view-binding layout layout_activity_main.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Bound by the subclass with the include's own bind; null if the include view is not in the
   * tree.
   */
  @NonNull
  public final LayoutActivityMainBinding layoutActivityMain;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutActivityMainBinding layoutActivityMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutActivityMain = layoutActivityMain;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads take the component explicitly; the non-deprecated ones route through
    // them with the default.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root gets no layout params from a container.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper returns the class registered for activity_setting, so the cast holds when the
    // view is that layout's root.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
