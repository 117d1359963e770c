/*
 * Binds an input layout. The view-only constructor maps twenty slots from the root, passes nine of
 * them to the parent in its own argument order, and copies slots 13 to 19 into extra public
 * fields. The ids come from two static blocks that run in source order, so the second block adds
 * the named ids to the same map before any constructor can use it. executeBindings() is the one
 * pass here that writes to a view: on the rebind bit, it sets the count text from a string
 * resource formatted with "0".
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.common.view.KeyBoardEditTextView;
import androidx.databinding.DataBindingComponent;

public final class KeyboardInputBinding extends SignupFormBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public kr.co.quasanex.youngkangapp.common.view.KeyBoardEditTextView editTextComment;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutWriteCountContainer;
  public android.widget.TextView textViewSend;
  public android.widget.TextView textViewLetterCount;
  public android.widget.CheckBox checkBoxSpoiler;
  public android.view.View viewClose;
  public android.widget.LinearLayout linearLayoutContainer;
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    // Indices start at 2: slot 0 is the root, and slot 1 has no entry in this table.
    sViewsWithIds.put(2131362295, 2);
    sViewsWithIds.put(2131364093, 3);
    sViewsWithIds.put(2131362788, 4);
    sViewsWithIds.put(2131363474, 5);
    sViewsWithIds.put(2131362428, 6);
    sViewsWithIds.put(2131362507, 7);
    sViewsWithIds.put(2131362429, 8);
    sViewsWithIds.put(2131363234, 9);
    sViewsWithIds.put(2131363623, 10);
    sViewsWithIds.put(2131363944, 11);
    sViewsWithIds.put(2131362018, 12);
  }

  public KeyboardInputBinding(View root) {
    // Twenty slots cover index 0 up to 19, the highest index put by the second static block.
    this(null, root, mapBindings(null, root, 20, null, sViewsWithIds));
  }

  private KeyboardInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is passed as the inputBox LinearLayout, so the root itself is one of the
    // parent's views. Slots 2, 3, 6 and 11 are mapped but handed to no field.
    this(bindingComponent, root, (Button) bindings[12], (ConstraintLayout) bindings[8], (KeyBoardEditTextView) bindings[7], (ImageView) bindings[4], (LinearLayout) bindings[0], (LinearLayout) bindings[9], (RecyclerView) bindings[5], (CheckBox) bindings[10], (TextView) bindings[1]);
    this.mDirtyFlags = -1L;
    // rootLayout belongs to the parent binding. Its tag and the slot 1 view's tag are cleared
    // before setRootTag(root) stores this binding on the root.
    this.rootLayout.setTag(null);
    ((View) bindings[1]).setTag(null);
    this.editTextComment = (kr.co.quasanex.youngkangapp.common.view.KeyBoardEditTextView) bindings[13];
    this.constraintLayoutWriteCountContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
    this.textViewSend = (android.widget.TextView) bindings[15];
    this.textViewLetterCount = (android.widget.TextView) bindings[16];
    this.checkBoxSpoiler = (android.widget.CheckBox) bindings[17];
    this.viewClose = (android.view.View) bindings[18];
    this.linearLayoutContainer = (android.widget.LinearLayout) bindings[19];
    setRootTag(root);
    invalidateAll();
  }

  public KeyboardInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Button centerButton, ConstraintLayout backBox, KeyBoardEditTextView container,
      ImageView btnSubmit, LinearLayout inputBox, LinearLayout centerBox,
      RecyclerView labelContainer, CheckBox topBar, TextView zone) {
    super(bindingComponent, root, centerButton, backBox, container, btnSubmit, inputBox, centerBox, labelContainer, topBar, zone);
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the rebind-all flag and is also the bit executeBindings() checks before writing the text.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // No observed fields to react to.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Runs the pending bindings: fills the result text from a string resource with "0".
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared together under the lock, so a later invalidateAll() sets a new bit and
      // forces another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // After invalidateAll() the flags are 1, so this branch runs; a pass with no pending bit skips
    // the text write entirely.
    if ((dirtyFlags & 0x1L) != 0) {
      TextView resultTextView = this.countView;
      // getString with a format argument fills the resource's placeholder with "0". No null check
      // guards countView, so it must be set by the time the first pass runs.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(resultTextView, resultTextView.getResources().getString(2131886544, "0"));
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
  static {
    // This block runs after the first static block, so sViewsWithIds already exists; placing it
    // above that block would use a null map.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.edit_text_comment, 13);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_write_count_container, 14);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_send, 15);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_letter_count, 16);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.check_box_spoiler, 17);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_close, 18);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_container, 19);
  }
}
