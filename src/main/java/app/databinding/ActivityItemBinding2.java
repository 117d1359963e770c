/*
 * Binds one ActivityItem to the bookmark cell layout. setItem() stores the item and sets bit 1,
 * invalidateAll() sets bit 2, and each one requests a rebind. executeBindings() takes and clears
 * the flags under the object lock. If either bit was set, it reads the item's content title and
 * writes it to statusText. The constructors locate views through mapBindings() and viewIdMap, hand
 * the base class its views and fill three extra public fields. The generic setVariable() and
 * onFieldChange() calls return false, so the item arrives only through setItem().
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem;

public final class ActivityItemBinding2 extends ActivityItemBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView textType;
    public android.widget.TextView textCount;
    public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBody;

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0; bits only arrive through invalidateAll() or a setter in the base class.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131363014, 2);
        viewIdMap.put(2131362275, 3);
        viewIdMap.put(2131363846, 4);
        viewIdMap.put(2131363849, 5);
        viewIdMap.put(2131362883, 6);
        viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_type, 7);
        viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_count, 8);
        viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_body, 9);
    }

    public ActivityItemBinding2(View root) {
        // Asks for 10 slots, indexes 0 through 9. Casting a null slot below does not throw.
        this(null, root, mapBindings(null, root, 10, null, viewIdMap));
    }

    private ActivityItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2, 4, 5 and 1 go to the base constructor in its parameter order.
        this(bindingComponent, root, (ConstraintLayout) bindings[3], (ContentsCoverWidthFixView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        // This value does not last: invalidateAll() at the end of the constructor sets the flags
        // to 2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        this.textType = (android.widget.TextView) bindings[7];
        this.textCount = (android.widget.TextView) bindings[8];
        this.constraintLayoutBody = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        // Ties this binding to root so it can be found from the view. invalidateAll() comes last,
        // after every field is assigned, so the first pass sees complete views.
        setRootTag(root);
        invalidateAll();
    }

    public ActivityItemBinding2(DataBindingComponent component, View root, ConstraintLayout contentLayout, ContentsCoverWidthFixView coverView, TextView firstText, TextView secondText, TextView thirdText) {
        super(component, root, contentLayout, coverView, firstText, secondText, thirdText);
    }

    @Override
    public final void executeBindings() {
        long localFlags;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a bit set by setItem() while
            // views are being written stays in dirtyFlags for the next pass.
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ActivityItem activityItem = this.activityItem;

        String title = null;
        // Mask 3 covers bit 1 (setItem) and bit 2 (invalidateAll). For example, after setItem()
        // alone, 1 & 3 = 1, so the title is rebound.
        long flagsAnd = localFlags & 3L;
        if (flagsAnd != 0L) {
            ContentData content = null;
            // A null item, or an item with null content, leaves title null, and statusText
            // receives that null.
            if (activityItem != null) {
                content = activityItem.getContent();
            }
            if (content != null) {
                title = content.getTitle();
            }
        }

        if (flagsAnd != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, title);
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
            // This assigns rather than ORs, so a pending bit 1 is replaced. The value 2 still
            // passes the 3L mask, and the pass rereads the item anyway.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        // No observable fields are tracked, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the item cannot be set through the generic variable path.
        return false;
    }

    public static ActivityItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes cell_profile_bookmark and the default component to inflateInternal(), together
        // with the caller's parent and attach choice.
        return inflateInternal(inflater, R.layout.cell_profile_bookmark, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public Object getItem() {
        return activityItem;
    }

    public void setItem(Object item) {
        // A non-null value that is not an ActivityItem throws ClassCastException here, before any
        // flag changes. Null is accepted and binds a null title.
        this.activityItem = (ActivityItem) item;
        // Sets bit 1 under the same lock that executeBindings() reads with. The OR keeps a pending
        // bit 2.
        synchronized (this) { dirtyFlags |= 1L; }
        requestRebind();
    }
}
