package com.quanolor.v2.ui.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanolor.v2.R;
import com.quanolor.v2.base.BasePresenter;
import com.quanolor.v2.base.FragmentMaster;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.components.PanelItem;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.databinding.ActivityMainBinding;
import com.quanolor.v2.db.DbManager;
import com.quanolor.v2.model.SettingOption;
import com.quanolor.v2.modelDTO.LogDTO;
import com.quanolor.v2.ui.activities.Navigation;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * HomeView's first content: the last used and most used actions, read from the log table. A slot
 * with no action to show is in add mode, whose DataType None opens SettingView.
 */
public class MainView extends FragmentMaster<ActivityMainBinding, BasePresenter> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupBinding(R.layout.activity_main);
        // Registered while the view exists, so a RefreshModel reloads only a shown panel.
        GlobalBus.getBus().register(this);
        initialData(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalBus.getBus().unregister(this);
    }

    /**
     * HomeView posts this on resume and after a mode switch, so the panels follow the mode.
     */
    @Subscribe
    public void RefreshModel(BluetoothEvents.RefreshModel refreshModel) {
        loadData();
    }

    @Override
    public void initialData(boolean hasLoading) {
        super.initialData(hasLoading);
        loadData();
    }

    @Override
    public void initListeners() {
        onClickListeners(new View[]{binding.layoutMainLastUses.panelItemLastOne, binding.layoutMainLastUses.panelItemLastTwo,
                binding.layoutMainLastUses.panelItemLastThree, binding.layoutMainLastUses.panelItemLastFour,
                binding.layoutMainMoreUses.panelItemBestOne, binding.layoutMainMoreUses.panelItemBestTwo,
                binding.layoutMainMoreUses.panelItemBestThree, binding.layoutMainMoreUses.panelItemBestFour});
    }

    private void loadData() {
        DbManager dbManager = new DbManager(context);
        dbManager.getAllLogByDate(new IBaseAdapter() {
            @Override
            public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
                fillPanel((List<LogDTO>) model, binding.layoutMainLastUses.panelItemLastOne, binding.layoutMainLastUses.panelItemLastTwo,
                        binding.layoutMainLastUses.panelItemLastThree, binding.layoutMainLastUses.panelItemLastFour);
            }
        });
        dbManager.getLogs(new IBaseAdapter() {
            @Override
            public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
                fillPanel((List<LogDTO>) model, binding.layoutMainMoreUses.panelItemBestOne, binding.layoutMainMoreUses.panelItemBestTwo,
                        binding.layoutMainMoreUses.panelItemBestThree, binding.layoutMainMoreUses.panelItemBestFour);
            }
        });
    }

    /**
     * Logged actions that no list of the current mode offers (None, Devices) are skipped, so the
     * slots show the first actions that can be opened, in the order of the logs.
     */
    private void fillPanel(List<LogDTO> logs, PanelItem... items) {
        List<SettingOption.SettingOptionItem> options = new ArrayList<>(Constants.getUnitList(context));
        options.addAll(Constants.getActionList(context));
        options.addAll(Constants.getSettingItemList(context));
        int slot = 0;
        for (LogDTO log : logs) {
            for (SettingOption.SettingOptionItem option : options) {
                if (slot < items.length && option.getDataType().toString().equals(log.getAction()))
                    items[slot++].setData(option.getName(), option.getIcon(), option.getDataType());
            }
        }
        for (; slot < items.length; slot++)
            items[slot].setData(null, null, SystemConfig.DataType.None, true);
    }

    @Override
    public void onClick(View view) {
        Navigation.navigate(((PanelItem) view).getDataType(), context, activity.getSupportFragmentManager());
    }

    @Override
    public void unAuthorize() {
    }
}
