/*
 * Concrete binding for a layout with six EpubChipView chips and a page list: it finds the views by
 * id through mapBindings and hands thirteen of them to EpubDetailBinding. It binds no variables,
 * so a rebind only clears dirtyFlags, and setVariable accepts any id without using the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubChipView;
import androidx.databinding.DataBindingComponent;

public final class EpubMainBinding extends EpubDetailBinding {

    
    /**
     * Nineteen ids map to slots 1 to 19; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131363403, 1);
        sViewIds.put(2131362530, 2);
        sViewIds.put(2131362528, 3);
        sViewIds.put(2131362532, 4);
        sViewIds.put(2131362527, 5);
        sViewIds.put(2131362529, 6);
        sViewIds.put(2131362531, 7);
        sViewIds.put(2131362441, 8);
        sViewIds.put(2131361891, 9);
        sViewIds.put(2131362141, 10);
        sViewIds.put(2131364241, 11);
        sViewIds.put(2131364123, 12);
        sViewIds.put(2131364296, 13);
        sViewIds.put(2131364125, 14);
        sViewIds.put(2131363474, 15);
        sViewIds.put(2131362314, 16);
        sViewIds.put(2131362853, 17);
        sViewIds.put(2131363947, 18);
        sViewIds.put(2131363946, 19);
    }
    
    public long dirtyFlags;
    
    
    public EpubMainBinding(View root) {
        // Size 20 is the root slot plus the nineteen mapped slots.
        this(null, root, mapBindings(null, root, 20, null, sViewIds));
    }

    private EpubMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 8, 10, 11, 17, 18 and 19 are found but not passed on. The chips are taken from
        // slots 5, 3, 6, 2, 7, 4 for bookmark, hot, library, menu, my record and progress, and
        // slot 16 becomes dimmed.
        this(bindingComponent, root, (AppBarLayout) bindings[9], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[16], (EpubChipView) bindings[5], (EpubChipView) bindings[3], (EpubChipView) bindings[6], (EpubChipView) bindings[2], (EpubChipView) bindings[7], (EpubChipView) bindings[4], (RecyclerView) bindings[15], (TextView) bindings[12], (TextView) bindings[14], (View) bindings[13]);
        // Starts fully dirty; invalidateAll below narrows the flags to 0x1 and requests the first
        // rebind.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes the views directly and skips mapBindings, so dirtyFlags stays 0 and nothing is pending
     * until invalidateAll is called.
     */
    public EpubMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout,
            ConstraintLayout background, ConstraintLayout dimmed, EpubChipView epubBookChipBookmark, EpubChipView epubBookChipHot, EpubChipView epubBookChipLibrary,
            EpubChipView epubBookChipMenu, EpubChipView epubBookChipMyRecord, EpubChipView epubBookChipProgress, RecyclerView epubPageList,
            TextView epubChapterPercent, TextView epubChapterTitle, View bookStep) {
        super(bindingComponent, root, appBarLayout, background, dimmed, epubBookChipBookmark, epubBookChipHot, epubBookChipLibrary,
              epubBookChipMenu, epubBookChipMyRecord, epubBookChipProgress, epubPageList, epubChapterPercent,
              epubChapterTitle, bookStep);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used; hasPendingBindings reports it until the next
            // executeBindings.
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
        // Clears the flags under the same lock as the other methods, so hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
