/*
 * Concrete binding over WebViewBinding7 for fragment_membership_cancellation_web, whose root is a
 * LinearLayout. The view tree is mapped into three slots, and only slot 2, the WebView, goes to
 * the superclass; slot 1 is mapped but not kept. As there are no variables, executeBindings only
 * clears the single flag that invalidateAll sets.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class WebContentBinding extends WebViewBinding7 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131364358, 2);
    }

    public long mDirtyFlags;

    public WebContentBinding(View root) {
        // Three slots: the root and the two ids in sViewsWithIds.
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private WebContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (WebView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public WebContentBinding(DataBindingComponent root, View rootView, WebView webView) {
        super(root, rootView, webView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock keeps this read consistent with the writes in executeBindings() and invalidateAll().
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static WebContentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the root itself.
        return inflateInternal(inflater, R.layout.fragment_membership_cancellation_web, null, false, DataBindingUtil.getDefaultComponent());
    }
}
