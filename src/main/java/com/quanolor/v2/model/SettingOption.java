/*
 * Holds the settings list as sections, each made of a header name and its rows. Every row carries
 * the DataType that a tap passes on, together with the text, icon and colour that the list shows.
 * All fields except disable are final and are set once in the constructors.
 */
package com.quanolor.v2.model;

import android.graphics.drawable.Drawable;

import com.quanolor.v2.config.SystemConfig;

import java.util.List;

/**
 * One section of the settings list: a header name and its items.
 */
public class SettingOption {

    private final String name;
    /**
     * Kept as the caller's own list, not a copy, so later changes the caller makes to it show up
     * in this section.
     */
    private final List<SettingOptionItem> items;

    public SettingOption(String name, List<SettingOptionItem> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<SettingOptionItem> getItems() {
        return items;
    }

    /**
     * One row of a section; a tap navigates with its DataType.
     */
    public static class SettingOptionItem {

        /**
         * The value that decides where a tap leads; the name and icon are only what is displayed.
         */
        private final SystemConfig.DataType dataType;
        private final String name;
        private final String description;
        private final Drawable icon;
        /**
         * Stored as given; this class does not check whether it holds a colour value or a resource
         * id.
         */
        private final int color;
        private boolean disable;

        public SettingOptionItem(SystemConfig.DataType dataType, String name, String description, Drawable icon, int color) {
            this.dataType = dataType;
            this.name = name;
            this.description = description;
            this.icon = icon;
            this.color = color;
        }

        public SystemConfig.DataType getDataType() {
            return dataType;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getColor() {
            return color;
        }

        public boolean isDisable() {
            return disable;
        }
    }
}
