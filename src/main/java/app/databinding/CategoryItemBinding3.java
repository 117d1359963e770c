/*
 * Binds one Category to the cell_category_search layout. executeBindings() takes and clears the
 * dirty flags under the lock. When bit 1 or 2 is set, it reads the category's icon URL, code, new
 * flag and title. The icon URL is loaded into arrowView. A missing code gives detailLayout a
 * background drawable, the new flag decides whether nameText is shown, and the title goes into
 * countText. invalidateAll() sets bit 2 and runs at the end of construction, so the first pass
 * always writes every view.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category;

public final class CategoryItemBinding3 extends CategoryItemBinding2 {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1 so every bit is set and the first executeBindings() call rebinds all views.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131362390, 5);
        viewIdMap.put(2131362270, 6);
        viewIdMap.put(2131362761, 7);
    }

    public CategoryItemBinding3(View root) {
        // Eight slots, indexes 0 through 7.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, viewIdMap));
    }

    private CategoryItemBinding3(View root, Object[] viewMatches) {
        super(null, root, (ConstraintLayout) viewMatches[6], (ConstraintLayout) viewMatches[5], (ImageView) viewMatches[7], (ImageView) viewMatches[2], (ConstraintLayout) viewMatches[1], (TextView) viewMatches[3], (TextView) viewMatches[4]);
        arrowView.setTag(null);
        detailLayout.setTag(null);
        ConstraintLayout containerView = (ConstraintLayout) viewMatches[0];
        containerView.setTag(null);
        nameText.setTag(null);
        countText.setTag(null);
        // The root tag and the full invalidation come after the base fields exist, because
        // executeBindings() writes to those fields.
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
        Category category = this.category;

        // Mask 3 covers bit 1 and the bit 2 that invalidateAll() sets. With dirtyFlags at 2, 2 & 3
        // = 2, and every view below is rewritten.
        long flagsAnd = localFlags & 3L;

        String arrowUrl = null;
        int badgeVisibility = 0;
        String categoryName = null;
        Drawable badgeDrawable = null;

        if (flagsAnd != 0L) {
            String badgeCode;
            Boolean isNew;
            // A null category leaves every value null. That reads as no code (drawable set), not
            // new (nameText GONE) and a null title.
            if (category != null) {
                arrowUrl = category.getIcon_image_url();
                badgeCode = category.getCode();
                isNew = category.is_new();
                categoryName = category.getTitle();
            } else {
                categoryName = null;
                badgeCode = null;
                isNew = null;
            }

            boolean badgeCodeIsNull = badgeCode == null;
            // safeUnbox turns a null Boolean into false, so a category without a new flag hides
            // nameText.
            boolean isNewValue = ViewDataBinding.safeUnbox(isNew);

            // Bits 4/8 and 16/32 record which branch was taken. They lie above the 3L mask, so the
            // recomputed flagsAnd below keeps its value.
            if (flagsAnd != 0L) {
                if (badgeCodeIsNull) {
                    localFlags |= 8L;
                } else {
                    localFlags |= 4L;
                }
            }
            if ((localFlags & 3L) != 0L) {
                if (isNewValue) {
                    localFlags |= 32L;
                } else {
                    localFlags |= 16L;
                }
            }

            // Only a category without a code gets the background drawable.
            if (badgeCodeIsNull) {
                // The drawable is resolved through AppCompatResources using the detail layout's
                // context.
                badgeDrawable = AppCompatResources.getDrawable(detailLayout.getContext(), 2131231898);
            } else {
                badgeDrawable = null;
            }

            // 0 is View.VISIBLE and 8 is View.GONE. For example, is_new true gives 0, and false or
            // null gives 8.
            badgeVisibility = isNewValue ? 0 : 8;

            flagsAnd = localFlags & 3L;
        } else {
            arrowUrl = null;
        }

        // All four writes share one condition, so a pass updates either every view or none.
        if (flagsAnd != 0L) {
            BindingUtils.loadUrl(arrowView, arrowUrl, 0, false);
            detailLayout.setBackground(badgeDrawable);
            nameText.setVisibility(badgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, categoryName);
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
            // Bit 2 is the "rebind everything" mark; it passes the 3L mask in executeBindings().
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        // No observable fields are tracked, so no bit is set from a change notification.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so category is not assignable through the generic
        // setVariable path.
        return false;
    }

    public static CategoryItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes cell_category_search and the default component to inflateInternal(), together
        // with the caller's parent and attach choice.
        return inflateInternal(inflater, R.layout.cell_category_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Plain storage read back by getSelectedCategory(); it is not tied to any dirty bit.
     */
    private Object mSelectedCategory;

    public Object getSelectedCategory() {
        return mSelectedCategory;
    }

    public void setSelectedCategory(Object selectedCategory) {
        this.mSelectedCategory = selectedCategory;
        requestRebind();
    }
}
