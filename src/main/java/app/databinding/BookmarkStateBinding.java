/*
 * Drives a two-sided selector card from one Boolean. setIsSelected stores the value, sets dirty
 * bit 1, notifies observers and requests a rebind; setVariable with BR.isFinishedSelected and
 * setFinished both lead there. executeBindings then picks backgrounds for leftFrame and rightFrame
 * and text colors for titleView and subtitleView. The two sides always get opposite resource
 * pairs, so flipping the Boolean swaps their looks. Construction maps fourteen slots, passes six
 * views to the superclass and keeps five more in public fields.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import kr.co.quasanex.youngkangapp.epub.BR;

public final class BookmarkStateBinding extends BookmarkItemBinding3 {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.LinearLayout layoutInProgress;
  public android.widget.LinearLayout layoutFinished;
  public android.widget.LinearLayout layoutConfirm;
  public android.widget.TextView tvFinished;
  public android.widget.TextView tvInProgress;

    /**
     * Maps view ids to binding slots. Slots 9–13 are added by the static block at the end of the
     * class.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long mDirtyFlags;

    static {
        viewIdToIndex.put(2131362330, 5);
        viewIdToIndex.put(2131362788, 6);
        viewIdToIndex.put(2131363221, 7);
        viewIdToIndex.put(2131362037, 8);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // mIsSelected is inherited. ViewDataBinding.safeUnbox turns a null Boolean into false, so
        // null behaves as unchecked.
        Boolean isChecked = this.mIsSelected;
        long changed = dirtyFlags & 3L;
        int checkedFlag = 0;
        int subtitleColor;
        Drawable rightBackground;
        int titleColor;
        Drawable leftBackground;
        if (changed != 0L) {
            boolean checked = ViewDataBinding.safeUnbox(isChecked);
            if (checked) {
                checkedFlag = 1;
            }
            if (changed != 0L) {
                dirtyFlags |= !checked ? 40L : 20L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= checkedFlag != 0 ? 640L : 320L;
            }
            TextView subtitle = this.subtitleView;
            // Worked example: with checked=true the subtitle gets color 2131100155 and the title
            // gets 2131100188; the left frame gets drawable 2131231923 and the right frame
            // 2131231922. With checked=false every pair swaps.
            subtitleColor = !checked ? ViewDataBinding.getColorFromResource(subtitle, 2131100188) : ViewDataBinding.getColorFromResource(subtitle, 2131100155);
            rightBackground = !checked ? AppCompatResources.getDrawable(this.rightFrame.getContext(), 2131231923) : AppCompatResources.getDrawable(this.rightFrame.getContext(), 2131231922);
            titleColor = checkedFlag != 0 ? ViewDataBinding.getColorFromResource(this.titleView, 2131100188) : ViewDataBinding.getColorFromResource(this.titleView, 2131100155);
            leftBackground = checkedFlag != 0 ? AppCompatResources.getDrawable(this.leftFrame.getContext(), 2131231923) : AppCompatResources.getDrawable(this.leftFrame.getContext(), 2131231922);
        } else {
            // These are placeholders only: with mask 3 clear, the apply block is skipped.
            rightBackground = null;
            titleColor = 0;
            subtitleColor = 0;
            leftBackground = null;
        }

        // The drawables come from AppCompatResources using each frame's own context, and all four
        // writes happen in the same pass.
        if ((dirtyFlags & 3L) != 0L) {
            this.leftFrame.setBackground(leftBackground);
            this.rightFrame.setBackground(rightBackground);
            this.titleView.setTextColor(titleColor);
            this.subtitleView.setTextColor(subtitleColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * notifyPropertyChanged informs observers of this binding, and requestRebind then schedules
     * executeBindings to restyle the card.
     */
    @Override
    public final void setIsSelected(Boolean isChecked) {
        this.mIsSelected = isChecked;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    public BookmarkStateBinding(View root) {
        this(null, root, mapBindings(null, root, 14, null, viewIdToIndex));
    }

    /**
     * Slot 3 becomes leftFrame and slot 1 rightFrame. The root ConstraintLayout in slot 0 is a
     * different view from the CardView container in slot 8.
     */
    private BookmarkStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardView) bindings[8], (FrameLayout) bindings[3], (FrameLayout) bindings[1], (ImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[2]);
        // The mask starts at -1 during setup; invalidateAll at the end replaces it with 2 and
        // requests the first bind.
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[3]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) bindings[4]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
    this.layoutInProgress = (android.widget.LinearLayout) bindings[9];
    this.layoutFinished = (android.widget.LinearLayout) bindings[10];
    this.layoutConfirm = (android.widget.LinearLayout) bindings[11];
    this.tvFinished = (android.widget.TextView) bindings[12];
    this.tvInProgress = (android.widget.TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    public BookmarkStateBinding(DataBindingComponent bindingComponent, View root, CardView container, FrameLayout leftFrame, FrameLayout rightFrame, ImageView imageView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, container, leftFrame, rightFrame, imageView, titleView, subtitleView);
    }

    /**
     * Returns true only for BR.isFinishedSelected. The value must be a Boolean or null, otherwise
     * the cast throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.isFinishedSelected == variableId) {
            setIsSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Kept only by setFinished, so isFinished reports the last value given there, not one set
     * through setIsSelected or setVariable.
     */
    private boolean mFinished;

    public boolean isFinished() {
        return mFinished;
    }

    /**
     * Stores the flag and forwards it, so the card restyles just as if setIsSelected had been
     * called directly.
     */
    public void setFinished(boolean isFinished) {
        this.mFinished = isFinished;
        setIsSelected(isFinished);
    }
  static {
    viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.layout_in_progress, 9);
    viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.layout_finished, 10);
    viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.layout_confirm, 11);
    viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.tv_finished, 12);
    viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.tv_in_progress, 13);
  }
}
