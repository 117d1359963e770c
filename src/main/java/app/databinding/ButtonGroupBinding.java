/*
 * Binds the fragment_content layout. mapBindings collects views into a 17-slot array keyed by
 * viewIdMap, and the private constructor casts chosen slots into the superclass's buttons,
 * layouts, list and texts. It then fills toolbar, tabLayout and viewPager from slots 14 to 16. No
 * variables or observed fields are bound, so a bind pass only clears dirtyFlags, which
 * invalidateAll, hasPendingBindings and executeBindings share under the object's lock.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

public final class ButtonGroupBinding extends ButtonGridBinding  {
    // Views the kr screens read under these names.
    public androidx.appcompat.widget.Toolbar toolbar;
    public com.google.android.material.tabs.TabLayout tabLayout;
    public androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * Maps each view id to its slot in the array mapBindings fills; for example R.id.toolbar goes
     * to slot 14 and is read back as bindings[14]. Every slot number must stay below the 17 passed
     * to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131363024, 1);
        viewIdMap.put(2131363020, 2);
        viewIdMap.put(2131363656, 3);
        viewIdMap.put(2131361964, 4);
        viewIdMap.put(2131363019, 5);
        viewIdMap.put(2131361939, 6);
        viewIdMap.put(2131363667, 7);
        viewIdMap.put(2131361963, 8);
        viewIdMap.put(2131361962, 9);
        viewIdMap.put(2131363898, 10);
        viewIdMap.put(2131363991, 11);
        viewIdMap.put(2131364223, 12);
        viewIdMap.put(2131363474, 13);
        viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.toolbar, 14);
        viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.tab_layout, 15);
        viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.view_pager, 16);
    }
    /**
     * Pending-rebind bits; any nonzero value makes hasPendingBindings report true until
     * executeBindings zeroes it.
     */
    public long dirtyFlags;
    public ButtonGroupBinding(View root) {
        // Entry for an already inflated root: mapBindings walks the view tree and returns 17
        // slots, leaving a slot null when its view is not found.
        this(null, root, mapBindings(null, root, 17, null, viewIdMap));
    }

    private ButtonGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order, e.g. the first button comes from slot 6 and the
        // list from slot 13; each cast must match the view type in that slot or a
        // ClassCastException is thrown.
        this(bindingComponent, root, (Button) bindings[6], (Button) bindings[9], (Button) bindings[8], (Button) bindings[4], (LinearLayout) bindings[5], (FrameLayout) bindings[2], (FrameLayout) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[13], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[11]);
        // Set to all ones first, then replaced by invalidateAll below, so the binding starts out
        // pending.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[14];
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[15];
        this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[16];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public ButtonGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button firstButton,
            Button secondButton, Button thirdButton, Button fourthButton, LinearLayout firstLinearLayout,
            FrameLayout firstFrameLayout, FrameLayout secondFrameLayout, LinearLayout secondLinearLayout,
            RecyclerView recyclerView, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, firstButton, secondButton, thirdButton, fourthButton, firstLinearLayout,
                firstFrameLayout, secondFrameLayout, secondLinearLayout, recyclerView, firstText, secondText,
                thirdText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static ButtonGroupBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_content, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ButtonGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
