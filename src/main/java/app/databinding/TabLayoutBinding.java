/*
 * Concrete binding over AbstractTabLayoutBinding. The mapping constructor fills a nine-slot array
 * from a FrameLayout root, passes slots 4, 2, 3 and 7 as root layout, logo image, tab layout and
 * pager, and also stores slot 2 as closeButton and slot 1 as resetButton. invalidateAll marks the
 * binding dirty with 2, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class TabLayoutBinding extends AbstractTabLayoutBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public androidx.appcompat.widget.AppCompatImageView closeButton;
  /**
   * Both fields are mutable and set only by the mapping constructor; the public six-argument
   * constructor leaves them null.
   */
  public android.view.View resetButton;
    public long dirtyFlags;
    // Maps view ids to their binding index.
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public TabLayoutBinding(View root) {
        // Nine slots: the FrameLayout root in 0 and the eight ids of indexByViewId in 1 to 8.
        this(null, root, mapBindings(null, root, 9, null, indexByViewId));
    }

    private TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[2], (TabLayout) bindings[3], (ViewPager2) bindings[7]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
    // Same slot as logoImage, so closeButton and logoImage refer to one view object.
    this.closeButton = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    this.resetButton = (android.view.View) bindings[1];
        // Runs after closeButton and resetButton are set, tagging the root so
        // DataBindingUtil.getBinding on it returns this binding.
        setRootTag(root);
        invalidateAll();
    }

    public TabLayoutBinding(androidx.databinding.DataBindingComponent dataBindings, View root, ConstraintLayout rootLayout, AppCompatImageView logoImage, TabLayout tabLayout, ViewPager2 viewPager) {
        super(dataBindings, root, rootLayout, logoImage, tabLayout, viewPager);
    }

    static {
        indexByViewId.put(2131363897, 1);
        indexByViewId.put(2131362806, 2);
        indexByViewId.put(2131363632, 3);
        indexByViewId.put(2131362388, 4);
        indexByViewId.put(2131362915, 5);
        indexByViewId.put(2131364090, 6);
        indexByViewId.put(2131364327, 7);
        indexByViewId.put(2131362274, 8);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 marks the binding dirty; hasPendingBindings only tests for non-zero.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int a, Object c, int b) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
