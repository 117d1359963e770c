/*
 * Concrete binding for cell_web_novel_day that maps its views with mapBindings and passes them
 * from its private constructor straight to TextRowBaseBinding. The dirty flag starts at -1 through
 * its field initializer, which runs after the super call and before the rest of the constructor
 * body. invalidateAll then sets the flag to 0x2 and schedules a rebind, and executeBindings binds
 * nothing and only clears it.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.R;

public final class TextRowBinding extends TextRowBaseBinding {

    /**
     * Ids take slots 1 to 5, and slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inner_layout, 1);
        sViewsWithIds.put(R.id.date_icon_view, 2);
        sViewsWithIds.put(R.id.date_view, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.time_view, 5);
    }
    // dirty flag
    public long dirtyFlags = -1L;

    public TextRowBinding(View root) {
        // Size 6 covers the root at slot 0 and slots 1 to 5.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private TextRowBinding(View root, Object[] bindings) {
        // The image comes from slot 2, the layout from 1, firstText from 3, secondText from 5 and
        // thirdText from 4. So the base's getTextViewTitle returns the title_view in slot 4.
        super(null, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Attaches the binding to the root before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    // nothing is bound in this layout, so pending changes are only cleared
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the lock that invalidateAll also holds.
            dirtyFlags = 0L;
        }
    }

    // reports whether a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
            // The value 0x2 is non-zero, so hasPendingBindings reports true until executeBindings
            // runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing it.
        return true;
    }

    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach choice through to inflateInternal with the default
        // component.
        return inflateInternal(inflater, R.layout.cell_web_novel_day, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
