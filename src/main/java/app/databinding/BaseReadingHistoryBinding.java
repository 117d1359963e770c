/*
 * Base binding for one reading record cell: a card, its content layout, three text views for date,
 * day of week and reading time, and the item they show. inflate builds the cell from its layout
 * with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryItem;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class BaseReadingHistoryBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  /**
   * Assigning this field directly triggers no rebind; ReadingHistoryItemBinding.setItem also sets
   * the dirty bit and schedules one.
   */
  public ReadingHistoryItem readingHistoryItem;

  public final CardView cardView;
  public final ConstraintLayout contentLayout;
  public final TextView dateView;
  public final TextView dayOfWeekView;
  public final TextView readingTimeView;

  public BaseReadingHistoryBinding(DataBindingComponent bindingComponent, View rootView, CardView cardView,
      ConstraintLayout contentLayout, TextView dateView, TextView dayOfWeekView,
      TextView readingTimeView) {
    super(bindingComponent, rootView, 0);

    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.dateView = dateView;
    this.dayOfWeekView = dayOfWeekView;
    this.readingTimeView = readingTimeView;
  }

  public static BaseReadingHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The result is typed as this base class, so a caller that needs setItem must cast it to the
    // concrete binding.
    return inflateInternal(inflater, R.layout.cell_reading_record, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
