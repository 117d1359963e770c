/*
 * Binds two curation items to one row: curationData drives thumbnailImage and descriptionText,
 * secondCurationData drives iconImage and titleText, and a full rebind also sets press feedback on
 * both containers and sizes both cell layouts. mDirtyFlags holds three bits, and executeBindings
 * picks its blocks by masking them. invalidateAll sets only the full-rebind bit, which reaches all
 * three blocks. The constructor takes the mapped views, clears their binding tags, keeps the extra
 * views in fields and queues the first pass.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList;

public final class CurationItemBinding3 extends CurationContentBaseBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView comingSoonText;
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView contentView;

    /**
     * Id slots start at 9, leaving slots 1 to 8 for views the library locates by binding tag; the
     * highest slot, 12, is why mapBindings is given 13.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_main, 9);
        sViewsWithIds.put(R.id.content_divider, 10);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.coming_soon_text, 11);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.content_view, 12);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces this with the
     * full-rebind bit 4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutLeft;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRight;

    private CurationItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags the library used to locate these views, leaving each view's tag
        // free for other code.
        this.thumbnailImage.setTag(null);
        this.iconImage.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // These two layouts live only in this class, not in the base, and are sized in the
        // full-rebind block of executeBindings.
        this.layoutLeft = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.layoutLeft.setTag(null);
        this.layoutRight = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.layoutRight.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        // Slots 11 and 12 come from ids and are kept as plain fields; no binding pass writes to
        // them.
        this.comingSoonText = (android.widget.TextView) bindings[11];
        this.contentView = (kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView) bindings[12];
        setRootTag(root);
        // Queues the first pass with bit 4, so all three blocks of executeBindings run once.
        invalidateAll();
    }
    public CurationItemBinding3(@NonNull View root) {
        this(null, root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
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
            // 4 & 0x5, 4 & 0x6 and 4 & 0x4 are all non-zero, so the next pass redoes both items
            // and the cell setup.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits raised while the views are being
        // updated wait for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag 0x1: curationData, 0x2: secondCurationData, 0x4: full rebind
        // field curationData
        APIMainCurationList.CurationContentData curationDataLeftCoverImageUrl = curationData;
        // field secondCurationData
        APIMainCurationList.CurationContentData curationDataRightCoverImageUrl = secondCurationData;

        // 0x5 is the curationData bit plus the full bit: flags 1 or 4 run this block, flags 2 skip
        // it.
        if ((dirtyFlags & 0x5L) != 0) {

            // curationData.getCover_image_url()
            java.lang.String curationDataLeftCoverImageUrlCoverImageUrl = null;
            // curationData != null
            boolean curationDataLeftNonNull = false;
            // curationData.getDescription()
            java.lang.String curationDataLeftDescription = null;

            // A null item leaves both values null, so loadUrl gets a null URL and descriptionText
            // is emptied instead of keeping a previous item's text.
            curationDataLeftNonNull = (curationDataLeftCoverImageUrl) != (null);

            if (curationDataLeftNonNull) {
                curationDataLeftCoverImageUrlCoverImageUrl = curationDataLeftCoverImageUrl.getCover_image_url();
                curationDataLeftDescription = curationDataLeftCoverImageUrl.getDescription();
            }

            BindingUtils.loadUrl(this.thumbnailImage, curationDataLeftCoverImageUrlCoverImageUrl, 8, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, curationDataLeftDescription);
        }
        // 0x6 is the secondCurationData bit plus the full bit: flags 2 or 4 run this block, flags
        // 1 skip it.
        if ((dirtyFlags & 0x6L) != 0) {

            // secondCurationData.getCover_image_url()
            java.lang.String curationDataRightCoverImageUrlCoverImageUrl = null;
            // secondCurationData != null
            boolean curationDataRightNonNull = false;
            // secondCurationData.getDescription()
            java.lang.String curationDataRightDescription = null;

            curationDataRightNonNull = (curationDataRightCoverImageUrl) != (null);

            if (curationDataRightNonNull) {
                curationDataRightCoverImageUrlCoverImageUrl = curationDataRightCoverImageUrl.getCover_image_url();
                curationDataRightDescription = curationDataRightCoverImageUrl.getDescription();
            }

            BindingUtils.loadUrl(this.iconImage, curationDataRightCoverImageUrlCoverImageUrl, 8, false);
            // titleText receives the second item's description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, curationDataRightDescription);
        }
        // Only the full-rebind bit reaches this block; an item change alone leaves press feedback
        // and cell sizes as they were.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each container is paired with the image inside it: leftContainer with
            // thumbnailImage, rightContainer with iconImage.
            BindingUtils.setPressedAlpha(this.leftContainer, this.thumbnailImage);
            BindingUtils.setPressedAlpha(this.rightContainer, this.iconImage);
            BindingUtils.calculateCell(this.layoutLeft, 0x65, false);
            BindingUtils.calculateCell(this.layoutRight, 0xd2, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a variable set through this generic path is reported as
        // not handled.
        return false;
    }

    public static CurationItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, so the layout must map to this binding.
        return inflateInternal(inflater, R.layout.cell_main_curation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
