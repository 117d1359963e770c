/*
 * Binds a list cell whose only dynamic behavior is a pressed-alpha effect. The constructor maps
 * eleven slots, passes an ImageView and five TextViews to InfoRowBinding, and keeps the root
 * LinearLayout and four more TextViews in fields. It then calls invalidateAll, so the next
 * executeBindings runs BindingUtils.setPressedAlpha with the container and the inherited
 * leftImageView. After that first pass nothing sets a dirty bit unless invalidateAll is called
 * again.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class PressableItemBinding2 extends InfoRowBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView tvTitle;
    public android.widget.TextView tvLevel;
    public android.widget.TextView tvReviewCount;
    public android.widget.TextView tvTeacherName;

    /**
     * Slots 1–6 use numeric ids and slots 7–10 use named ids; the 11-slot array in the constructor
     * covers slot 10.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * This initializer runs after the super constructor returns; invalidateAll in the constructor
     * body then replaces -1 with 1.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root view from slot 0, used as the pressed target in executeBindings.
     */
    public final LinearLayout container;

    static {
        viewIdToIndex.put(2131362813, 1);
        viewIdToIndex.put(2131364216, 2);
        viewIdToIndex.put(2131364161, 3);
        viewIdToIndex.put(2131364150, 4);
        viewIdToIndex.put(2131364133, 5);
        viewIdToIndex.put(2131364092, 6);
        viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.tv_title, 7);
        viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.tv_level, 8);
        viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.tv_review_count, 9);
        viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.tv_teacher_name, 10);
    }

    public PressableItemBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, viewIdToIndex));
    }

    // The mapped views are looked up once and shared by the super call and the container field.
    private PressableItemBinding2(View root, Object[] bindings) {
        // The superclass takes the ImageView from slot 1 and the TextViews from slots 6 down to 2,
        // in that order.
        super(null, root, (ImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // These four views get no tag clearing, unlike the root; they are only stored for screens
        // to read.
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvLevel = (android.widget.TextView) bindings[8];
        this.tvReviewCount = (android.widget.TextView) bindings[9];
        this.tvTeacherName = (android.widget.TextView) bindings[10];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 1 comes only from invalidateAll, so the effect is applied once per invalidation.
        if ((dirtyFlags & 1L) != 0L) {
            BindingUtils.setPressedAlpha(this.container, this.leftImageView);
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
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports success for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Inflates into the given parent; attachToRoot decides whether the new root is also added to
     * it.
     */
    public static PressableItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_my_welaaa_buy_contents, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ImageView getIvThumbnail() { return leftImageView; }
}
