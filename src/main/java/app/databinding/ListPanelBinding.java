package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Concrete section binding with no variables; its views come from ListSectionBinding2.
 */
public final class ListPanelBinding extends ListSectionBinding2 {

  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public ListPanelBinding(c_2 component, View view, LinearLayout linearLayout,
      RecyclerView recyclerView, TextView textView, TextView textView2) {
    super(component, view, linearLayout, recyclerView, textView, textView2);
  }

  @Override
  public final boolean Q(int i, int i2, Object obj) {
    return false;
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131363153, 1);
    sparseIntArray.put(2131363991, 2);
    sparseIntArray.put(2131363474, 3);
    sparseIntArray.put(2131363908, 4);
    sparseIntArray.put(2131363887, 5);
  }

  @Override
  public final void G() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean L() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void N() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    S();
  }
}
