/*
 * Maps the fragment_payment_webview layout into a WebView held by WebViewBinding3, with no binding
 * expressions. The mapping constructor reads a 3-slot array: the root LinearLayout in 0, a
 * HeaderView in 1 and the WebView in 2. The flags only track that a rebind was requested;
 * executeBindings clears them and writes nothing.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;

public final class HeaderWebBinding extends WebViewBinding3 {
    // View id to index in the mapped bindings array.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131364359, 2);
    }

    /**
     * The initializer runs after the super constructor returns and before the rest of the
     * constructor body, so invalidateAll there replaces -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public HeaderWebBinding(View root) {
        // Three slots, with the ids in sViewsWithIds sending the header to 1 and the WebView to 2.
        this(null, root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private HeaderWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (WebView) bindings[2]
            );
        HeaderView header = (HeaderView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2 before requestRebind schedules executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static HeaderWebBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflateInternal(inflater, R.layout.fragment_payment_webview, null, false, DataBindingUtil.getDefaultComponent());
    }
}
