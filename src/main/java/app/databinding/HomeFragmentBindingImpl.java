/*
 * Binding for a layout with two cards, a pager, an image, text rows and texts that it only holds.
 * The views are found by id in ten slots and passed to the superclass. No value is ever bound, so
 * every pass just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

public final class HomeFragmentBindingImpl
extends CardPagerBinding {
    /**
     * Maps nine view ids to slots 1 to 9; slot 0 is the root, which is why mapBindings() receives
     * a count of 10.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131362407, 1);
        sViewsWithIds.put(2131363829, 2);
        sViewsWithIds.put(2131363828, 3);
        sViewsWithIds.put(2131362788, 4);
        sViewsWithIds.put(2131364326, 5);
        sViewsWithIds.put(2131363149, 6);
        sViewsWithIds.put(2131363123, 7);
        sViewsWithIds.put(2131362031, 8);
        sViewsWithIds.put(2131362060, 9);
    }

    public HomeFragmentBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slots 8 and 9
        // (the cards) first, then 1, 4, 7, 6, 3, 2 and 5.
        this(bindingComponent, root, (CardView) bindings[8], (CardView) bindings[9], (ConstraintLayout) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (ViewPager2) bindings[5]);
        // Flags start with every bit set; invalidateAll() below narrows them to 1 and requests the
        // first pass.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's layout tag is cleared first, so setRootTag() can store this binding on it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Lets a caller that already has the views build the binding without mapBindings(). This path
     * skips clearing the tags, setRootTag() and the first invalidateAll(), so dirtyFlags stays 0.
     */
    public HomeFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, CardView cardView, CardView cardView2, ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, ViewPager2 viewPager2) {
        super(dataBindingComponent, view, cardView, cardView2, constraintLayout, imageView, linearLayout, linearLayout2, textView, textView2, viewPager2);
    }

    @Override
    public void executeBindings() {
        HomeFragmentBindingImpl homeFragmentBindingImpl = this;
        synchronized (homeFragmentBindingImpl) {
            homeFragmentBindingImpl.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        HomeFragmentBindingImpl homeFragmentBindingImpl = this;
        synchronized (homeFragmentBindingImpl) {
            if (homeFragmentBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks everything dirty, then calls requestRebind() outside the lock so the lock is not held while the
     * rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        HomeFragmentBindingImpl homeFragmentBindingImpl = this;
        synchronized (homeFragmentBindingImpl) {
            homeFragmentBindingImpl.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
