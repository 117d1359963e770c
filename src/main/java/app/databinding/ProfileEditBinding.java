/*
 * Exposes a memo form's views under several names and binds no expressions. The constructor maps
 * eleven slots and passes a Button, an EditText, an ImageView and two TextViews to FormBinding3.
 * It then stores alias fields that point at those same views, plus two more views from slots 9 and
 * 10. The one bind it schedules only clears the dirty mask. The public viewModel field is not set
 * here and stays null until a caller assigns it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ProfileEditBinding extends FormBinding3 {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.EditText editMemo;
  public android.widget.TextView content;
  public android.widget.TextView textContent;
  public android.widget.TextView textCount;
  public android.widget.ImageView icon;
  public android.widget.ImageView imageStyle;
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.TextView buttonSave;
  public android.widget.EditText editTextMemo;
  // The memo form's view model, read by MultiWrapper's memo kind when the input changes.
  public memoedit.MemoEditViewModel viewModel;

    /**
     * Slots 1–8 use numeric ids; slots 9 and 10 come from the static block at the end of the
     * class.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at -1; invalidateAll in the constructor then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdToIndex.put(2131364306, 1);
        viewIdToIndex.put(2131362006, 2);
        viewIdToIndex.put(2131362296, 3);
        viewIdToIndex.put(2131362851, 4);
        viewIdToIndex.put(2131363841, 5);
        viewIdToIndex.put(2131362510, 6);
        viewIdToIndex.put(2131362343, 7);
        viewIdToIndex.put(2131363986, 8);
    }

    public ProfileEditBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, viewIdToIndex));
    }

    // The mapped views are looked up once and shared by the super call and the root tag.
    private ProfileEditBinding(View root, Object[] bindings) {
        // Slot 2 is the Button, 6 the EditText, 4 the ImageView, and 5 and 8 the TextViews.
        super(null, root, (Button) bindings[2], (EditText) bindings[6], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
    this.buttonSave = (android.widget.TextView) bindings[9];
    this.editTextMemo = (android.widget.EditText) bindings[10];
    // Several fields share a slot: editMemo is the EditText from slot 6, content and textContent
    // both hold slot 5, icon and imageStyle both hold slot 4, and textCount holds slot 8.
    // Reassigning one alias field does not change its twin, but the view they start with is the
    // same object.
    this.editMemo = (android.widget.EditText) bindings[6];
    this.content = (android.widget.TextView) bindings[5];
    this.textContent = (android.widget.TextView) bindings[5];
    this.textCount = (android.widget.TextView) bindings[8];
    this.icon = (android.widget.ImageView) bindings[4];
    this.imageStyle = (android.widget.ImageView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No expressions are bound, so the pass only resets the mask.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true yet stores nothing, so viewModel must be assigned directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
  static {
    viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.button_save, 9);
    viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.edit_text_memo, 10);
  }
}
