/*
 * Concrete binding over PagerBinding3 for a layout with a header, a close button, two tab labels,
 * a ViewPager2 and two plain views. bindViews maps the tree into eight slots once. The private
 * constructor passes seven of them to the superclass, clears the root's tag and copies five into
 * public fields, so those views can be reached both through the superclass and through these
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ImagePagerBinding extends PagerBinding3 {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public androidx.constraintlayout.widget.ConstraintLayout header;
  public android.widget.TextView searchTab;
  public android.widget.TextView dictionaryTab;
  public android.widget.ImageView closeButton;
  public androidx.viewpager2.widget.ViewPager2 viewPager;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are keyed by view id; slot 0 is the root, which the constructor casts to
        // clear its tag.
        sViewsWithIds.put(2131362353, 1);
        sViewsWithIds.put(2131363870, 2);
        sViewsWithIds.put(2131364350, 3);
        sViewsWithIds.put(2131363791, 4);
        sViewsWithIds.put(2131362806, 5);
        sViewsWithIds.put(2131364298, 6);
        sViewsWithIds.put(2131364327, 7);
    }

    /**
     * Starts fully dirty, then invalidateAll() narrows this to bit 1 at the end of construction.
     */
    public long mDirtyFlags = -1L;

    public ImagePagerBinding(View rootView) {
        this(rootView, bindViews(rootView));
    }

    // Views are mapped once and handed over to the constructor doing the actual setup.
    private ImagePagerBinding(View rootView, Object[] bindings) {
        // The superclass takes slots in its own parameter order, not slot order: 1, 5, 4, 2, 6, 7,
        // 3.
        super(null, rootView, (ConstraintLayout) bindings[1], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (View) bindings[6], (ViewPager2) bindings[7], (View) bindings[3]);
        ConstraintLayout bg = ((ConstraintLayout) bindings[0]);
        bg.setTag(null);
    // Each field repeats a slot already passed to super: header is slot 1, searchTab 2,
    // dictionaryTab 4, closeButton 5 and viewPager 7.
    this.header = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.searchTab = (android.widget.TextView) bindings[2];
    this.dictionaryTab = (android.widget.TextView) bindings[4];
    this.closeButton = (android.widget.ImageView) bindings[5];
    this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[7];
        setRootTag(rootView);
        invalidateAll();
    }

    private static Object[] bindViews(View rootView) {
        // Eight is one more than the highest slot in sViewsWithIds, 7.
        return ViewDataBinding.mapBindings(null, rootView, 8, null, sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
