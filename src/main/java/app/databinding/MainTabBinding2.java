/*
 * Binds a twelve-slot player layout to MainPlayerBinding's nine views and tracks whether a rebind
 * is pending. The public constructor maps the root with viewIds. The private one casts the slots
 * into the superclass, clears slot 0's tag, tags the root and calls invalidateAll(). There are no
 * variables or observed fields, so executeBindings() writes nothing and only clears the pending
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView;
import androidx.databinding.DataBindingComponent;

public final class MainTabBinding2 extends MainPlayerBinding {
    /**
     * Slots 1 to 11 are found by these ids; slot 0 is the root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131363494, 1);
        viewIds.put(2131362732, 2);
        viewIds.put(2131363822, 3);
        viewIds.put(2131363632, 4);
        viewIds.put(2131361893, 5);
        viewIds.put(2131364241, 6);
        viewIds.put(2131363119, 7);
        viewIds.put(2131363776, 8);
        viewIds.put(2131362757, 9);
        viewIds.put(2131364326, 10);
        viewIds.put(2131362995, 11);
    }

    public MainTabBinding2(View root) {
        // 12 slots: the root plus the eleven ids in viewIds.
        this(null, root, mapBindings(null, root, 12, null, viewIds));
    }

    private MainTabBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 also serves as the content layout; the controller comes from slot 11
        // and the pager from slot 10.
        this(bindingComponent, root, (AppBarLayout) bindings[5], (ConstraintLayout) bindings[0], (BottomControllerView) bindings[11], (LinearLayout) bindings[7], (TabLayout) bindings[4], (TextView) bindings[8], (TextView) bindings[3], (Toolbar) bindings[6], (ViewPager2) bindings[10]);
        // All bits set so a pass is pending at once; invalidateAll() below narrows this to bit 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public MainTabBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, BottomControllerView bottomControllerView, LinearLayout linearLayout, TabLayout tabLayout, TextView textView, TextView textView2, Toolbar toolbar, ViewPager2 viewPager2) {
        super(bindingComponent, view, appBarLayout, constraintLayout, bottomControllerView, linearLayout, tabLayout, textView, textView2, toolbar, viewPager2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit; hasPendingBindings() stays true until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        // Queues the pass whose executeBindings() clears the flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is updated; clearing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
