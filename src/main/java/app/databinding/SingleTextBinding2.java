/*
 * Binds the cell_viewer_contents_two_depth layout, writing the text of a
 * ViewerContentsTwoDepthUiState's inner CheckTextUiState into the label view. setState stores the
 * state, raises bit 1 and requests a rebind; executeBindings then takes and clears the flags under
 * the lock and, if bit 1 or 2 is set, sets label from getState().getText(). The label gets null
 * text when the state or its inner state is null. invalidateAll raises bit 2, so the label is
 * rebound even before any state is set.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState;

public final class SingleTextBinding2 extends AbstractLinearTextBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 means the state changed and bit 2 means a full invalidate; -1 right after construction
     * sets both.
     */
    public long _dirtyFlags;

    static {
        SparseIntArray sV = new SparseIntArray();
        // Slot 2 is the only one placed by id; slots 0 and 1 are filled without this table.
        sV.put(2131363111, 2);
        VIEWS_WITH_IDS = sV;
    }

    public SingleTextBinding2(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, VIEWS_WITH_IDS));
    }

    private SingleTextBinding2(View root, Object[] objArr) {
        // Slot 2 becomes the base's LinearLayout and slot 1 its TextView label.
        super(null, root, (LinearLayout) objArr[2], (TextView) objArr[1]);
        this._dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this._dirtyFlags;
            this._dirtyFlags = 0;
        }

        // mState is an Object, so a non-null value of another type set through setState throws
        // ClassCastException here.
        final ViewerContentsTwoDepthUiState viewmodel = (ViewerContentsTwoDepthUiState) this.mState;

        String uiStateText = null;

        // Masking with 3 keeps both bits; after invalidateAll the flags are 2, 2 & 3 = 2, so the
        // label is set even while mState is null.
        long dirtyFlags2 = dirtyFlags & 0x3;

        if (dirtyFlags2 != 0) {
            CheckTextUiState uiState;

            if (viewmodel != null) {
                uiState = viewmodel.getState();
            } else {
                uiState = null;
            }

            if (uiState != null) {
                uiStateText = uiState.getText();
            }
        }

        if (dirtyFlags2 != 0) {
            // The adapter leaves the view alone when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, uiStateText);
        }
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (_dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this._dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A generic variable id is rejected; the state can only be supplied through setState.
        return false;
    }

    public static SingleTextBinding2 bind(View view) {
        return (SingleTextBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_viewer_contents_two_depth);
    }

    private Object mState;

    public Object getState() {
        return mState;
    }

    public void setState(Object state) {
        this.mState = state;
        // Raised under the lock executeBindings uses, so a rebind running at the same time either
        // sees the bit or leaves it for the next pass.
        synchronized (this) { _dirtyFlags |= 0x1L; }
        requestRebind();
    }
}
