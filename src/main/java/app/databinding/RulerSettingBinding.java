/*
 * Concrete binding for a settings panel with a back button, a horizontal ruler, a switch, an image
 * and several layouts, built on PlayerRulerBinding. The private constructor casts mapBindings
 * slots into the six views the parent constructor takes. It then stores slot 7 again in
 * speedRateRuler, so that field and the rulerView given to the parent are the same object. No data
 * is bound, so the dirty flag only marks a pending rebind between invalidateAll and
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView;
import androidx.databinding.DataBindingComponent;

public final class RulerSettingBinding extends PlayerRulerBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView speedRateRuler;

    /**
     * Ids take slots 1 to 14; slot 0 is the root ConstraintLayout, read separately in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_back, 1);
        sViewsWithIds.put(R.id.controls_layout, 2);
        sViewsWithIds.put(R.id.comment_switch, 3);
        sViewsWithIds.put(R.id.input_date_button, 4);
        sViewsWithIds.put(R.id.switch_layout, 5);
        sViewsWithIds.put(R.id.input_switch_layout, 6);
        sViewsWithIds.put(R.id.comment_input_layout, 7);
        sViewsWithIds.put(R.id.input_ruler_title, 8);
        sViewsWithIds.put(R.id.input_date_layout, 9);
        sViewsWithIds.put(R.id.check_switch_layout, 10);
        sViewsWithIds.put(R.id.check_switch_button, 11);
        sViewsWithIds.put(R.id.setting_title_view, 12);
        sViewsWithIds.put(R.id.video_thumb_switch_layout, 13);
        sViewsWithIds.put(R.id.ruler_view, 14);
    }
    // dirty flag
    public long dirtyFlags;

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
            // Non-zero, including the -1 set during construction, means a rebind is pending.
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
        // Returns false for every field, since this binding observes none.
        return false;
    }

    public RulerSettingBinding(View root) {
        this(null, root, mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private RulerSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Length 15 covers indices 0 to 14. Index 7 has to be a HorizontalRulerView and index 14 a
        // SwitchCompat.
        // Views go to the constructor in parameter order, which is not index order. For example,
        // secondText (index 10) is the last argument.
        this(bindingComponent, root, (AppCompatButton) bindings[6], (ConstraintLayout) bindings[8], (HorizontalRulerView) bindings[7], (ImageView) bindings[2], (SwitchCompat) bindings[14], (TextView) bindings[10]);
        // -1 keeps everything pending until invalidateAll below sets the flag to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
    // Casts the same slot 7 object already passed to the parent, giving screens a second handle to
    // it under this name.
    this.speedRateRuler = (kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView) bindings[7];
        setRootTag(root);
        // Called after the root tag is set, leaving the first rebind scheduled.
        invalidateAll();
    }

    public RulerSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatButton backButton,
            ConstraintLayout controlsLayout, HorizontalRulerView rulerView, ImageView checkSwitchButton,
            SwitchCompat commentSwitch, TextView titleView) {
        // Forwards the six views unchanged; speedRateRuler is set only on the private path.
        super(bindingComponent, root, backButton, controlsLayout, rulerView, checkSwitchButton, commentSwitch,
                titleView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing it.
        return true;
    }
}
