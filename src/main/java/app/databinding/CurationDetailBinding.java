/*
 * Fills CoverGridBinding's fourteen views from an inflated layout. A fourteen-entry id map feeds
 * mapBindings, and the private constructor casts each slot and passes it to the base in the order
 * the base constructor declares. No variables are bound, so a pass only clears the single dirty
 * bit; inflate builds the binding from its layout with the default component.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import androidx.databinding.DataBindingComponent;

public final class CurationDetailBinding extends CoverGridBinding {
    /**
     * Slots 1 to 14 come from these ids and the root takes slot 0, hence the size 15 in
     * mapBindings; adding an id also means raising that size.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.firstTopLayout, 1);
        sViewsWithIds.put(R.id.thumbnailTopImage, 2);
        sViewsWithIds.put(R.id.record1Image, 3);
        sViewsWithIds.put(R.id.title1Text, 4);
        sViewsWithIds.put(R.id.subtitle1Text, 5);
        sViewsWithIds.put(R.id.tag1Text, 6);
        sViewsWithIds.put(R.id.secondTopLayout, 7);
        sViewsWithIds.put(R.id.thumbnailBottomImage, 8);
        sViewsWithIds.put(R.id.record2Image, 9);
        sViewsWithIds.put(R.id.title2Text, 10);
        sViewsWithIds.put(R.id.subtitle2Text, 11);
        sViewsWithIds.put(R.id.tag2Text, 12);
        sViewsWithIds.put(R.id.thirdBottomLayout, 13);
        sViewsWithIds.put(R.id.thumbnailBottomImage2, 14);
    }

    public CurationDetailBinding(View root) {
        this(null, root, mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private CurationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base fields are filled by slot, not by id name: cellOne to cellFour take slots 1, 8, 3
        // and 10, coverOne and coverTwo take 2 and 9, captionOne and captionTwo take 7 and 14, and
        // titleOne to titleSix take 5, 12, 4, 11, 6 and 13. Each cast throws ClassCastException at
        // construction if the view in its slot is of another class.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[10], (ContentsCoverHeightFixView) bindings[2], (ContentsCoverHeightFixView) bindings[9], (CharacterWrapTextView) bindings[7], (CharacterWrapTextView) bindings[14], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[13]);
        // Overwritten by invalidateAll below, so the flag holds 1 once construction ends.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the library can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    public CurationDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout firstTopLayout, ConstraintLayout secondTopLayout, ConstraintLayout thirdBottomLayout, ConstraintLayout thirdBottomLayout2, ContentsCoverHeightFixView thumbnailTopImage, ContentsCoverHeightFixView thumbnailBottomImage, CharacterWrapTextView title1Text, CharacterWrapTextView title2Text, TextView subTitle1Text, TextView subTitle2Text, TextView info1Text, TextView info2Text, TextView date1Text, TextView date2Text) {
        super(bindingComponent, root, firstTopLayout, secondTopLayout, thirdBottomLayout, thirdBottomLayout2, thumbnailTopImage, thumbnailBottomImage, title1Text, title2Text, subTitle1Text, subTitle2Text, info1Text, info2Text, date1Text, date2Text);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    public static CurationDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates this layout and returns the binding the library creates for it,
        // cast to this class.
        return inflateInternal(inflater, R.layout.cell_content_hot_vertical_kids, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
