/*
 * Binds one reading record cell to a ReadingHistoryItem. setItem stores the item, marks bit 0x1
 * and schedules a rebind. executeBindings then takes and clears the flags under the monitor, reads
 * date, day of week, reading time and percentage from the item, and writes them to the three texts
 * and the card weight. Slots 0 to 4 come from binding tags in the layout, and viewIdMap lists only
 * slots 5 to 7.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryItem;

public final class ReadingHistoryItemBinding extends BaseReadingHistoryBinding {

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // These ids start at slot 5 because slots 0 to 4 are taken by tagged views.
    viewIdMap.put(R.id.average_reading_time_layout, 5);
    viewIdMap.put(R.id.reading_time_text_view, 6);
    viewIdMap.put(R.id.date_text_view, 7);
  }
  public long mDirtyFlags;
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

  public ReadingHistoryItemBinding(View root) {
    // Eight slots: 0 to 4 from layout tags and 5 to 7 from viewIdMap.
    this(null, root, mapBindings(null, root, 8, null, viewIdMap));
  }

  private ReadingHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root at slot 0 is the content layout argument and slot 3 is the card. Slots 1 and 2 are
    // the date and day-of-week texts, and slot 4 is the reading time text.
    this(bindingComponent, root, (CardView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
    this.mDirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ReadingHistoryItemBinding(final DataBindingComponent bindingComponent, final View rootView,
                                   final CardView cardView, final ConstraintLayout layout,
                                   final TextView dateTextView, final TextView textView,
                                   final TextView readingTimeTextView) {
    super(bindingComponent, rootView, cardView, layout, dateTextView, textView, readingTimeTextView);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. executeBindings masks with 0x3, so either this bit or the
        // item bit 0x1 triggers all four view updates.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    float recordPercentage = 0;
    String date = null;
    String dayOfWeek = null;
    String readingTime = null;
    synchronized(this) {
        // The flags are copied and zeroed under the monitor. A setItem that arrives during the
        // view updates sets a fresh bit and causes another pass, so it is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once into a local, so every read below uses the same item even if setItem runs
    // meanwhile.
    final ReadingHistoryItem readingHistoryItem = this.readingHistoryItem;

    if((dirtyFlags & 0x3L) != 0) {

        // With a null item the defaults stay: the three texts get null and the weight gets 0, so
        // the cell does not keep showing the previous record.
        if (readingHistoryItem != null) {
            // read readingHistoryItem.dayOfWeek
            dayOfWeek = readingHistoryItem.getDayOfWeek();
            // read readingHistoryItem.date
            date = readingHistoryItem.getDate();
            // read readingHistoryItem.recordPercentage
            recordPercentage = readingHistoryItem.getRecordPercentage();
            // read readingHistoryItem.readingTime
            readingTime = readingHistoryItem.getReadingTime();
        }
    }
    if((dirtyFlags & 0x3L) != 0) {
      {
          // All four setters run together when either bit is set. For example, flags 0x1 from
          // setItem give 0x1 & 0x3 = 0x1, which is non-zero.
          BindingUtils.setWeight(this.cardView, recordPercentage);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, date);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayOfWeekView, dayOfWeek);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readingTimeView, readingTime);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so a generic setVariable call never sets the item; setItem is
    // the only way in.
    return false;
  }

    public static ReadingHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_reading_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  // The layout's variable under the name the kr reading-history list sets it by: item is
  // readingHistoryItem (dirty bit 0x1).
  public ReadingHistoryItem getItem() {
    return readingHistoryItem;
  }

  public void setItem(ReadingHistoryItem item) {
    this.readingHistoryItem = item;
    synchronized (this) {
      // The OR keeps a pending 0x2 from invalidateAll, so a full rebind requested earlier is not
      // dropped.
      mDirtyFlags |= 0x1L;
    }
    // Schedules executeBindings instead of running it, so several setItem calls in one frame end
    // in one view update.
    super.requestRebind();
  }
}
