/*
 * Binds a progress-summary layout whose circular progress bar is restyled on each full rebind. The
 * constructor maps eleven slots, passes them to BaseProgressSummaryBinding, clears the tags on the
 * bar and the root frame, tags the root and calls invalidateAll(). That call sets bit 2 and
 * requests a pass. executeBindings() then reads and clears the flags under the lock and, when bit
 * 2 was set, gives the bar an angle of 360, a width of 12 and two background colours from
 * resources.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.common.view.CircleProgressUtil;
import kr.co.quasanex.youngkangapp.common.view.WelaaaCircleProgressBar;

public final class CircleProgressBinding3 extends BaseProgressSummaryBinding {
    /**
     * Slots 2 to 10 are found by id. Slot 1, the progress bar, has no entry in this table, yet it
     * is read from slot 1 and its tag is cleared after mapping.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131363710, 2);
        viewIds.put(2131363677, 3);
        viewIds.put(2131363743, 4);
        viewIds.put(2131363067, 5);
        viewIds.put(2131363722, 6);
        viewIds.put(2131363703, 7);
        viewIds.put(2131363702, 8);
        viewIds.put(2131363675, 9);
        viewIds.put(2131361954, 10);
    }

    public CircleProgressBinding3(View view) {
        // 11 slots: 0 for the root frame, 1 for the bar and 2 to 10 from viewIds.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 11, null, viewIds));
    }

    // Receives the views found once by the binding lookup.
    private CircleProgressBinding3(View view, Object[] bindings) {
        // Argument order differs from slot order: the button in slot 10 comes first, then the bar
        // in slot 1, so any new view must go in by slot number.
        super(null, view, (Button) bindings[10], (WelaaaCircleProgressBar) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[4]);
        // Starts all-dirty so hasPendingBindings() is true before the first invalidateAll() has run.
        this.dirtyFlags = -1;
        // The tags on the bar and the root frame are cleared only after mapBindings has read them.
        this.progressBar.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings() checks, so setting it makes the next pass restyle the bar.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared together under the lock so a concurrent invalidateAll() is either
            // applied now or kept for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 2) != 0) {
            // These four calls run on every pass that has bit 2 set, not only the first. The
            // colours are looked up from the bar's resources each time.
            CircleProgressUtil.settingAngle(this.progressBar, 360);
            CircleProgressUtil.settingWidth(this.progressBar, 12);
            this.progressBar.setProgressBackground(androidx.databinding.ViewDataBinding.getColorFromResource(this.progressBar, 2131099922));
            this.progressBar.setCircleBackground(androidx.databinding.ViewDataBinding.getColorFromResource(this.progressBar, 2131099776));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static CircleProgressBinding3 inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached.
        return inflateInternal(inflater, R.layout.fragment_welmelix_migration, null, false, DataBindingUtil.getDefaultComponent());
    }
}
