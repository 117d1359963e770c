/*
 * Maps a three-slot layout and hands its WebView, from slot 2, to WebViewBinding. Nothing else is
 * bound, so the dirty flag only records whether executeBindings has run since invalidateAll.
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

public final class WebViewBinding2 extends WebViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys fill slots 1 and 2; slot 0 has no key and is read as a LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131364359, 2);
    }

    public WebViewBinding2(View root) {
        // Three slots; if the layout has no view for the slot 2 key, the WebView argument is null.
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (WebView) bindings[2]);
        // Nonzero until invalidateAll below sets it to 0x1.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public WebViewBinding2(DataBindingComponent bindingComponent, View root, WebView webView) {
        super(bindingComponent, root, webView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static WebViewBinding2 inflate(LayoutInflater inflater) {
        // Inflates fragment_membership_join with no parent and without attaching, so the root
        // comes back detached and takes no layout params from a parent.
        return inflateInternal(inflater, R.layout.fragment_membership_join, null, false, DataBindingUtil.getDefaultComponent());
    }
}
