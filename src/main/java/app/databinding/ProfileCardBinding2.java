/*
 * Maps an inflated card onto the base class's cover image, caption and card views and keeps a
 * one-bit dirty flag; no data is bound, so a pass only clears the flag. Its public constructor
 * takes the root first and the binding component last, an order different from the other bindings
 * here.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;

public final class ProfileCardBinding2 extends CardCaptionBaseBinding {

    /**
     * Only two ids, at slots 1 and 2; the root card is slot 0, so mapBindings is given 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.profile_caption_text, 2);
    }
    public long mDirtyFlags;

    public ProfileCardBinding2(View root) {
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ProfileCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed as the card view, and this cast fails unless the layout's
        // root is a CardView.
        this(root, (ImageView) bindings[1], (TextView) bindings[2], (CardView) bindings[0], bindingComponent);
        this.mDirtyFlags = -1L;
        // cardView must be non-null by this point, or this call throws NullPointerException.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Root comes first and the binding component last, and they are passed to the base in that
     * same order.
     */
    public ProfileCardBinding2(@NonNull View root, ImageView coverImage, TextView profileCaptionText, CardView mboundView0, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        super(root
            , coverImage
            , profileCaptionText
            , mboundView0
            , bindingComponent
            );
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
        synchronized (this) {
            // One bit stands for the whole binding being dirty.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    public static ProfileCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, so the layout must map to this binding.
        return inflateInternal(inflater, R.layout.cell_web_novel_keyword, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
