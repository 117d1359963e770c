/*
 * Concrete binding for the view_main_web_novel_keyword layout. It locates views with mapBindings
 * and passes ten of them to AbstractFlexCardBinding. sViewsWithIds gives eleven view ids slots 1
 * to 11, and slot 0 holds the root ConstraintLayout, whose tag is cleared before setRootTag
 * attaches this binding to the root. Nothing is bound, so the dirty flag only marks a pending
 * rebind: it is 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;

public final class FlexCardBinding extends AbstractFlexCardBinding {

    /**
     * Filled once in the static block below; slot numbers here must stay within the array size
     * passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.badge_layout_1, 2);
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.label_layout, 4);
        sViewsWithIds.put(R.id.label_view, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        sViewsWithIds.put(R.id.footer_inner_layout, 7);
        sViewsWithIds.put(R.id.footer_right_layout, 8);
        sViewsWithIds.put(R.id.footer_icon_view_1, 9);
        sViewsWithIds.put(R.id.left_icon_view, 10);
        sViewsWithIds.put(R.id.tag_view, 11);
    }
    // dirty flag
    public long dirtyFlags;

    // nothing is bound in this layout, so pending changes are only cleared
    @Override
    public final void executeBindings() {
        // Clearing under the lock keeps this write from racing the write in invalidateAll.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // reports whether a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including -1 during construction, means a rebind is still
            // pending.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since nothing is observed.
        return false;
    }

    public FlexCardBinding(View root) {
        // Size 12 holds the root at slot 0 and the eleven mapped slots, 1 to 11.
        this(null, root, mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private FlexCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast in the parameter order of the public constructor, not in slot order; a
        // slot holding a different view type makes construction throw ClassCastException.
        this(bindingComponent, root, (CardView) bindings[10], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1], (FlexboxLayout) bindings[9], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[4], (TextView) bindings[11]);
        // -1 marks everything pending until invalidateAll below sets the flag to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set, leaving one rebind scheduled.
        invalidateAll();
    }

    /**
     * Takes the views directly and only calls super; mapBindings, tag clearing, setRootTag and
     * invalidateAll happen only through the private constructor.
     */
    public FlexCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardView,
            ConstraintLayout badgeLayout, ConstraintLayout footerInnerLayout, ConstraintLayout footerLayout,
            FlexboxLayout headerLayout, ImageView footerIconView, ImageView leftIconView, ImageView labelIconView,
            ImageView rightIconView, TextView tagView) {
        super(bindingComponent, root, cardView, badgeLayout, footerInnerLayout, footerLayout, headerLayout,
                footerIconView, leftIconView, labelIconView, rightIconView, tagView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    public static FlexCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates view_main_web_novel_keyword with the default binding component and casts the
        // result to this class.
        return inflateInternal(inflater, R.layout.view_main_web_novel_keyword, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
