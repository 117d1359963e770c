/*
 * Binds a reading-cover layout that nests four included cover layouts and passes each binding step
 * on to them. The static block declares those four includes in slots 2 to 5 of a 15-slot map, plus
 * nine views found by id. The constructor hands the slots to BaseMenuBinding, registers each
 * non-null included binding as contained, tags the root and calls invalidateAll(). That call marks
 * this binding and all four included ones dirty. hasPendingBindings(), executeBindings() and
 * setLifecycleOwner() likewise cover this binding and then the four included ones in order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ReadingCoverBinding extends BaseMenuBinding {
    /**
     * Tells mapBindings which slots are filled by included layouts and so hold bindings rather
     * than plain views.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Each included binding is brought up to date after this binding's flags are cleared, in
        // order from first to fourth.
        executeBindingsOn(this.firstModel);
        executeBindingsOn(this.secondModel);
        executeBindingsOn(this.thirdModel);
        executeBindingsOn(this.fourthModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending if its own flags are non-zero or if any of the four
        // included bindings is pending.
        if (this.firstModel.hasPendingBindings() || this.secondModel.hasPendingBindings() || this.thirdModel.hasPendingBindings() || this.fourthModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is one bit above the four field bits 1, 2, 4 and 8 that onFieldChange() sets, so
            // a full invalidation stays distinct from field changes.
            this.dirtyFlags = 16;
        }
        // The included bindings are invalidated too, so a full rebind reaches their views as well.
        this.firstModel.invalidateAll();
        this.secondModel.invalidateAll();
        this.thirdModel.invalidateAll();
        this.fourthModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field 0 to 3 maps to one bit: field 0 sets 1, field 1 sets 2, field 2 sets 4
        // and field 3 sets 8, but only when fieldId is 0. For example, localFieldId 2 with fieldId
        // 0 ORs in 4 and returns true; localFieldId 2 with fieldId 5 leaves the flags alone and
        // returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3 && fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8;
                        }
                        return true;
                    }
                } else if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // The same owner goes to this binding and all four included ones, so all five share one
        // lifecycle.
        super.setLifecycleOwner(owner);
        this.firstModel.setLifecycleOwner(owner);
        this.secondModel.setLifecycleOwner(owner);
        this.thirdModel.setLifecycleOwner(owner);
        this.fourthModel.setLifecycleOwner(owner);
    }

    static {
        IncludedLayouts layouts = new IncludedLayouts(15);
        includedLayouts = layouts;
        // Slot 1 holds the view that contains the four includes. Each name is paired, by position,
        // with the slot in the second array and the layout resource in the third.
        layouts.setIncludes(1, new String[]{"layout_reading_cover_second_type_a", "layout_reading_cover_second_type_b", "layout_reading_cover_third_type_a", "layout_reading_cover_third_type_b"}, new int[]{2, 3, 4, 5}, new int[]{2131558845, 2131558846, 2131558847, 2131558848});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362059, 6);
        viewIds.put(2131362761, 7);
        viewIds.put(2131364073, 8);
        viewIds.put(2131364072, 9);
        viewIds.put(2131362843, 10);
        viewIds.put(2131364002, 11);
        viewIds.put(2131362043, 12);
        viewIds.put(2131362813, 13);
        viewIds.put(2131364279, 14);
    }

    public ReadingCoverBinding(View root) {
        // 15 slots, with includedLayouts so that slots 2 to 5 come back as bindings.
        this(null, root, mapBindings(null, root, 15, includedLayouts, viewIds));
    }

    private ReadingCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second argument is the slot count. Every index read below must stay in 0 to count-1,
        // so here 15 slots allow views[0] to views[14]. Adding a view to the layout means raising
        // this count.
        // Slots 2 to 5 hold bindings for included layouts, not plain views, so they are cast to
        // the cover binding types.
        this(bindingComponent, root, (CardView) bindings[12], (CardView) bindings[6], (ConstraintLayout) bindings[1], (ImageView) bindings[7], (ImageView) bindings[13], (ImagePairBinding) bindings[2], (DualImageBindingBase) bindings[3], (AbstractIconBinding2) bindings[4], (IconOverlayBaseBinding) bindings[5], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[8], (View) bindings[14]);
        // All bits set so a pass counts as pending until invalidateAll() below replaces them.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        ViewDataBinding containedFirst = this.firstModel;
        // setContainedBinding() makes this binding the container of the included one; the null
        // check skips an include that mapping did not produce.
        if (containedFirst != null) {
          setContainedBinding(containedFirst);
        }
        ViewDataBinding containedSecond = this.secondModel;
        if (containedSecond != null) {
          setContainedBinding(containedSecond);
        }
        ViewDataBinding containedThird = this.thirdModel;
        if (containedThird != null) {
          setContainedBinding(containedThird);
        }
        ViewDataBinding containedFourth = this.fourthModel;
        if (containedFourth != null) {
          setContainedBinding(containedFourth);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the included bindings are registered, so invalidating them is part of the
        // first pass.
        invalidateAll();
    }

    public ReadingCoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, CardView cardView, CardView cardView2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImagePairBinding imagePairBinding, DualImageBindingBase dualImageBindingBase, AbstractIconBinding2 abstractIconBinding2, IconOverlayBaseBinding iconOverlayBaseBinding, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(bindingComponent, view, cardView, cardView2, constraintLayout, imageView, imageView2, imagePairBinding, dualImageBindingBase, abstractIconBinding2, iconOverlayBaseBinding, textView, textView2, textView3, view2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
