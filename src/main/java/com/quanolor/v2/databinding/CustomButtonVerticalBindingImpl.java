/*
 * Concrete binding for the vertical button layout, which has no variables or expressions. The
 * constructor maps the tagged views into an array, passes them to the parent's fields and asks for
 * an initial rebind. A long of dirty flags records whether a rebind is pending: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.quanolor.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanolor.v2.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomButtonVerticalBindingImpl extends CustomButtonVerticalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the array that mapBindings fills. Slot 0 is the root
        // card, which is why the constructor reads five entries with cardView at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconFl, 1);
        sViewsWithIds.put(R.id.viewImgv, 2);
        sViewsWithIds.put(R.id.buttonLoading, 3);
        sViewsWithIds.put(R.id.viewTv, 4);
    }

    public CustomButtonVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomButtonVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AVLoadingIndicatorView) bindings[3]
            , (CardView) bindings[0]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the root card's tag after mapBindings has read it. setRootTag then attaches this
        // binding to the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit under the lock before requestRebind. hasPendingBindings
                // then reports true until executeBindings resets it to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
