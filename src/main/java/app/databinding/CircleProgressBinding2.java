/*
 * Binds the cell_main_recent layout, which has no data variables; its only work is a styling pass.
 * invalidateAll(), called at the end of construction, sets bit 2. executeBindings() then sets the
 * progress bar's angle and background colour and adds pressed-alpha feedback to the linear layout
 * and first image. Views are located through mapBindings() and viewIdMap and passed up to
 * CircleProgressBinding. The inflate() helpers create the layout, and getContentsView() looks up
 * one more view by id.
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
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.CircleProgressUtil;
import kr.co.quasanex.youngkangapp.common.view.WelaaaCircleProgressBar;

public final class CircleProgressBinding2 extends CircleProgressBinding {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0; only invalidateAll() sets bit 2, so executeBindings() does nothing until invalidateAll() has run.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131363038, 2);
        viewIdMap.put(2131362697, 3);
        viewIdMap.put(2131362706, 4);
        viewIdMap.put(2131362730, 5);
        viewIdMap.put(2131364301, 6);
        viewIdMap.put(2131363087, 7);
        viewIdMap.put(2131364045, 8);
        viewIdMap.put(2131364135, 9);
        viewIdMap.put(2131363736, 10);
    }

    public CircleProgressBinding2(View root) {
        // Eleven slots, indexes 0 through 10.
        this(null, root, mapBindings(null, root, 11, null, viewIdMap));
    }

    private CircleProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to one base parameter; for example, slot 1 becomes progressBar and slot 6
        // becomes dividerView.
        this(bindingComponent, root, (WelaaaCircleProgressBar) bindings[1], (ImageView) bindings[4], (ImageView) bindings[5], (ConstraintLayout) bindings[2], (LinearLayout) bindings[0], (FrameLayout) bindings[7], (CharacterWrapTextView) bindings[10], (TextView) bindings[8], (TextView) bindings[9], (View) bindings[6]);
        this.dirtyFlags = -1L;
        // progressBar is slot 1, so this line and the next clear the same view's tag.
        this.progressBar.setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        // Replaces the -1 with 2 and requests the styling pass.
        invalidateAll();
    }

    public CircleProgressBinding2(DataBindingComponent component, View root, WelaaaCircleProgressBar progressBar, ImageView firstImage, ImageView secondImage, ConstraintLayout contentLayout, LinearLayout linearLayout, FrameLayout frameLayout, CharacterWrapTextView messageView, TextView titleView, TextView subtitleView, View dividerView) {
        super(component, root, progressBar, firstImage, secondImage, contentLayout, linearLayout, frameLayout, messageView, titleView, subtitleView, dividerView);
    }

    @Override
    public final void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Only bit 2 is tested, so a zero snapshot skips everything.
        long flagsAnd = localFlags & 2L;
        // Bit 2 is only set by invalidateAll(), so this setup runs once per full rebind.
        if (flagsAnd != 0L) {
            // 280 is passed unchanged to CircleProgressUtil. The background colour is resolved
            // from a colour resource through the bar's own resources.
            CircleProgressUtil.settingAngle(progressBar, 280);
            progressBar.setCircleBackground(ViewDataBinding.getColorFromResource(progressBar, 2131099726));
            // Pressed-alpha feedback pairs the linear layout with the first image.
            BindingUtils.setPressedAlpha(linearLayout, firstImage);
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
            // Marks a full rebind; the 2L mask in executeBindings() then passes.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        // No observable fields are tracked, so nothing marks this binding dirty by itself.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id but stores nothing, because this class keeps no variables.
        return true;
    }

    public static CircleProgressBinding2 inflate(LayoutInflater inflater) {
        // No parent and no attachment, so the caller places the returned root view.
        return inflateInternal(inflater, R.layout.cell_main_recent, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CircleProgressBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same layout, with the caller's parent and attach choice.
        return inflateInternal(inflater, R.layout.cell_main_recent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** The kids recent cell's cover view (contents_view), found under the root. */
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView getContentsView() {
        // findViewById returns null when no view under the root has contents_view. A view of
        // another class throws ClassCastException at the return.
        return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.contents_view);
    }
}
