/*
 * The concrete binding for activity_home. mapBindings walks the inflated tree into three slots:
 * the root, the sheet's binding and the content frame. The constructor hands those slots to the
 * base class and marks everything dirty. setPresenter sets bit 0x1 and asks for a rebind.
 * executeBindings, run later by the framework, takes and clears the flags under the lock, passes
 * the presenter to the sheet when either bit is set, then runs the sheet's pending bindings.
 * invalidateAll and hasPendingBindings also cover the sheet, so the two act as one binding.
 */
package com.quanolor.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanolor.v2.BR;
import com.quanolor.v2.R;
import com.quanolor.v2.ui.activities.home.HomePresenter;

/**
 * Hands the presenter on to the included bottom_sheet_dialog_layout; this layout binds nothing
 * else itself.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The sheet is included directly under the root (slot 0) and takes slot 1; the content
        // frame is found by its id and takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"bottom_sheet_dialog_layout"},
            new int[] {1},
            new int[] {R.layout.bottom_sheet_dialog_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayoutContent, 2);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * 3 is the slot count: the root plus the two views listed in the static block.
     */
    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BottomSheetDialogLayoutBinding) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag stores this binding on the root so a
        // later bind or lookup of that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass gives the sheet the presenter, which is null until setPresenter
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit. executeBindings tests 0x3, so this bit alone still passes
                // the presenter on.
                mDirtyFlags = 0x2L;
        }
        // The sheet is invalidated too; without this, its own views would keep stale values.
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's flags or the sheet's are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the layout does not declare that
        // variable.
        if (BR.presenter == variableId) {
            setPresenter((HomePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable HomePresenter Presenter) {
        // The field is stored before the flag is set, so a pass that sees the flag reads the new
        // value.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding as an Observable, separately from the
        // rebind.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setPresenter arriving mid-pass sets a
        // new flag and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomePresenter presenter = mPresenter;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomSheet.setPresenter(presenter);
        }
        // Runs the sheet's pending bindings in this same pass, whether or not the presenter
        // changed.
        executeBindingsOn(bottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
