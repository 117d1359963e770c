/*
 * Binds a curation response to a header card: the cover image, whose visibility follows whether a
 * cover URL exists, and the title text. setData() calls invalidateAll(), which marks the binding
 * dirty and requests a rebind. executeBindings() then reads the response once and writes the three
 * views. The dirty flags are shared by the setter, the invalidation and the binding pass, and
 * every read or write of them happens under the instance lock.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse;
import androidx.databinding.DataBindingComponent;

public final class CurationCardBinding extends CurationItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 3 to 7 of the bindings array; slots 0 to 2 are views found
        // through their binding tags instead.
        sViewsWithIds.put(2131363164, 3);
        sViewsWithIds.put(2131362337, 4);
        sViewsWithIds.put(2131363249, 5);
        sViewsWithIds.put(2131364137, 6);
        sViewsWithIds.put(2131363999, 7);
    }

    /**
     * Bit 0x2 is the one this class sets; the binding pass runs when either of the two low bits is
     * set.
     */
    public long mDirtyFlags;

    public CurationCardBinding(View root) {
        this(null, root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private CurationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (TextView) bindings[7], (LinkTextView) bindings[6], (TextView) bindings[2]);
        // All bits stay set until the invalidateAll() call below narrows the flags to 0x2; either
        // value makes hasPendingBindings() true.
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the layout's binding tags from the views now that they are held in fields.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CurationCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ConstraintLayout contentLayout, final ImageView thumbnail, final LinearLayout tagsRow, final LinearLayout titleRow, final TextView extraText, final LinkTextView linkText, final TextView descriptionText) {
        super(bindingComponent, root, contentLayout, thumbnail, tagsRow, titleRow, extraText, linkText, descriptionText);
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CurationResponse curationObj = mCuration;
        String curationTitle = null;
        String curationCoverImageUrl = null;

        int curationCoverImageUrlNullViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no curation set, the title and the URL both stay null.
            if(curationObj != null) {
                // read curation.getTitle()
                curationTitle = curationObj.getTitle();
                // read curation.getCover_image_url()
                curationCoverImageUrl = curationObj.getCover_image_url();
            }
            // This decides the visibility: a URL of "a.jpg" gives 0 (View.VISIBLE) and a null URL
            // gives 8 (View.GONE).
            final boolean curationCoverImageUrlNull = ((curationCoverImageUrl) == (null));
        if((dirtyFlags & 0x3L) != 0) {
            if(curationCoverImageUrlNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


            // read curation.getCover_image_url() == null ? View.GONE : View.VISIBLE
            curationCoverImageUrlNullViewGONEViewVISIBLE = (curationCoverImageUrlNull) ? (8) : (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.thumbnail.setVisibility(curationCoverImageUrlNullViewGONEViewVISIBLE);
            // The URL is passed on even when it is null; in that case the thumbnail has already
            // been set to GONE.
            BindingUtils.loadUrl(this.thumbnail, curationCoverImageUrl, 12, false);
            // The title goes to descriptionText, not to titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, curationTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this binding takes its curation only through setData().
        return false;
    }

    // The curation variable under the name the kr curation header sets it by.
    public CurationResponse getData() {
        return mCuration;
    }

    public void setData(CurationResponse data) {
        // Stores into the inherited mCuration field and then invalidates everything, so a new
        // response always rewrites all three views.
        this.mCuration = data;
        invalidateAll();
    }

    public static CurationCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_curation_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
