/*
 * Binds a two-icon row layout. executeBindings() has no data to read: it passes a null URL to
 * BindingUtils.loadUrl() for each icon and null text to both text views. On a full rebind it also
 * adds pressed-alpha feedback and sizes two sections as cells. invalidateAll() sets bit 4, which
 * every mask in executeBindings() includes, and the constructor calls it last, so the first pass
 * runs all three blocks. The constructor passes six views to TwoIconRowBinding and keeps the two
 * sections as its own fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class IconRowBinding extends TwoIconRowBinding {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1 so all bits are set and the first executeBindings() runs every block.
     */
    public long dirtyFlags = -1L;

    /**
     * Assigned from slots 2 and 6 after super() and sized by calculateCell() on a full rebind.
     */
    public final ConstraintLayout sectionOne;
    public final ConstraintLayout sectionTwo;

    static {
        // Only indexes 9 and 10 are found through this map; 0 through 8 are not listed.
        viewIdMap.put(2131363736, 9);
        viewIdMap.put(2131363693, 10);
    }

    public IconRowBinding(View root) {
        // Eleven slots, indexes 0 through 10.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, viewIdMap));
    }

    private IconRowBinding(View root, Object[] viewMatches) {
        super(null, root, (ImageView) viewMatches[3], (ImageView) viewMatches[7], (LinearLayout) viewMatches[1], (LinearLayout) viewMatches[5], (TextView) viewMatches[8], (TextView) viewMatches[4]);
        // Views without a field are still type-checked.
        TextView extraLabel = (TextView) viewMatches[10];
        TextView extraCaption = (TextView) viewMatches[9];
        // Each bound view's layout tag is cleared once its slot has been read.
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        leftContainer.setTag(null);
        rightContainer.setTag(null);
        FrameLayout containerView = (FrameLayout) viewMatches[0];
        containerView.setTag(null);
        sectionOne = (ConstraintLayout) viewMatches[2];
        sectionOne.setTag(null);
        sectionTwo = (ConstraintLayout) viewMatches[6];
        sectionTwo.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Mask 6 is bits 2 and 4, and mask 5 below is bits 1 and 4. For example, a snapshot of 4
        // gives 4 & 5 = 4 and 4 & 6 = 4, so both text blocks run.
        long flagsAnd = localFlags & 6L;
        if ((localFlags & 5L) != 0L) {
            String subtitle = null;
            BindingUtils.loadUrl(leftIcon, null, 8, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, subtitle);
        }

        if (flagsAnd != 0L) {
            String title = null;
            BindingUtils.loadUrl(rightIcon, null, 8, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title);
        }

        long flagsAnd2 = localFlags & 4L;
        // Bit 4 is only set by invalidateAll(), so press feedback and cell sizing run once per full rebind,
        // not on later partial updates.
        if (flagsAnd2 != 0L) {
            BindingUtils.setPressedAlpha(leftContainer, leftIcon);
            BindingUtils.setPressedAlpha(rightContainer, rightIcon);
            // The 101, 210 and false are passed through to BindingUtils.calculateCell() unchanged.
            BindingUtils.calculateCell(sectionOne, 101, false);
            BindingUtils.calculateCell(sectionTwo, 210, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full rebind mark; it passes every mask in executeBindings().
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        // No observable fields are tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id but stores nothing.
        return true;
    }
}
