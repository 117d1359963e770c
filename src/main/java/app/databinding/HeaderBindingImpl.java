/*
 * Binding for fragment_membership_guidance, whose container acts as a back button. Construction
 * maps the container and a header view, creates the click listener and schedules a first pass.
 * That pass (bit 2) gives the container a pressed alpha and the listener. A click then reaches
 * _internalCallbackOnClick(), which asks the superclass's viewModel fragment to navigate back, or
 * does nothing while viewModel is null. No field is observed, so later passes run only after
 * invalidateAll().
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import app.navigation.BaseFragment;

public final class HeaderBindingImpl
extends LinearContainerBinding3
implements ClickHandler {
    public long dirtyFlags;
    /**
     * Built with this binding, which implements ClickHandler, and the id 1; executeBindings() sets
     * it on the container during a full rebind.
     */
    public final ClickListener mOldViewModelClickListener;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131364306, 2);
    }

    public HeaderBindingImpl(View view) {
        // A count of 3: the root is in slot 0, slot 1 holds the LinearLayout passed to the
        // superclass, and the mapped header id fills slot 2.
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private HeaderBindingImpl(View view, Object[] arrobject) {
        super(null, view, (LinearLayout)arrobject[1]);
        // The next call to invalidateAll() overwrites this -1 with 2, so only bit 2 stays set.
        this.dirtyFlags = -1L;
        // The cast checks the mapped header view type.
        HeaderView headerView = (HeaderView)arrobject[2];
        this.container.setTag(null);
        ((LinearLayout)arrobject[0]).setTag(null);
        this.setRootTag(view);
        // The listener must exist before invalidateAll() schedules the first binding, because executeBindings() attaches it.
        this.mOldViewModelClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long l2;
        HeaderBindingImpl headerBindingImpl = this;
        synchronized (headerBindingImpl) {
            l2 = headerBindingImpl.dirtyFlags;
            headerBindingImpl.dirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll(), so the click setup runs on full rebinds only.
        if ((l2 & 2L) != 0L) {
            BindingUtils.setPressedAlpha(this.container, true);
            this.container.setOnClickListener(this.mOldViewModelClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        HeaderBindingImpl headerBindingImpl = this;
        synchronized (headerBindingImpl) {
            if (headerBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        HeaderBindingImpl headerBindingImpl = this;
        synchronized (headerBindingImpl) {
            headerBindingImpl.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int n) {
        // viewModel is read at click time, so a fragment assigned after binding still receives the
        // click.
        BaseFragment baseFragment = this.viewModel;
        if (baseFragment != null) {
            baseFragment.navigateBack();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so viewModel is not set through setVariable().
        return false;
    }

    public static HeaderBindingImpl inflate(LayoutInflater inflater) {
        // Inflates the layout without a parent, using the default DataBindingComponent.
        return inflateInternal(inflater, R.layout.fragment_membership_guidance, null, false, DataBindingUtil.getDefaultComponent());
    }
}
