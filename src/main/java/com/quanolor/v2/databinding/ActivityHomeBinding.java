/*
 * Declares the typed view fields and the presenter variable of the activity_home layout, plus the
 * static inflate and bind entry points. Each entry point passes R.layout.activity_home to
 * ViewDataBinding, and the mapper picks the concrete subclass from that id. Overloads without a
 * component pass DataBindingUtil's default one. setPresenter is left to the subclass, which stores
 * the value in mPresenter and schedules a rebind; getPresenter reads it back.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolor.v2.R;
import com.quanolor.v2.ui.activities.home.HomePresenter;

/**
 * Data-binding base for activity_home: the content frame that MainView and SettingView replace,
 * and the included mode sheet, which receives the presenter.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * The included sheet's binding, which the subclass takes from the include slot that mapBindings
   * fills.
   */
  @NonNull
  public final BottomSheetDialogLayoutBinding bottomSheet;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @Bindable
  protected HomePresenter mPresenter;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetDialogLayoutBinding bottomSheet, FrameLayout frameLayoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    // The sheet's rebinds run as part of this binding's.
    setContainedBinding(this.bottomSheet);
    this.frameLayoutContent = frameLayoutContent;
  }

  public abstract void setPresenter(@Nullable HomePresenter presenter);

  @Nullable
  public HomePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads take the component explicitly; the non-deprecated ones route through
    // them with the default.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * The view must be the root of an activity_home inflation, because the mapper resolves the
   * binding class from the root's layout tag.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
