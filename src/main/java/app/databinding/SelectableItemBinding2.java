/*
 * Binds one row of an epub TTS sleep timer list from an EpubTTSSleepTimerUiState. The icon shows
 * only for the selected row, and the title view only for a selected row whose time is nonzero. The
 * count view gets the item's title as a string resource plus a selected state. setState sets bit
 * 0x1 and invalidateAll bit 0x2, and either bit inside the 3 mask makes executeBindings recompute
 * and apply all four updates. The constructors collect seven views: four tagged ones go to the
 * main constructor and three placed by sKrViewIds go to extra public fields.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTTSSleepTimerUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;

public final class SelectableItemBinding2 extends androidx.databinding.ViewDataBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public static final android.util.SparseIntArray sKrViewIds = new android.util.SparseIntArray();
  public androidx.constraintlayout.widget.ConstraintLayout layoutTimerItem;
  public android.widget.TextView textViewRemainingTime;
  public android.widget.TextView textViewTimerLabel;
    public SelectableItemBinding2(View root) {
        // Seven slots: 0 to 3 are tagged views, and 4 to 6 come from sKrViewIds.
        this(null, root, mapBindings(null, root, 7, null, sKrViewIds));
    }

    private SelectableItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id table is null, so the array holds the root and three tagged children.
        // This constructor takes view first and null last. Its argument order differs from the
        // common pattern, so check it against the binding's own signature.
        this(root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0], bindingComponent);
        // Slot 3 was passed as the label and slot 2 as countTextView, so titleView holds slot 3
        // and countView holds slot 2.
        this.pendingFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
    // Each extra field stays null if the layout has no view with its id.
    this.layoutTimerItem = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.textViewRemainingTime = (android.widget.TextView) bindings[5];
    this.textViewTimerLabel = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public SelectableItemBinding2(View root, ImageView icon, TextView label, TextView countTextView,
            ConstraintLayout root2, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.root = root2;
        this.icon = icon;
        this.titleView = label;
        this.countView = countTextView;
    }

    public static final int DEFAULT_VALUE;
    /**
     * Read in executeBindings; assigning it directly sets no pending bit, unlike setState.
     */
    public EpubTTSSleepTimerUiState item;
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView countView;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies in the 3 mask, so a full invalidate redoes every visibility and text
            // update.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public long pendingFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Copied once, so one pass sees a single item even if setState runs meanwhile.
        EpubTTSSleepTimerUiState item = this.item;
        int itemLabel = 0;
        boolean isSelected = false;
        boolean notSelected = false;
        int iconVisibility = 0;
        int titleVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item is treated as not selected.
            if (item != null) {
                isSelected = item.isSelected();
                itemLabel = item.getTitle();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(isSelected) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            // A row that is not selected has its icon removed from layout (GONE), not just hidden.
            if(isSelected) {
                iconVisibility = View.VISIBLE;
            } else {
                iconVisibility = View.GONE;
            }
            notSelected = !isSelected;
            if ((dirtyFlags & 0x3L) != 0) {
                if (!isSelected) {
                    // Bit 0x40, set only for a selected item, gates the time check below, so
                    // getTime is not called for other rows.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // The time is only read for a selected item
        boolean noTime = (dirtyFlags & 0x40L) != 0 && (item != null ? item.getTime() : 0L) == 0L;
        // For example, a selected item with time 0 gives noTime true, so hideTitle is true and the
        // title is GONE; with a nonzero time the title stays VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // A row that is not selected always hides the title, whatever its time.
            boolean hideTitle = notSelected || noTime;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hideTitle ? 0x20L : 0x10L;
            }
            titleVisibility = hideTitle ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.titleView.setVisibility(titleVisibility);
            // setText with an int treats itemLabel as a string resource id.
            this.countView.setText(itemLabel);
            // Passes the same flag that drives the icon, so the count view's selected state
            // matches it.
            BindingUtils.setSelected(this.countView, isSelected);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; the item is set through setState.
        return false;
    }

    public static SelectableItemBinding2 inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false; the cast result holds only if the timer
        // cell layout maps to this class.
        return inflateInternal(inflater, R.layout.cell_epub_sleep_timer, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static SelectableItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_epub_sleep_timer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public Object getState() {
        return item;
    }

    public void setState(Object state) {
        // The cast throws ClassCastException for any other type.
        this.item = (EpubTTSSleepTimerUiState) state;
        // OR-ing keeps a pending 0x2 from invalidateAll until the next pass.
        synchronized (this) { pendingFlags |= 0x1L; }
        requestRebind();
    }
  static {
    // Runs after the field initializer, so the table is filled before any constructor reads it.
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_timer_item, 4);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_remaining_time, 5);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_timer_label, 6);
  }
}
