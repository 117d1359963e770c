/*
 * Binds one content card. The constructor maps the inflated view tree into the card's view fields.
 * setData or setItem stores a ContentData and marks it dirty, and a later executeBindings copies
 * its title, copy text and cover image URL into the views. mDirtyFlags is shared by the setters
 * and executeBindings under the object lock: bit 0x2 means new content and bit 0x4 means a full
 * refresh, and either one makes the next pass rewrite all three views. An item and a context are
 * held beside the content.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo;

public final class ContentDetailBinding extends ContentCardBinding  {

    /**
     * Maps view ids to slots in the 11-slot bindings array that mapBindings fills; slots 0 to 3
     * have no entry here, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362390, 4);
        sViewsWithIds.put(2131362635, 5);
        sViewsWithIds.put(2131362043, 6);
        sViewsWithIds.put(2131362955, 7);
        sViewsWithIds.put(2131363101, 8);
        sViewsWithIds.put(2131364221, 9);
        sViewsWithIds.put(2131362961, 10);
    }
    /**
     * Starts at -1 so every bit reads dirty until invalidateAll in the constructor narrows it to
     * 0x4.
     */
    public long mDirtyFlags = -1L;

    public ContentDetailBinding(View root) {
        // Walks the root's view tree once to collect the 11 views, then hands the array to the
        // private constructor.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private ContentDetailBinding(View root, Object[] bindings) {
        // Slot 0 is the root itself, so cardTop is the card root; the cast order decides which
        // slot fills which ContentCardBinding field, and a view of another type at a slot throws
        // ClassCastException here.
        super(null, root
            , (CardView) bindings[6]
            , (CardView) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (CardView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the tags of the root and the three views bound from content once they are mapped.
        this.cardTop.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.copyText.setTag(null);
        // setRootTag links the root to this binding, and invalidateAll schedules the first pass,
        // so the views are filled even before setData is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // executeBindings masks with 0x6, so this bit alone makes it bind whatever
                // mContent holds, null included.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit left by a setter or by invalidateAll means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change inside a ContentData never triggers a
        // rebind; call setData again to show it.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a setter that runs during the pass sets
        // its bit for the next pass and that bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mContent is read after the lock is released, so the pass binds whatever content is
        // current at this point.
        ContentData content = mContent;
        long contentFlags = dirtyFlags & 0x6L;
        String contentCoverImageInfoUrl = null;
        String contentTitle;
        String contentCopy;

        // Example: after setData the flags hold 0x2, and 0x2 & 0x6 is nonzero, so the title, copy
        // and cover info are read; a null content or null cover info leaves the matching values
        // null.
        if (contentFlags != 0) {
                ImageInfo contentCoverImageInfo;
                if (content != null) {
                    contentTitle = content.getTitle();
                    contentCoverImageInfo = content.getCover_image_info();
                    contentCopy = content.getCopy();
                } else {
                    contentTitle = null;
                    contentCoverImageInfo = null;
                    contentCopy = null;
                }
                if (contentCoverImageInfo != null) {
                    contentCoverImageInfoUrl = contentCoverImageInfo.getUrl();
                }
        } else {
            contentTitle = null;
            contentCopy = null;
        }
        // With neither bit set the views are left untouched; otherwise all three are written
        // together, null values included.
        if (contentFlags != 0) {
            BindingUtils.loadUrl(this.coverImage, contentCoverImageInfoUrl, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyText, contentCopy);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted through the generic setter; content goes in only through
        // setData or setItem.
        return false;
    }

    public static ContentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the cell_top_100 layout through the default binding component; attachToRoot
        // decides whether the new view is added to root.
        return inflateInternal(inflater, R.layout.cell_top_100, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void setData(ContentData data) {
        // The field is written before the dirty bit, so the pass that sees the bit also sees this
        // content.
        this.mContent = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    private Object mItem;

    public Object getItem() {
        return mItem;
    }

    public void setItem(Object item) {
        this.mItem = item;
        // item must be a ContentData or null; any other type throws ClassCastException at the
        // cast, after mItem has already been stored.
        setData((ContentData) item);
    }

    private android.content.Context mContext;

    public android.content.Context getContext() {
        return mContext;
    }

    public void setContext(android.content.Context context) {
        // Stores the context that getContext returns, then requests a rebind.
        this.mContext = context;
        requestRebind();
    }
}
