/*
 * Binds a header layout whose inner LinearLayout calls goBack on the view model when clicked. The
 * constructor creates the click callback, and the first rebind after invalidateAll gives the view
 * a pressed-alpha effect and attaches that callback. A click then reaches
 * _internalCallbackOnClick, which acts only when a view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import app.membership2.CancellationDoneFragment;
import app.callback.ClickHandler;
import app.callback.ClickListener;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

/**
 * Binds a header row and routes its clicks through the ClickHandler callback to the view model.
 */
public final class HeaderBinding extends EpubBindingBase implements ClickHandler {

    // View ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout mboundView1;
    public final ClickListener mCallback1;
    public long mDirtyFlags;
    static {
        sViewsWithIds.put(2131364306, 2);
    }
    public HeaderBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private HeaderBinding(View root, Object[] bindings) {
        super(root, 0, null);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1 is not in sViewsWithIds, so mapBindings fills it from a tag in the layout.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // mCallback1 is final, so it is created here, before invalidateAll, and already exists
        // when executeBindings attaches it; ClickListener receives this binding and source id 1.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 1 (value 2), set by invalidateAll, triggers the setup; afterwards the flags are
        // 0, so the listener is attached once for each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0L) {
            BindingUtils.setPressedAlpha(this.mboundView1, true);
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Copies viewModel to a local so the null check and the call use one reference; sourceId
        // is not consulted.
        CancellationDoneFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.goBack();
        }
    }

    /**
     * Both inflate overloads use the same layout and the default component; this one takes a
     * parent and an attach flag, while the other passes null and false.
     */
    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_membership_cancellation_defense_success, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_membership_cancellation_defense_success, null, false, DataBindingUtil.getDefaultComponent());
    }
}
