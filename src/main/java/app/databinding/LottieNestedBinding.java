/*
 * Binds a layout with a root ConstraintLayout, a nested scroll host, a frame, a loading row, a
 * Lottie animation and a text view, and hands those six to LottieHostBaseBinding. Four more public
 * fields keep views for callers; two of them name the same frame and loading row the base
 * receives. The view-id map is built by two static blocks that run in order, the second adding
 * slots 6 and 7. Each executeBindings() pass only zeroes the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.quasanex.youngkangapp.epub.ui.NestedScrollableHost;
import androidx.databinding.DataBindingComponent;

public final class LottieNestedBinding extends LottieHostBaseBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.FrameLayout webViewContainer;
  public android.widget.LinearLayout loadingLayout;
  public android.view.View loadingBackground;
  public android.view.View accessibilityView;
    /**
     * Filled by both static blocks. The second block needs the first to have created the map,
     * which holds because static initializers run in source order.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public LottieNestedBinding(View root) {
        // Eight slots, 0 to 7, enough for the highest index added by the second static block.
        this(null, root, mapBindings(null, root, 8, null, viewIds));
    }

    private LottieNestedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the loading row, and slot 2, the frame, go to the base here and are stored again
        // in the fields below.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (LinearLayout) bindings[3], (LottieAnimationView) bindings[4], (NestedScrollableHost) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[5]);
        // Replaced by 0x1 in invalidateAll() before the constructor ends.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
    // These are the same objects as the base binding's frame and loading row, so either name
    // reaches the same view.
    this.webViewContainer = (android.widget.FrameLayout) bindings[2];
    this.loadingLayout = (android.widget.LinearLayout) bindings[3];
    // Slots 6 and 7 exist only because of the ids added by the second static block.
    this.loadingBackground = (android.view.View) bindings[6];
    this.accessibilityView = (android.view.View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public LottieNestedBinding(androidx.databinding.DataBindingComponent component, View view, ConstraintLayout binding_1, LinearLayout binding_2, LottieAnimationView binding_3,
                               NestedScrollableHost binding_4, FrameLayout binding_5, TextView binding_6) {
        super(component, view, binding_1, binding_2, binding_3, binding_4, binding_5, binding_6);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions, so clearing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks everything dirty; requestRebind() then schedules the pass that clears it.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131363402, 1);
        viewIds.put(2131363440, 2);
        viewIds.put(2131363182, 3);
        viewIds.put(2131363274, 4);
        viewIds.put(2131363977, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
  static {
    // Runs after the first static block, so viewIds already exists when these entries are added.
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.loading_background, 6);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.accessibility_view, 7);
  }
}
