/*
 * Concrete binding for the cell_challenge_my_review layout: it maps three ids to slots 1 to 3 and
 * passes the root ConstraintLayout, two text views and a HorizontalTitleContentView to
 * HorizontalTitleBinding. It binds no variables, so a rebind only clears dirtyFlags, and inflate
 * creates the layout without a parent.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;
import androidx.databinding.DataBindingComponent;

public final class TitleContentBinding extends HorizontalTitleBinding {

    
    /**
     * Slot 0 is the root; the three ids fill slots 1 to 3.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131364312, 1);
        sViewIds.put(2131363991, 2);
        sViewIds.put(2131364113, 3);
    }
    
    public long dirtyFlags;
    
    
    public TitleContentBinding(View root) {
        // Size 4 is the root slot plus the three mapped slots.
        this(null, root, mapBindings(null, root, 4, null, sViewIds));
    }

    private TitleContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed last as titleContent; slot 2 becomes textViewContent and slot 3
        // textViewTitle.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (HorizontalTitleContentView) bindings[1]);
        // Starts fully dirty; invalidateAll below narrows the flags to 0x1 and requests the first
        // rebind.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TitleContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout layoutTitle,
            TextView textViewContent, TextView textViewTitle, HorizontalTitleContentView titleContent) {
        super(bindingComponent, root, layoutTitle, textViewContent, textViewTitle, titleContent);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static TitleContentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller adds the returned root view to its
        // container.
        return inflateInternal(inflater, R.layout.cell_challenge_my_review, null, false, DataBindingUtil.getDefaultComponent());
    }
}
