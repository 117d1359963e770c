/*
 * Shows one epub tab state in a constraint layout with a title label and a subtitle label.
 * setState() stores the state and sets bit 0x1, and invalidateAll() sets bit 0x2. Either bit makes
 * executeBindings() read the state once and write both texts, the selected flag and the root's
 * content description. All access to the dirty flags happens under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import epub.ui.state.EpubTabUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

/**
 * Binds a EpubTabUiState to two labels and mirrors its selected flag onto both.
 */
public final class SelectableLabelBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Public and not final; assigning it directly skips the dirty bit and the rebind request that
     * setState() makes.
     */
    public EpubTabUiState mState;
    public final TextView titleText;
    public final TextView subtitleText;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public SelectableLabelBinding(final View root) {
        // Three slots found through the layout's binding tags alone, since no id table is passed.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root,3,null,null));
    }

    private SelectableLabelBinding(final View root, final Object[] bindings) {
        // A null binding component and zero observed fields.
        super(null, root, 0);
        // Slot 2 is the title and slot 1 the subtitle; slot 0 is the root.
        this.titleText = (TextView) bindings[2];
        this.subtitleText = (TextView) bindings[1];
        // All bits set keeps the binding dirty until the first pass; invalidateAll() then narrows it to 0x2.
        this.mDirtyFlags = -0x1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stateSubtitle = null;
        boolean stateIsSelected = false;
        String stateTitle = null;
        // The state is read once into a local, so the whole pass uses one state object even if
        // setState() runs meanwhile.
        final EpubTabUiState state = mState;

        if ((dirtyFlags & 0x3L) != 0) {
            // The subtitle text comes from getCount() and the title from getText(); with a null
            // state both stay null and the selected flag stays false.
            if(state != null) {
                // read state.subtitle
                stateSubtitle = state.getCount();
                // read state.title
                stateTitle = state.getText();
                // read state.isSelected
                stateIsSelected = state.isSelected();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Content descriptions exist from API level 4, so older platforms skip this call; the
            // description is the same value shown as the subtitle.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(stateSubtitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stateTitle);
            BindingUtils.setSelected(this.titleText, stateIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, stateSubtitle);
            BindingUtils.setSelected(this.subtitleText, stateIsSelected);
        }
    }

    public static SelectableLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_epub_tab, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the state reaches this binding only through setState().
        return false;
    }

    /**
     * Same as the three-argument inflate() with no parent and no attachment, so the caller must
     * attach the root.
     */
    public static SelectableLabelBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.view_epub_tab, null, false, DataBindingUtil.getDefaultComponent());
    }

    public EpubTabUiState getState() {
        return mState;
    }

    public void setState(EpubTabUiState state) {
        this.mState = state;
        // OR-ing in 0x1 keeps any bit already pending, such as 0x2 from an earlier
        // invalidateAll().
        synchronized(this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }
}
