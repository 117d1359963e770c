/*
 * Binding for fragment_aiep_webview: a FrameLayout root holding a WebView mapped to slot 1. The
 * WebView goes to the superclass, and since nothing is bound, each pass only clears the dirty
 * flag. inflate() creates the layout without a parent, using the default DataBindingComponent.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class WebViewBindingImpl
extends WebViewBinding8 {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131364357, 1);
    }

    public WebViewBindingImpl(View root) {
        // A count of 2: the root in slot 0 and the WebView in slot 1.
        this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (WebView) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A public path that skips clearing the tags, setRootTag() and the first invalidateAll(), so
     * dirtyFlags stays 0.
     */
    public WebViewBindingImpl(DataBindingComponent dataBindingComponent, View view, WebView webView) {
        super(dataBindingComponent, view, webView);
    }

    @Override
    public void executeBindings() {
        WebViewBindingImpl webViewBindingImpl = this;
        synchronized (webViewBindingImpl) {
            webViewBindingImpl.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        WebViewBindingImpl webViewBindingImpl = this;
        synchronized (webViewBindingImpl) {
            if (webViewBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests a rebind. requestRebind() is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        WebViewBindingImpl webViewBindingImpl = this;
        synchronized (webViewBindingImpl) {
            webViewBindingImpl.dirtyFlags = 1L;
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

    public static WebViewBindingImpl inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_aiep_webview, null, false, DataBindingUtil.getDefaultComponent());
    }
}
