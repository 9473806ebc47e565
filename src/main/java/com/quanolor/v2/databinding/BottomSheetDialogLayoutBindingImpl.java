/*
 * Keeps the views of a bottom sheet in step with a HomePresenter: its loading flag, its Bluetooth
 * or SMS mode and its connection status text. A change arrives either through setPresenter or
 * through a field-change callback, and each sets a bit in mDirtyFlags under a lock on this object.
 * requestRebind then schedules executeBindings. That method takes and clears the bits, re-reads
 * only the affected fields, moves its listeners onto the current observables, and then updates
 * only the views those fields drive.
 */
package com.quanolor.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.quanolor.v2.BR;
import com.quanolor.v2.R;
import com.quanolor.v2.ui.activities.home.HomePresenter;
import com.wang.avi.AVLoadingIndicatorView;

public class BottomSheetDialogLayoutBindingImpl extends BottomSheetDialogLayoutBinding {

    /**
     * No included layouts, so mapBindings resolves only views inside this one layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions; each maps to a fixed slot from 7 to 12 of the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_layout, 7);
        sViewsWithIds.put(R.id.bottom_sheet_header, 8);
        sViewsWithIds.put(R.id.bottomSheetArrow, 9);
        sViewsWithIds.put(R.id.constraintLayout5, 10);
        sViewsWithIds.put(R.id.bluetoothView, 11);
        sViewsWithIds.put(R.id.smsView, 12);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public BottomSheetDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: slot 0 is the root CoordinatorLayout, slots 1 to 6 hold the tagged
        // views, and slots 7 to 12 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BottomSheetDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: 0 presenter.isLoading, 1 presenter.isBluetoothMode,
        // 2 presenter.connectionStatus. Slots 1 to 6 are the bound views tagged binding_1 to
        // binding_6, slots 7 to 12 the views of the id table above.
        super(bindingComponent, root, 3
            , (TextView) bindings[5]
            , (LinearLayout) bindings[11]
            , (AppCompatImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (AppCompatImageView) bindings[4]
            , (AVLoadingIndicatorView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[1]
            );
        // The tag only served to find each bound view during mapping, so it is cleared once the
        // view is held in a field.
        this.bluetoothTv.setTag(null);
        this.devicesBtn.setTag(null);
        this.loadingIndicator.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshImg.setTag(null);
        this.smsTv.setTag(null);
        this.statusTv.setTag(null);
        // Links this binding to the root view, then invalidateAll schedules the first complete
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings (0x19, 0x1a, 0x1c), so all
                // three blocks run. Because of that, overwriting any bits already pending loses
                // nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setPresenter, onChangePresenterField and
            // executeBindings use for mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((HomePresenter) variable);
        }
        else {
            // Any other variable id is not part of this layout; returning false tells the caller
            // it was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable HomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new presenter re-reads every field. With a null
            // presenter the defaults apply: loading hidden, SMS shown as chosen, refresh hidden
            // and the status text empty.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the index given to updateRegistration in executeBindings, so 0 is
        // isLoading, 1 is isBluetoothMode and 2 is connectionStatus.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterField(0x1L, fieldId);
            case 1 :
                return onChangePresenterField(0x2L, fieldId);
            case 2 :
                return onChangePresenterField(0x4L, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterField(long dirtyFlag, int fieldId) {
        // Only a change reported as BR._all marks the field dirty. Any other field id returns
        // false and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= dirtyFlag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together. A change that arrives during this pass sets
            // fresh bits, and those bits trigger the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> presenterIsLoading = null;
        boolean presenterIsLoadingGet = false;
        ObservableField<Boolean> presenterIsBluetoothMode = null;
        boolean presenterIsBluetoothModeGet = false;
        ObservableField<String> presenterConnectionStatus = null;
        String presenterConnectionStatusGet = null;
        HomePresenter presenter = mPresenter;

        // 0x19 is 0x10 | 0x8 | 0x1. For example, if only isLoading changes, the flags are 0x1, so
        // this block and the visibility update run, while the mode and status blocks are skipped.
        if ((dirtyFlags & 0x19L) != 0) {
                if (presenter != null) {
                    // read presenter.isLoading
                    presenterIsLoading = presenter.isLoading;
                }
                // The call is made even when the field is null, so a listener on an observable
                // from an earlier presenter is replaced or dropped.
                updateRegistration(0, presenterIsLoading);
                if (presenterIsLoading != null) {
                    // safeUnbox turns a null Boolean into false, so an unset value hides the
                    // indicator.
                    presenterIsLoadingGet = ViewDataBinding.safeUnbox(presenterIsLoading.get());
                }
        }
        // 0x1a is 0x10 | 0x8 | 0x2, meaning the mode field itself, a new presenter, or a full
        // invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (presenter != null) {
                    // read presenter.isBluetoothMode
                    presenterIsBluetoothMode = presenter.isBluetoothMode;
                }
                updateRegistration(1, presenterIsBluetoothMode);
                if (presenterIsBluetoothMode != null) {
                    presenterIsBluetoothModeGet = ViewDataBinding.safeUnbox(presenterIsBluetoothMode.get());
                }
        }
        // 0x1c is 0x10 | 0x8 | 0x4. The status string stays null if either the presenter or its
        // field is missing.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (presenter != null) {
                    // read presenter.connectionStatus
                    presenterConnectionStatus = presenter.connectionStatus;
                }
                updateRegistration(2, presenterConnectionStatus);
                if (presenterConnectionStatus != null) {
                    presenterConnectionStatusGet = presenterConnectionStatus.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // GONE rather than INVISIBLE, so the indicator takes up no space while loading is
            // false.
            this.loadingIndicator.setVisibility(presenterIsLoadingGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The chosen mode's name takes the primary colour, the other one the disabled colour;
            // refresh is offered in Bluetooth mode only, and the devices button shows which list
            // it opens: the paired locks, or the lock numbers of SMS mode.
            this.bluetoothTv.setTextColor(AppCompatResources.getColorStateList(this.bluetoothTv.getContext(), presenterIsBluetoothModeGet ? R.color.primaryColor : R.color.disableColor));
            this.smsTv.setTextColor(AppCompatResources.getColorStateList(this.smsTv.getContext(), presenterIsBluetoothModeGet ? R.color.disableColor : R.color.primaryColor));
            this.refreshImg.setVisibility(presenterIsBluetoothModeGet ? View.VISIBLE : View.GONE);
            this.devicesBtn.setImageDrawable(AppCompatResources.getDrawable(this.devicesBtn.getContext(), presenterIsBluetoothModeGet ? R.drawable.ic_devices_bluetooth : R.drawable.ic_devices_list));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null status leaves the TextView showing empty text.
            this.statusTv.setText(presenterConnectionStatusGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.isLoading
        flag 1 (0x2L): presenter.isBluetoothMode
        flag 2 (0x4L): presenter.connectionStatus
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
    flag mapping end*/
}
