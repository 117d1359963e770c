/*
 * Abstract binding base holding a RecyclerView and two text views in final fields, with 0
 * observable fields passed to the parent. The getters expose them under other names:
 * recyclerTextTitle is returned as the delete-all text and recyclerTextLabel as the empty-message
 * text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final RecyclerView recyclerText;

  public final TextView recyclerTextTitle;

  public final TextView recyclerTextLabel;

  static {
    NO_FLAGS = 0;
  }

  public RecyclerTextBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      RecyclerView recyclerText, TextView recyclerTextTitle, TextView recyclerTextLabel) {
    super(_bindingComponent, _root, 0);
    this.recyclerText = recyclerText;
    this.recyclerTextTitle = recyclerTextTitle;
    this.recyclerTextLabel = recyclerTextLabel;
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public RecyclerView getRvContents() { return recyclerText; }
    public TextView getTextViewDeleteAll() { return recyclerTextTitle; }
    public TextView getTextViewEmptyMessage() { return recyclerTextLabel; }
}
