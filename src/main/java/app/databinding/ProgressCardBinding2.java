/*
 * Binding for a card layout built around a circular progress bar. The public constructor maps the
 * tree into a thirty-one-slot array and passes twenty-eight of the views to the base binding, in a
 * fixed order that must match the base constructor's parameters. Its only binding work is to set
 * the circle's angle to 360 and its width to 1 on a pass where flag 0x1 is dirty; that happens
 * after construction and after each invalidateAll. The dirty flags are the state shared by
 * executeBindings, hasPendingBindings and invalidateAll, and the binding's own lock guards them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.CircleProgressUtil;
import kr.co.quasanex.youngkangapp.common.view.RollingTextSwitcher;
import kr.co.quasanex.youngkangapp.common.view.WelaaaCircleProgressBar;

public final class ProgressCardBinding2 extends ReaderMainBinding {

    // view id -> binding index
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The map covers indices 2 to 30; slot 0, the root, and slot 1, the progress circle, are
        // found by their binding tags, which the constructor then clears.
        sViewsWithIds.put(2131363120, 2);
        sViewsWithIds.put(2131362373, 3);
        sViewsWithIds.put(2131363310, 4);
        sViewsWithIds.put(2131363311, 5);
        sViewsWithIds.put(2131363058, 6);
        sViewsWithIds.put(2131363057, 7);
        sViewsWithIds.put(2131362374, 8);
        sViewsWithIds.put(2131363055, 9);
        sViewsWithIds.put(2131363308, 10);
        sViewsWithIds.put(2131363309, 11);
        sViewsWithIds.put(2131362886, 12);
        sViewsWithIds.put(2131363026, 13);
        sViewsWithIds.put(2131363022, 14);
        sViewsWithIds.put(2131364329, 15);
        sViewsWithIds.put(2131361967, 16);
        sViewsWithIds.put(2131364283, 17);
        sViewsWithIds.put(2131364019, 18);
        sViewsWithIds.put(2131362825, 19);
        sViewsWithIds.put(2131362826, 20);
        sViewsWithIds.put(2131363192, 21);
        sViewsWithIds.put(2131363189, 22);
        sViewsWithIds.put(2131362872, 23);
        sViewsWithIds.put(2131363988, 24);
        sViewsWithIds.put(2131363190, 25);
        sViewsWithIds.put(2131362873, 26);
        sViewsWithIds.put(2131363989, 27);
        sViewsWithIds.put(2131363191, 28);
        sViewsWithIds.put(2131362874, 29);
        sViewsWithIds.put(2131363990, 30);
    }

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one synchronized block means that an invalidateAll
            // arriving after this point sets the flag again and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The values are constants, not read from any variable, so every pass that reaches
            // this branch applies the same 360 and 1.
            CircleProgressUtil.settingAngle(this.progressCircle, 360);
            CircleProgressUtil.settingWidth(this.progressCircle, 1);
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
            // Sets the single bit that executeBindings tests, so the next pass applies the circle
            // settings again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ProgressCardBinding2(View root) {
        // Size 31 gives slots 0 to 30, which matches the highest index in the map.
        this(null, root, mapBindings(null, root, 31, null, sViewsWithIds));
    }

    private ProgressCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in argument order; a slot holding a view of another type throws
        // ClassCastException here, and a slot left null by mapBindings is passed on as null.
        this(bindingComponent, root, (Button) bindings[16], (WelaaaCircleProgressBar) bindings[1], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0], (ImageView) bindings[23], (ImageView) bindings[26], (ImageView) bindings[29], (ImageView) bindings[12], (FrameLayout) bindings[14], (FrameLayout) bindings[13], (LinearLayout) bindings[9], (CardView) bindings[7], (CardView) bindings[6], (LinearLayout) bindings[2], (LinearLayout) bindings[22], (LinearLayout) bindings[25], (LinearLayout) bindings[28], (LinearLayout) bindings[21], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[4], (RollingTextSwitcher) bindings[5], (TextView) bindings[24], (TextView) bindings[27], (TextView) bindings[30], (TextView) bindings[18], (ConstraintLayout) bindings[17], (View) bindings[15]);
        // This is set after the chained constructor returns; invalidateAll below replaces it with
        // 0x1.
        this.mDirtyFlags = -1L;
        ((WelaaaCircleProgressBar) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ProgressCardBinding2(DataBindingComponent bindingComponent, View root, Button button,
            WelaaaCircleProgressBar progressCircle, ConstraintLayout constraintLayout1,
            ConstraintLayout constraintLayout2, ImageView imageView1, ImageView imageView2,
            ImageView imageView3, ImageView imageView4, FrameLayout frameLayout1, FrameLayout frameLayout2,
            LinearLayout linearLayout1, CardView cardView1, CardView cardView2, LinearLayout linearLayout2,
            LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5,
            LinearLayout linearLayout6, ImageView imageView5, ImageView imageView6, ImageView imageView7,
            RollingTextSwitcher switcher, TextView textView1, TextView textView2, TextView textView3,
            TextView textView4, ConstraintLayout constraintLayout3, View view) {
        super(bindingComponent, root, button, progressCircle, constraintLayout1, constraintLayout2, imageView1,
                imageView2, imageView3, imageView4, frameLayout1, frameLayout2, linearLayout1, cardView1,
                cardView2, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, imageView5,
                imageView6, imageView7, switcher, textView1, textView2, textView3, textView4, constraintLayout3,
                view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
