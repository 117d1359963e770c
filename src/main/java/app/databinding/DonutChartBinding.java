/*
 * Maps up to 48 views of an inflated layout into an array using two key tables. It passes 26 of
 * them, among them a PieGraph and a LottieAnimationView, to ChartScreenBinding and then assigns 20
 * more to inherited fields. It has no variables, so its dirty flag only records whether
 * executeBindings has run since the last invalidateAll. Java class initialisation runs both static
 * blocks, in source order, before the first constructor call.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.quasanex.youngkangapp.common.dounutchart.PieGraph;

public final class DonutChartBinding extends ChartScreenBinding {

    /**
     * Shared by every instance and filled once, in two steps: the static block below and the one
     * at the end of the class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // The numeric keys fill slots 1 to 27; slot 0 has no key and is read as a
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362305, 1);
        sViewsWithIds.put(2131363450, 2);
        sViewsWithIds.put(2131362813, 3);
        sViewsWithIds.put(2131362351, 4);
        sViewsWithIds.put(2131363678, 5);
        sViewsWithIds.put(2131362715, 6);
        sViewsWithIds.put(2131362722, 7);
        sViewsWithIds.put(2131362897, 8);
        sViewsWithIds.put(2131364300, 9);
        sViewsWithIds.put(2131363249, 10);
        sViewsWithIds.put(2131363959, 11);
        sViewsWithIds.put(2131364161, 12);
        sViewsWithIds.put(2131363714, 13);
        sViewsWithIds.put(2131363742, 14);
        sViewsWithIds.put(2131363746, 15);
        sViewsWithIds.put(2131364177, 16);
        sViewsWithIds.put(2131363135, 17);
        sViewsWithIds.put(2131364050, 18);
        sViewsWithIds.put(2131363909, 19);
        sViewsWithIds.put(2131364336, 20);
        sViewsWithIds.put(2131364106, 21);
        sViewsWithIds.put(2131363138, 22);
        sViewsWithIds.put(2131362809, 23);
        sViewsWithIds.put(2131363833, 24);
        sViewsWithIds.put(2131363021, 25);
        sViewsWithIds.put(2131362828, 26);
        sViewsWithIds.put(2131363272, 27);
    }

    public DonutChartBinding(View root) {
        // 48 slots: 0 to 27 from the numeric keys and 28 to 47 from the resource ids added in the
        // second static block. Any view the layout lacks leaves its slot null.
        this(null, root, mapBindings(null, root, 48, null, sViewsWithIds));
    }

    private DonutChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This is the largest layout in this range: 28 slots, indices 0 to 27. The Lottie view
        // sits at views[27], the highest index.
        // The constructor arguments follow the binding's field order, not the array index order.
        // Keep this argument list and the casts above in step when the layout changes.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[23], (ImageView) bindings[3], (ImageView) bindings[26], (ImageView) bindings[8], (FrameLayout) bindings[25], (LinearLayout) bindings[22], (LottieAnimationView) bindings[27], (PieGraph) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[24], (TextView) bindings[19], (TextView) bindings[11], (TextView) bindings[18], (TextView) bindings[21], (TextView) bindings[12], (TextView) bindings[16], (View) bindings[9], (View) bindings[20]);
        // Nonzero, so the binding reports pending work; invalidateAll at the end narrows it to
        // 0x1.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
    // These fields are inherited and assigned after the super call, so they cannot be final there.
    // Each one is null when its id is absent from the inflated layout.
    this.layoutBackground = (android.widget.LinearLayout) bindings[28];
    this.textViewFileSize = (android.widget.TextView) bindings[29];
    this.imageViewCover = (android.widget.ImageView) bindings[30];
    this.imageViewDownload = (android.widget.ImageView) bindings[31];
    this.layoutDownload = (android.widget.LinearLayout) bindings[32];
    this.constraintLayoutCover = (androidx.constraintlayout.widget.ConstraintLayout) bindings[33];
    this.constraintLayoutLock = (androidx.constraintlayout.widget.ConstraintLayout) bindings[34];
    this.textUp = (android.widget.TextView) bindings[35];
    this.textPreview = (android.widget.TextView) bindings[36];
    this.layoutComment = (android.widget.LinearLayout) bindings[37];
    this.imageComment = (android.widget.ImageView) bindings[38];
    this.imageViewPlay = (android.widget.ImageView) bindings[39];
    this.imageLock = (android.widget.ImageView) bindings[40];
    this.imageTomorrow = (android.widget.ImageView) bindings[41];
    this.textTomorrow = (android.widget.TextView) bindings[42];
    this.textViewTomorrowTimer = (android.widget.TextView) bindings[43];
    this.textDday = (android.widget.TextView) bindings[44];
    this.viewDot = (android.view.View) bindings[45];
    this.textViewKlassPlayCount = (android.widget.TextView) bindings[46];
    this.viewSerial = (android.view.View) bindings[47];
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, which here only clears the flag.
        invalidateAll();
    }

    /**
     * Public so a caller that already holds the views can build the binding without mapBindings.
     * It forwards all 26 views unchanged, leaves mDirtyFlags at 0 and does not assign the fields
     * set from slots 28 to 47.
     */
    public DonutChartBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout1,
            ConstraintLayout constraintLayout2, ImageView imageView1, ImageView imageView2, ImageView imageView3,
            ImageView imageView4, ImageView imageView5, ImageView imageView6, FrameLayout frameLayout,
            LinearLayout linearLayout, LottieAnimationView lottieView, PieGraph pieGraph,
            ConstraintLayout constraintLayout3, TextView textView1, TextView textView2, TextView textView3,
            TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8,
            TextView textView9, TextView textView10, TextView textView11, View childView1, View childView2) {
        // Parameter order must match ChartScreenBinding's constructor exactly. Many neighbouring
        // parameters share a type, so a swap would still compile and bind the wrong view.
        super(bindingComponent, root, constraintLayout1, constraintLayout2, imageView1, imageView2, imageView3,
                imageView4, imageView5, imageView6, frameLayout, linearLayout, lottieView, pieGraph,
                constraintLayout3, textView1, textView2, textView3, textView4, textView5, textView6, textView7,
                textView8, textView9, textView10, textView11, childView1, childView2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag counts; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declines every change notification without touching the flags.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * Zero after executeBindings and nonzero after invalidateAll; the methods above read and write
     * it under the instance lock.
     */
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing the value.
        return true;
    }

    public static DonutChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates cell_chapter_play with the library's default component and returns the binding
        // created for that layout.
        return inflateInternal(inflater, R.layout.cell_chapter_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  static {
    // Runs after the first static block because Java initialises statics in source order, so
    // sViewsWithIds already exists here. These keys are named resource ids rather than numeric
    // literals.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_background, 28);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_file_size, 29);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_cover, 30);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_download, 31);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_download, 32);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_cover, 33);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_lock, 34);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_up, 35);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_preview, 36);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_comment, 37);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_comment, 38);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_play, 39);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_lock, 40);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_tomorrow, 41);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_tomorrow, 42);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_tomorrow_timer, 43);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_dday, 44);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_dot, 45);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_klass_play_count, 46);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_serial, 47);
  }
}
