/*
 * Binds a sort bottom dialog's layout. The constructor maps view ids, hands the icon and a
 * LinearLayout to EpubViewModel, keeps five TextViews in public fields, and creates a click
 * listener with this binding as handler and id 1. invalidateAll sets bit 2; executeBindings, when
 * that bit is set, installs the listener on iconView. The ClickHandler callback
 * _internalCallbackOnClick dismisses the dialog held in viewModel, which setHolder fills.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.LorsaVioSortBottomDialog;

public final class DialogCloseBinding extends EpubViewModel implements app.callback.ClickHandler  {
    // Views the kr screens read under these names.
    public android.widget.TextView textViewTitle;
    public android.widget.TextView textViewLatest;
    public android.widget.TextView textViewHighestReading;
    public android.widget.TextView textViewLowestReading;
    public android.widget.TextView textViewRecent;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final app.callback.ClickListener clickHandler;

    static {
        // Slots 2 and 3 use literal ids and 4 to 8 use named ids; slot 2 is filled but not read by
        // the constructor.
        sViewsWithIds.put(2131362330, 2);
        sViewsWithIds.put(2131363233, 3);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 4);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_latest, 5);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_highest_reading, 6);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_lowest_reading, 7);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_recent, 8);
    }

    public DialogCloseBinding(View root) {
        // Nine slots, indices 0 to 8; the count must be larger than the highest slot, 8.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    // Receives the child views mapped from the root before the superclass is built.
    private DialogCloseBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (LinearLayout) bindings[3]);
        // The icon's tag is cleared like the root's, before the root is tagged with this binding.
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textViewTitle = (android.widget.TextView) bindings[4];
        this.textViewLatest = (android.widget.TextView) bindings[5];
        this.textViewHighestReading = (android.widget.TextView) bindings[6];
        this.textViewLowestReading = (android.widget.TextView) bindings[7];
        this.textViewRecent = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Built after the views are assigned and before invalidateAll, so the listener exists when
        // the first executeBindings installs it.
        this.clickHandler = new app.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a bit set while the pass runs is kept
            // for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 2 comes only from invalidateAll, so the listener is set at construction and after
        // any later invalidateAll, but not by setHolder or setDialog.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.iconView.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Reads viewModel at click time, so a holder set after binding is still dismissed; a null
        // holder makes the click do nothing. sourceId is not checked.
        LorsaVioSortBottomDialog dialog = this.viewModel;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; values come in through setHolder and setDialog instead.
        return false;
    }

    private Object mDialog;

    public Object getDialog() {
        return mDialog;
    }

    public void setDialog(Object dialog) {
        // Stored but not read by executeBindings; the rebind requested below sets no dirty bit.
        this.mDialog = dialog;
        requestRebind();
    }

    public Object getHolder() {
        return viewModel;
    }

    public void setHolder(Object holder) {
        // The cast throws ClassCastException for any non-null object that is not a
        // LorsaVioSortBottomDialog; passing null clears the holder, so clicks stop dismissing
        // anything.
        this.viewModel = (LorsaVioSortBottomDialog) holder;
        requestRebind();
    }
}
