/*
 * Binds a title and an empty-state message into a list layout with a divider, an item list and a
 * text layout. setVariable routes the title id to setTitle and the emptyMessage id to setSubtitle.
 * Each setter stores the string in an inherited field, sets its dirty bit, notifies observers and
 * schedules a rebind. executeBindings then writes each string only when its own bit or the
 * full-rebind bit 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.epub.BR;

public final class TitleSubtitleBinding extends TitleListBinding2 {

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // Slots 1 and 2 are not in this map and are filled from binding tags: slot 1 goes to the
    // superclass as its TextView and slot 2 becomes titleView.
    viewIdMap.put(R.id.divider1, 3);
    viewIdMap.put(R.id.item_list, 4);
    viewIdMap.put(R.id.text_layout, 5);
  }
  /**
   * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll
   * narrows the flags to 0x4.
   */
  public long mDirtyFlags = -1L;
  public final TextView titleView;
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  public TitleSubtitleBinding(final View root) {
    // Six slots: root 0, the tagged texts 1 and 2, and the mapped ids 3 to 5.
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIdMap));
  }

  private TitleSubtitleBinding(final View root, final Object[] bindings) {
    // Superclass arguments follow its parameter order, not slot order: slots 3, 5, 4 and then 1.
    super(null, root, (ConstraintLayout) bindings[3],
      (LinearLayout) bindings[5],
      (RecyclerView) bindings[4],
      (TextView) bindings[1]
    );

    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.messageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit. Both masks below, 0x6 and 0x5, include it, so one rebind
        // refreshes both texts.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    String title = null;
    String subtitle = null;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    subtitle = this.subtitle;
    title = this.title;
    // Example: after setTitle the flags are 0x2. Since 0x2 & 0x6 is non-zero, titleView updates;
    // since 0x2 & 0x5 is zero, messageView keeps its text.
    if((dirtyFlags & 0x6L) != 0) {
      {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitle);
      }
    }
    if((dirtyFlags & 0x5L) != 0) {
      {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, title);
      }
    }
  }

  @Override
  public void setTitle(String title) {
    // Stored in the subtitle field, which executeBindings writes to titleView when bit 0x2 is set.
    this.subtitle = title;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(String subtitle) {
    // Stored in the title field, which executeBindings writes to messageView when bit 0x1 is set.
    this.title = subtitle;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Starts true and becomes false only for ids other than title and emptyMessage, so the result
    // tells the caller whether this layout takes the id.
    boolean variableSet = true;
    if (BR.title == variableId) {
      setTitle((String) variable);
    } else if (BR.emptyMessage == variableId) {
      setSubtitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
