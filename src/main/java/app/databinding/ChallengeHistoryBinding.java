/*
 * Binds a challenge history cell whose container holds five included badge layouts, each with its
 * own BaseImageLabelBinding. The mapping constructor pulls the five included bindings, the
 * container and a title out of an 8-slot array, makes each included binding report to this one
 * through setContainedBinding, and then invalidates everything. After that, invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to all five included
 * bindings, so this binding is the single entry point for rebinding the whole cell. Its own dirty
 * bits only record that something changed; it writes no values itself.
 */
package app.databinding;


import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ChallengeHistoryBinding extends ReadingMenuBinding {
    // Five included badge layouts inside the container at index 1.
    public static final IncludedLayouts INCLUDES;

    // View id to index in the mapped bindings array.
    public static final SparseIntArray VIEW_ID_INDEXES;

    /**
     * onFieldChange sets bits 1, 2, 4, 8 and 16 for local fields 0 to 4, and invalidateAll sets
     * bit 32. executeBindings clears them without reading them, so they matter only to
     * hasPendingBindings.
     */
    public long dirtyFlags;

    public ChallengeHistoryBinding(View root) {
        // With INCLUDES, mapBindings puts the bindings of the included badges in slots 2 to 6. The
        // id table puts the title view in slot 7, slot 1 is the container and slot 0 is a
        // ConstraintLayout whose tag is cleared below.
        this(null, root, mapBindings(null, root, 8, INCLUDES, VIEW_ID_INDEXES));
    }

    private ChallengeHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This is the only case that passes an includes table, so included layouts come back in
        // the array as bindings rather than plain views.
        // Slots 2 to 6 hold the ChallengeHistoryItemBinding instances for the included layouts.
        // They are read out of order to fill item1 to item5.
        this(bindingComponent, root, (BaseImageLabelBinding) bindings[6], (BaseImageLabelBinding) bindings[5], (BaseImageLabelBinding) bindings[2], (BaseImageLabelBinding) bindings[4], (BaseImageLabelBinding) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        // included bindings point back to the binding that contains them
        ViewDataBinding included1 = this.firstItem;
        // The null checks guard only this step. invalidateAll at the end of the constructor calls
        // each item without a check, so all five slots must be filled by the time it runs.
        if (included1 != null) {
          setContainedBinding(included1);
        }
        ViewDataBinding included2 = this.secondItem;
        if (included2 != null) {
          setContainedBinding(included2);
        }
        ViewDataBinding included3 = this.thirdItem;
        if (included3 != null) {
          setContainedBinding(included3);
        }
        ViewDataBinding included4 = this.fourthItem;
        if (included4 != null) {
          setContainedBinding(included4);
        }
        ViewDataBinding included5 = this.fifthItem;
        if (included5 != null) {
          setContainedBinding(included5);
        }
        ((View) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that a later lookup of that root returns this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    public ChallengeHistoryBinding(DataBindingComponent bindingComponent, View root, BaseImageLabelBinding firstItem, BaseImageLabelBinding secondItem, BaseImageLabelBinding thirdItem, BaseImageLabelBinding fourthItem, BaseImageLabelBinding fifthItem, ConstraintLayout container, TextView title) {
        super(bindingComponent, root, firstItem, secondItem, thirdItem, fourthItem, fifthItem, container, title);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        BaseImageLabelBinding item;
        // Each case maps local field n to bit 1 << n; for example, field 3 with fieldId 0 sets bit
        // 8. Returning true makes ViewDataBinding request a rebind. Any other fieldId or local
        // field id returns false and changes nothing.
        switch(localFieldId) {
            case 0: {
                item = ((BaseImageLabelBinding)object);
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                break;
            }
            case 1: {
                item = ((BaseImageLabelBinding)object);
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                break;
            }
            case 2: {
                item = ((BaseImageLabelBinding)object);
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                break;
            }
            case 3: {
                item = ((BaseImageLabelBinding)object);
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                break;
            }
            case 4: {
                item = ((BaseImageLabelBinding)object);
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
                break;
            }
        }

        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the own flags are clear. The first included binding with pending work
        // ends the search.
        if(this.thirdItem.hasPendingBindings() || this.fifthItem.hasPendingBindings() || this.fourthItem.hasPendingBindings() || this.secondItem.hasPendingBindings() || this.firstItem.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 32 is set alone, replacing any per-item bits, before the five included bindings
            // are invalidated and one rebind is requested for this binding.
            this.dirtyFlags = 32;
        }
        this.thirdItem.invalidateAll();
        this.fifthItem.invalidateAll();
        this.fourthItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.firstItem.invalidateAll();
        this.requestRebind();
    }

    /**
     * Own flags are cleared, then each badge executes its own bindings.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.thirdItem);
        executeBindingsOn(this.fifthItem);
        executeBindingsOn(this.fourthItem);
        executeBindingsOn(this.secondItem);
        executeBindingsOn(this.firstItem);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // super stores the owner for this binding only, so it is handed to each included binding
        // too, which needs it for any LiveData it observes.
        super.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
        this.fifthItem.setLifecycleOwner(lifecycleOwner);
        this.fourthItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
    }

    static {
        INCLUDES = new IncludedLayouts(8);
        // Declares one include group under the view in slot 1: five copies of the same badge
        // layout, sent to slots 2 to 6, each with the same layout resource id.
        INCLUDES.setIncludes(1, new String[]{"cell_challenge_history_badge", "cell_challenge_history_badge", "cell_challenge_history_badge", "cell_challenge_history_badge", "cell_challenge_history_badge"}, new int[]{2, 3, 4, 5, 6}, new int[]{2131558500, 2131558500, 2131558500, 2131558500, 2131558500});
        VIEW_ID_INDEXES = new SparseIntArray();
        // The one view found by this id goes to slot 7, which the constructor passes on as the
        // title.
        VIEW_ID_INDEXES.put(2131363860, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    public static ChallengeHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates into root when attachToRoot is true; otherwise root only supplies layout
        // parameters.
        return inflateInternal(inflater, R.layout.cell_challenge_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
