/*
 * Callback a bottom sheet uses to hand back the selected item of any type.
 */
package com.quanolor.v2.base;

public interface IBaseBottomSheet {
     <E> void onBottomSheetItemSelect(E object);
}
