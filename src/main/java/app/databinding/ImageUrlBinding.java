/*
 * Binds one String, an image URL, to an ImageView inside a FrameLayout. setImageUrl stores the
 * URL, sets dirty bit 1 and requests a rebind; setVariable for BR.url and setBestUrl both go
 * through it. executeBindings loads the URL into imageView with BindingUtils.loadUrl when bit 1 or
 * the invalidateAll bit 2 is set. Because the constructor calls invalidateAll, the first load runs
 * while the URL is still null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;
import kr.co.quasanex.youngkangapp.epub.BR;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class ImageUrlBinding extends androidx.databinding.ViewDataBinding {

    public static final int BINDING_ALL = 0;

    public String imageUrl;
    public long mDirtyFlags;
    public final FrameLayout container;
    public final ImageView imageView;

    public ImageUrlBinding(View root) {
        // With no id map, mapBindings fills the two slots only from views it finds by their
        // binding tags: 0 for the FrameLayout root and 1 for the ImageView.
        this(null, root, mapBindings(null, root, 2, null, null));
    }

    private ImageUrlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // Both views' tags are cleared before the root is tagged with this binding.
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageUrlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        FrameLayout container, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.imageView = imageView;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            // ORs in bit 1 so that a pending invalidateAll bit 2 is kept; both bits are handled by
            // the same test in executeBindings.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears under the lock, so a setImageUrl made during the pass sets bit 1
            // again for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String imageUrl = this.imageUrl;
        // Mask 3 covers bit 1 from setImageUrl and bit 2 from invalidateAll. After construction
        // the word is 2 and 2 & 3 = 2, so the load runs even with a null URL; after setImageUrl
        // alone it is 1 and 1 & 3 = 1.
        if ((dirtyFlags & 3L) != 0L) {
            BindingUtils.loadUrl(this.imageView, imageUrl, 12, false);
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
            // Assigns 2, dropping a pending bit 1, but the load still runs because 2 is inside
            // mask 3 and the URL is read from the field.
            mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ImageUrlBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_main_top_rolling_banner, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.url is handled; any other id returns false, and a non-String value throws
        // ClassCastException on the cast.
        if (BR.url == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public Object getBestUrl() {
        return imageUrl;
    }

    public void setBestUrl(Object bestUrl) {
        // Delegates to setImageUrl, so the same cast and dirty bit apply; getBestUrl returns the
        // same field.
        setImageUrl((String) bestUrl);
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getBannerView() { return imageView; }
}
