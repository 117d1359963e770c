/*
 * Restyles a content card from the ContentData held by the base class. The constructor maps ten
 * views, clears their binding tags and calls invalidateAll. executeBindings then takes and clears
 * the dirty bits under the lock. When bit 0x1 or 0x4 is set, it picks backgrounds and colors by
 * whether the book type is EBOOK and shows the content layout only for coming-soon items. The
 * setters at the end only store a value and call requestRebind.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;

import androidx.appcompat.content.res.AppCompatResources;

public final class ContentItemBinding2 extends ContentCardBaseBinding {

    /**
     * Maps layout ids to slots in the array that mapBindings fills; the five ids here take slots 5
     * to 9, and the lower slots the constructor reads are filled from the layout's binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts with all bits set, so the first check reports pending work even before invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout contentLayout;
    static {
        viewIds.put(R.id.content_layout, 0x5);
        viewIds.put(R.id.content_background, 0x6);
        viewIds.put(R.id.content_thumbnail, 0x7);
        viewIds.put(R.id.cover_shade, 0x8);
        viewIds.put(R.id.text_index, 0x9);
    }
    
    public ContentItemBinding2(View root) {
        // Ten slots (0xa) cover the highest index used, 9; a view missing from the layout leaves
        // its slot null.
        this(root, ViewDataBinding.mapBindings(null, root, 0xa, null, viewIds));
    }
    private ContentItemBinding2(View root, Object[] bindings) {
        // The base constructor takes views by position: the card from slot 6, the layout from 5
        // and the thumbnail from 7, then slots 3, 2, 9 and 4. Reordering these casts changes which
        // view each base field holds.
        super(null, root
            , (androidx.cardview.widget.CardView) bindings[0x6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0x5]
            , (android.widget.ImageView) bindings[0x7]
            , (android.widget.ImageView) bindings[0x3]
            , (android.widget.LinearLayout) bindings[0x2]
            , (android.widget.TextView) bindings[0x9]
            , (android.widget.TextView) bindings[0x4]
        );
        this.playIcon.setTag(null);
        this.infoLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0x0]).setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0x1];
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        // invalidateAll comes last so the first rebind it requests sees every field assigned.
        setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        // Sets only the full-rebind bit 0x4, which passes the 0x5 mask in executeBindings so every
        // view is restyled.
        synchronized(this) {
                this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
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
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a request that arrives mid-pass
        // raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContentData contentDataCm = this.mContentData;
        // Nonzero when bit 0x1 or 0x4 is set; with both clear, no view is touched.
        long contentDataDirty = dirtyFlags & 0x5L;
        Drawable playIconBackground = null;
        Object contentDataBookType = null;
        int contentLayoutVisibility = 0;
        Drawable infoLayoutBackground;
        int contentLayoutColor;
        int subtitleColor;
        if (contentDataDirty != 0) {
            boolean contentDataIsComingSoon;
            // A null ContentData leaves the book type null and coming-soon false, so the card gets
            // the non-ebook resources and a hidden content layout.
            if (contentDataCm != null) {
                contentDataBookType = contentDataCm.getBookType();
                contentDataIsComingSoon = contentDataCm.is_coming_soon();
            } else {
                contentDataIsComingSoon = false;
            }
            // e-books and other book types use different backgrounds and colors
            boolean isEbook = contentDataBookType == Common.BookType.EBOOK;
            if (contentDataDirty != 0) {
                dirtyFlags |= isEbook ? 0x1540L : 0xAA0L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= contentDataIsComingSoon ? 0x10L : 0x8L;
            }
            // Each ternary picks the first resource of the pair for e-books and the second for
            // every other book type.
            infoLayoutBackground = AppCompatResources.getDrawable(this.infoLayout.getContext(), isEbook ? 2131231956 : 2131231958);
            contentLayoutColor = ViewDataBinding.getColorFromResource(this.contentLayout, isEbook ? 2131099855 : 2131099854);
            subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleView, isEbook ? 2131100161 : 2131100188);
            playIconBackground = AppCompatResources.getDrawable(this.playIcon.getContext(), isEbook ? 2131232327 : 2131232324);
            // The visibility starts at 0, which is View.VISIBLE, so only a coming-soon item keeps
            // the layout shown; is_coming_soon false gives GONE.
            if (!contentDataIsComingSoon) {
                contentLayoutVisibility = android.view.View.GONE;
            }
        } else {
            infoLayoutBackground = null;
            contentLayoutColor = 0;
            subtitleColor = 0;
        }
        // All five view writes happen together, and the layout's background is a new ColorDrawable
        // of the resolved color on every pass.
        if ((dirtyFlags & 0x5L) != 0) {
            this.playIcon.setBackground(playIconBackground);
            this.infoLayout.setBackground(infoLayoutBackground);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.contentLayout.setBackground(new ColorDrawable(contentLayoutColor));
            this.subtitleView.setTextColor(subtitleColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, so setVariable never changes this binding.
        return false;
    }

    public static ContentItemBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_detail_content, null, false, DataBindingUtil.getDefaultComponent());
    }

    private Object mDetailData;

    public Object getDetailData() {
        return mDetailData;
    }

    public void setDetailData(Object detailData) {
        // Stores the value and calls requestRebind; executeBindings does not read this field, so
        // no view changes from it.
        this.mDetailData = detailData;
        requestRebind();
    }

    private Object mHotHighlightArrowVisible;

    public Object getHotHighlightArrowVisible() {
        return mHotHighlightArrowVisible;
    }

    public void setHotHighlightArrowVisible(Object hotHighlightArrowVisible) {
        this.mHotHighlightArrowVisible = hotHighlightArrowVisible;
        requestRebind();
    }

    private boolean mZzim;

    public boolean isZzim() {
        return mZzim;
    }

    public void setZzim(boolean isZzim) {
        this.mZzim = isZzim;
        requestRebind();
    }

    private Object mStar;

    public Object getStar() {
        return mStar;
    }

    public void setStar(Object star) {
        this.mStar = star;
        requestRebind();
    }

    private Object mUserInfo;

    public Object getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(Object userInfo) {
        this.mUserInfo = userInfo;
        requestRebind();
    }
}
