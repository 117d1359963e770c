/*
 * Binds one category row. The constructor maps the inflated view tree into a slot array, hands
 * slots 0 to 2 to the base class, keeps slots 3 and 4 in public fields, then marks the binding
 * dirty and asks for a first pass. setCategory raises the dirty bit and schedules executeBindings,
 * which clears the bit and copies the category title into titleText. The expand and selected
 * categories are stored and schedule a pass, but executeBindings doesn't read them. mDirtyFlags is
 * shared by the setters, invalidateAll, executeBindings and hasPendingBindings, and every method
 * except the constructor changes or reads it under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Card with title and description; the flag only tracks a pending rebind, and the category variable gives the title.
 */
public final class CardTextBinding extends CardTextBaseBinding {
    // Views the kr screens read under these names.
    public android.view.View layoutTitle;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Maps view ids to slots in the array mapBindings fills; slot 0 is the root, so the size 5
     * passed below must stay one more than the highest slot here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.contents_title_text, 1);
        sViewsWithIds.put(R.id.contents_description_text, 2);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_title, 3);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.recycler_view, 4);
    }

    public CardTextBinding(View root) {
        // mapBindings walks the root's view tree once and returns the views by slot; a slot whose
        // view isn't found stays null, and the casts in the next constructor pass that null on.
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardView) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[2]);
        // -1 sets every bit, but invalidateAll a few lines down replaces it with 1 and queues the
        // first pass, so a pass is pending from construction on.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        this.layoutTitle = (android.view.View) bindings[3];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        invalidateAll();
    }

    public CardTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView contentCard, ConstraintLayout contentLayout, TextView contentDescriptionText) {
        super(bindingComponent, root, contentCard, contentLayout, contentDescriptionText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flag is cleared before any view is written, so a setter that runs during the
            // pass raises it again and gets a pass of its own.
            mDirtyFlags = 0;
        }
        // The row's category names its title (CategoryFilterAdapter); without one the adapter's own text stays.
        if (mCategory != null) {
            titleText.setText(mCategory.getTitle());
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only one bit is tracked, the same bit setCategory raises.
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now;
        // executePendingBindings runs a pending pass at once.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, which is what executePendingBindings checks
            // before it runs a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no observable field is registered and there is
        // nothing to react to.
        return false;
    }

    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_category_filter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing; the category values reach this
        // binding through the typed setters below.
        return true;
    }

    // The layout's variables as CategoryFilterAdapter sets them: the row's category, the expanded one and the selected one.
    private kr.co.quasanex.youngkangapp.connection.request.category.model.Category mCategory;
    private kr.co.quasanex.youngkangapp.connection.request.category.model.Category mExpandCategory;
    private kr.co.quasanex.youngkangapp.connection.request.category.model.Category mSelectedCategory;

    public kr.co.quasanex.youngkangapp.connection.request.category.model.Category getCategory() {
        return mCategory;
    }

    public void setCategory(kr.co.quasanex.youngkangapp.connection.request.category.model.Category category) {
        // The value is stored before the bit is raised, so a pass triggered by the bit reads the
        // new category.
        this.mCategory = category;
        synchronized (this) { mDirtyFlags |= 1; }
        requestRebind();
    }

    public kr.co.quasanex.youngkangapp.connection.request.category.model.Category getExpandCategory() {
        return mExpandCategory;
    }

    public void setExpandCategory(kr.co.quasanex.youngkangapp.connection.request.category.model.Category expandCategory) {
        this.mExpandCategory = expandCategory;
        // No dirty bit is raised here, and executeBindings doesn't read this field, so a new value
        // changes no view.
        requestRebind();
    }

    public kr.co.quasanex.youngkangapp.connection.request.category.model.Category getSelectedCategory() {
        return mSelectedCategory;
    }

    public void setSelectedCategory(kr.co.quasanex.youngkangapp.connection.request.category.model.Category selectedCategory) {
        this.mSelectedCategory = selectedCategory;
        // As with setExpandCategory, the value is kept for getSelectedCategory only.
        requestRebind();
    }
}
