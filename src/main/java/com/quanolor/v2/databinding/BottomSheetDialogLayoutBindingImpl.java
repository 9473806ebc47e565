package com.quanolor.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanolor.v2.R;

public class BottomSheetDialogLayoutBindingImpl extends BottomSheetDialogLayoutBinding {

    /**
     * Null because this layout declares no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its own slot index, 7 through 12 here; reusing an index would make two
        // views share one slot.
        sViewsWithIds.put(R.id.bottom_sheet_layout, 7);
        sViewsWithIds.put(R.id.bottom_sheet_header, 8);
        sViewsWithIds.put(R.id.bottomSheetArrow, 9);
        sViewsWithIds.put(R.id.constraintLayout5, 10);
        sViewsWithIds.put(R.id.bluetoothView, 11);
        sViewsWithIds.put(R.id.smsView, 12);
    }

    // views
    @NonNull
    private final CoordinatorLayoutHolder holderPlaceholder = null;
}
