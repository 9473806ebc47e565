/*
 * Links layout resource ids and root-view tags to the generated binding classes for the
 * data-binding runtime. A layout id is first turned into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, and that code picks a switch branch. The branch checks the view's tag
 * string before it builds the matching binding. getLayoutId goes the other way, from a tag back to
 * a layout id, and convertBrIdToString turns a BR id into its name.
 */
package com.quanolor.v2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanolor.v2.databinding.ActivityHomeBindingImpl;
import com.quanolor.v2.databinding.ActivityMainBindingImpl;
import com.quanolor.v2.databinding.ActivitySettingBindingImpl;
import com.quanolor.v2.databinding.ActivitySplashBindingImpl;
import com.quanolor.v2.databinding.BottomSheetDialogLayoutBindingImpl;
import com.quanolor.v2.databinding.CustomButtonVerticalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYHOME = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_ACTIVITYSETTING = 3;
    private static final int LAYOUT_ACTIVITYSPLASH = 4;
    private static final int LAYOUT_BOTTOMSHEETDIALOGLAYOUT = 5;
    private static final int LAYOUT_CUSTOMBUTTONVERTICAL = 6;
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not one of these six.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_layout, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_button_vertical, 6);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives 0 here, skips the switch and ends in a null result.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout without a tag throws, unlike an unknown layout, which quietly returns
            // null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYHOME: {
                    // A branch accepts only the exact tag of its own layout: an activity_home view
                    // tagged anything other than "layout/activity_home_0" throws
                    // IllegalArgumentException, and the message shows the tag it received.
                    if("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    if("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETDIALOGLAYOUT: {
                    if("layout/bottom_sheet_dialog_layout_0".equals(tag)) {
                        return new BottomSheetDialogLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_dialog_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CUSTOMBUTTONVERTICAL: {
                    if("layout/custom_button_vertical_0".equals(tag)) {
                        return new CustomButtonVerticalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_button_vertical is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only for ids that are not in the table, because every known code either
        // returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout this only checks that the first view has a tag; no binding is built,
        // so the method returns null unless it throws.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives null from the map, which becomes 0. For example,
        // "layout/activity_main_0" gives R.layout.activity_main.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id other than 0 or 1.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Reports one dependent mapper, the base adapters mapper from the data-binding library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Each holder's table is built on its first use, under the JVM's class-initialization rules,
     * and not when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "presenter");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/activity_home_0", com.quanolor.v2.R.layout.activity_home);
            sKeys.put("layout/activity_main_0", com.quanolor.v2.R.layout.activity_main);
            sKeys.put("layout/activity_setting_0", com.quanolor.v2.R.layout.activity_setting);
            sKeys.put("layout/activity_splash_0", com.quanolor.v2.R.layout.activity_splash);
            sKeys.put("layout/bottom_sheet_dialog_layout_0", com.quanolor.v2.R.layout.bottom_sheet_dialog_layout);
            sKeys.put("layout/custom_button_vertical_0", com.quanolor.v2.R.layout.custom_button_vertical);
        }
    }
}
