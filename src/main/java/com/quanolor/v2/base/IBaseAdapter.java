/*
 * Callback an adapter uses to report a selected item, its kind and view.
 */
package com.quanolor.v2.base;

import android.view.View;

public interface IBaseAdapter {
     <E> void onAdapterItemSelect(Enum type , E object , View bind );
}
