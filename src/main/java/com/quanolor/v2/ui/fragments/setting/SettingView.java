/*
 * Builds the settings screen when its view is created. initialData groups the unit, action and
 * setting items from Constants into three sections, hands them to SettingAdapter with this
 * fragment as the listener, and shows the version name. Taps come back through
 * onAdapterItemSelect, which passes the item's DataType to Navigation.navigate along with the
 * activity's fragment manager.
 */
package com.quanolor.v2.ui.fragments.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanolor.v2.BuildConfig;
import com.quanolor.v2.R;
import com.quanolor.v2.base.BasePresenter;
import com.quanolor.v2.base.FragmentMaster;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.databinding.ActivitySettingBinding;
import com.quanolor.v2.model.SettingOption;
import com.quanolor.v2.ui.activities.Navigation;
import com.quanolor.v2.ui.general.adapter.SettingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The full list of actions for the current mode, in three sections, and the app's version.
 */
public class SettingView extends FragmentMaster<ActivitySettingBinding, BasePresenter> implements IBaseAdapter {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupBinding has to run first, because initialData reads binding for the RecyclerView
        // and the version text.
        setupBinding(R.layout.activity_setting);
        initialData(false);
        return binding.getRoot();
    }

    @Override
    public void initialData(boolean hasLoading) {
        super.initialData(hasLoading);
        List<SettingOption> options = new ArrayList<>();
        // The sections appear in the order added here. Each list is read from Constants again with
        // the current context every time the view is created, not cached.
        options.add(new SettingOption("واحدها", Constants.getUnitList(context)));
        options.add(new SettingOption("عملیات", Constants.getActionList(context)));
        options.add(new SettingOption("تنظیمات", Constants.getSettingItemList(context)));
        binding.layoutActivityMain.settingRv.setAdapter(new SettingAdapter(options, this, context));
        // The adapter and the layout manager are both needed before the list shows any rows; both
        // are set by the end of this method.
        binding.layoutActivityMain.settingRv.setLayoutManager(new LinearLayoutManager(context));
        binding.layoutActivityMain.versionTv.setText(BuildConfig.VERSION_NAME);
    }

    /**
     * SettingItemAdapter reports each tap as a Setting action carrying the tapped item.
     */
    @Override
    public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
        // The cast assumes model is a SettingOptionItem. anEnum and view are not checked, so every
        // callback from the adapter leads to navigation.
        Navigation.navigate(((SettingOption.SettingOptionItem) model).getDataType(), context, activity.getSupportFragmentManager());
    }

    @Override
    public void unAuthorize() {
    }
}
