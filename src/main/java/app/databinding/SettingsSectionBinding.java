/*
 * Concrete binding for the kids content cell layout with no bound data: the View-only constructor
 * maps twelve slots by view id, copies six of them into public fields and requests one rebind that
 * only clears the dirty flags. The three-argument constructor only forwards to BindingBase and
 * leaves those fields null.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * mDirtyFlags starts at 0 because the constructor never calls invalidateAll(), so hasPendingBindings() reports no pending
 * changes until invalidateAll() is called.
 */
public final class SettingsSectionBinding extends BindingBase {
    // Views the kr screens read under these names.
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView colum;
    /**
     * Not final, and null until the private constructor assigns them from slots 6 to 11.
     */
    public android.widget.TextView textViewContentType;
    public android.widget.TextView desc;
    // Views the kr screens read under these names.
    public android.widget.TextView textViewTitle;
    public android.widget.TextView textViewComingSoon;
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView contentsView;

    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 are keyed by numeric resource ids and 6 to 11 by named R.id entries;
        // mapBindings() fills them all in the View-only constructor.
        sViewsWithIds.put(2131363014, 1);
        sViewsWithIds.put(2131362078, 2);
        sViewsWithIds.put(2131363458, 3);
        sViewsWithIds.put(2131363846, 4);
        sViewsWithIds.put(2131364161, 5);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 6);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_coming_soon, 7);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.contents_view, 8);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.colum, 9);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_content_type, 10);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.desc, 11);
    }

    public SettingsSectionBinding(View root) {
        // Twelve slots: index 0 for the root plus the eleven ids registered above.
        this(null, root, mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private SettingsSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Chains to the three-argument constructor with a local field count of 0 and the component
        // passed in, null here.
        this(root, 0, bindingComponent);
        // Set after chaining because the target constructor leaves the flags at 0; invalidateAll()
        // below then replaces -1 with 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // A view missing from the inflated layout leaves its slot and field null; a view of
        // another type throws ClassCastException on the cast.
        this.textViewTitle = (android.widget.TextView) bindings[6];
        this.textViewComingSoon = (android.widget.TextView) bindings[7];
        this.contentsView = (kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView) bindings[8];
        this.colum = (kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView) bindings[9];
        this.textViewContentType = (android.widget.TextView) bindings[10];
        this.desc = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public SettingsSectionBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    /**
     * There are no bound expressions, so executeBindings() only resets the flags.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment; any earlier value becomes 0x1, and the next executeBindings()
            // resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set without storing anything.
        return true;
    }

    public static SettingsSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates cell_content_kids through the binding registered for it, cast to this class.
        return inflateInternal(inflater, R.layout.cell_content_kids, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
