package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

/**
 * Binds an image URL to the ImageView. Bit 1 marks a URL change and bit 2 marks invalidate-all.
 */
public final class ImageUrlBinding extends androidx.databinding.i_2 {

    public static final int BINDING_ALL = 0;

    public String imageUrl;
    public long mDirtyFlags;
    public final FrameLayout container;
    public final ImageView imageView;

    public ImageUrlBinding(androidx.databinding.c_2 bindingComponent, View root,
        FrameLayout container, ImageView imageView) {
        super(root, 0, bindingComponent);
        this.container = container;
        this.imageView = imageView;
    }

    public final void setImageUrl(String imageUrl) {
        // The field is written before the flag is set, so the rebind pass reads the new value.
        this.imageUrl = imageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies property listeners for id 42 before the rebind is requested.
        u(42);
        super.S();
    }

    @Override
    public final void G() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String imageUrl = this.imageUrl;
        // Mask 3 covers both bits, so the image reloads after either a URL change or a full
        // invalidate, including when the URL is null.
        if ((dirtyFlags & 3L) != 0L) {
            BindingUtils.loadUrl(this.imageView, imageUrl, 12, false);
        }
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void N() {
        synchronized (this) {
            // Bit 2 alone still satisfies the mask of 3 in G.
            mDirtyFlags = 2L;
        }
        super.S();
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
