package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.c_2;

/**
 * Binding for a layout whose only bound child is a WebView. There are no variables to observe, so
 * the dirty flags only record whether a full rebind is pending.
 */
public final class WebContentBinding extends WebViewBinding7 {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131364358, 2);
    }

    public long mDirtyFlags;

    public WebContentBinding(c_2 root, View rootView, WebView webView) {
        super(root, rootView, webView);
    }

    @Override
    public final void G() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean L() {
        // The lock keeps this read consistent with the writes in G() and N().
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void N() {
        // Flag 1 is the only bit this binding uses.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        S();
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
