/*
 * Binds a list-cell layout with no binding expressions. mapBindings places six id-mapped views in
 * slots 1 to 6 of a seven-slot array. The private constructor casts them, together with the root
 * slot, to the view types ProfileRowBinding expects. After that the dirty-flag methods only track
 * a pending rebind; executeBindings clears the flag and changes no view.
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
import androidx.databinding.DataBindingComponent;

public final class MyInfoBinding extends ProfileRowBinding {

    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(2131364319, 1);
        viewIdIndexes.put(2131363673, 2);
        viewIdIndexes.put(2131363744, 3);
        viewIdIndexes.put(2131363138, 4);
        viewIdIndexes.put(2131363833, 5);
        viewIdIndexes.put(2131362718, 6);
    }

    public MyInfoBinding(View root) {
        // The array size 7 is one more than the highest mapped slot, 6.
        this(null, root, mapBindings(null, root, 7, null, viewIdIndexes));
    }

    private MyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is itself passed on, as a LinearLayout in the textView1 position, so
        // the inflated layout's root must be a LinearLayout. Slot 1 goes in as a plain View, so
        // any view type fits there, while slot 6 must be an ImageView.
        this(bindingComponent, root, (ImageView) bindings[6], (LinearLayout) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (View) bindings[1]);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public MyInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageView1, LinearLayout textView, LinearLayout textView1, TextView imageView, TextView textView2, TextView textView3, View linearLayout) {
        super(bindingComponent, root, imageView1, textView, textView1, imageView, textView2, textView3, linearLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    public static MyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the default component creates for cell_player_list_audio, cast
        // to this type.
        return inflateInternal(inflater, R.layout.cell_player_list_audio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
