/*
 * Binds a settings cell: nine views found by id go to ButtonEditBinding through the constructor,
 * and six more text views and constraint layouts are stored in public fields of this class. Both
 * static blocks run at class load, before any constructor, so mapBindings already knows slots 10
 * to 15 when it walks the tree with an array of 16. No expressions are bound; invalidateAll marks
 * a rebind as pending and executeBindings only clears it.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class DialogInputBinding extends ButtonEditBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.TextView buttonAdd;
  public android.widget.TextView buttonDelete;
  public android.widget.TextView buttonEdit;
  public android.widget.TextView buttonSave;
  public androidx.constraintlayout.widget.ConstraintLayout layoutEdit;
  public androidx.constraintlayout.widget.ConstraintLayout layoutStatus;

    // View ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are the array positions the private constructor reads; a new id needs a
        // free slot and a mapBindings count above the highest slot.
        sViewsWithIds.put(2131363084, 1);
        sViewsWithIds.put(2131362703, 2);
        sViewsWithIds.put(2131363736, 3);
        sViewsWithIds.put(2131361965, 4);
        sViewsWithIds.put(2131361959, 5);
        sViewsWithIds.put(2131363025, 6);
        sViewsWithIds.put(2131362504, 7);
        sViewsWithIds.put(2131361966, 8);
        sViewsWithIds.put(2131362006, 9);
    }
    public long mDirtyFlags;
    public DialogInputBinding(View root) {
        this(null, root, mapBindings(null, root, 16, null, sViewsWithIds));
    }

    private DialogInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order ButtonEditBinding's constructor expects, not in slot
        // order: slots 5, 4, 8 and 9 become the four buttons, and slot 7 becomes the EditText.
        this(bindingComponent, root, (Button) bindings[5], (Button) bindings[4], (Button) bindings[8], (Button) bindings[9], (EditText) bindings[7], (ImageView) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
    // For an extra id that the inflated layout lacks, mapBindings fills nothing, so the matching
    // field stays null.
    this.buttonAdd = (android.widget.TextView) bindings[10];
    this.buttonDelete = (android.widget.TextView) bindings[11];
    this.buttonEdit = (android.widget.TextView) bindings[12];
    this.buttonSave = (android.widget.TextView) bindings[13];
    this.layoutEdit = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
    this.layoutStatus = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public DialogInputBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, EditText editText, ImageView imageView, LinearLayout firstLayout, LinearLayout secondLayout, TextView textView) {
        super(bindingComponent, root, firstButton, secondButton, thirdButton, fourthButton, editText, imageView, firstLayout, secondLayout, textView);

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Here the flag value is 1; any non-zero value makes hasPendingBindings return true.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing, as this binding declares no variables.
        return true;
    }

    /**
     * Inflates the layout with no parent and without attaching, using the default binding
     * component.
     */
    public static DialogInputBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cell_my_viewer_setting, null, false, DataBindingUtil.getDefaultComponent());
    }
  static {
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_add, 10);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_delete, 11);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_edit, 12);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_save, 13);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_edit, 14);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_status, 15);
  }
}
