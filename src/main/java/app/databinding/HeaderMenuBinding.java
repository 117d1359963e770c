/*
 * Binding for the membership cancellation success layout. Mapping fills an eight-slot array: four
 * views go to the base, two text views become public fields, and a click listener with source id 1
 * is created once. The first binding pass after construction gives the container a pressed-alpha
 * effect and attaches that listener. _internalCallbackOnClick calls goBack on the inherited
 * viewModel when that reference is not null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.membership2.MembershipInfoFragment;
import app.callback.ClickHandler;
import app.callback.ClickListener;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class HeaderMenuBinding extends InfoRowBinding2 implements ClickHandler {
    // Views the kr screens read under these names.
    public android.widget.TextView textViewTitle;
    public android.widget.TextView textViewDescription;

    // view id -> binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364306, 2);
        sViewsWithIds.put(2131364161, 3);
        sViewsWithIds.put(2131363991, 4);
        sViewsWithIds.put(2131363980, 5);
        // These two ids come from the resource class, while the others are literal ints; the map
        // holds indices 2 to 7, and slots 0 and 1 come from view tags.
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 6);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_description, 7);
    }
    public long mDirtyFlags = -1L;
    // listeners
    public final ClickListener mboundView1androidViewViewOnClickListener;

    public HeaderMenuBinding(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }
    private HeaderMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // the header view is only type-checked, it is not handed to the base binding
        HeaderView headerView = (HeaderView) bindings[2];
        // Clearing the binding tags on the container and the root completes mapping for the two
        // views that were found by tag.
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textViewTitle = (android.widget.TextView) bindings[6];
        this.textViewDescription = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // listeners
        mboundView1androidViewViewOnClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is tested in executeBindings, and no other code here sets flags, so
                // the pressed alpha and the listener are applied again on each invalidateAll.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                BindingUtils.setPressedAlpha(this.container, true);
            this.container.setOnClickListener(mboundView1androidViewViewOnClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        // viewModel
        MembershipInfoFragment viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {
            // sourceId is ignored, so every source id leads to the same goBack call; when
            // viewModel is null, the click does nothing.
            viewModel.goBack();
        }
    }

    public static HeaderMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which is null unless one has
        // been set.
        return inflateInternal(inflater, R.layout.fragment_membership_cancellation_success, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id and stores nothing, so this call never assigns viewModel.
        return false;
    }

    public static HeaderMenuBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's XML layout parameters are
        // not resolved against a parent.
        return inflateInternal(inflater, R.layout.fragment_membership_cancellation_success, null, false, DataBindingUtil.getDefaultComponent());
    }
}
