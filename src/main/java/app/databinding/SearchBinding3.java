/*
 * Holds a filter bar's header, filter and sort containers and five text views, plus search state
 * that callers set directly: entry point, sort type, their indices and a Context. inflate builds
 * the binding from the filter layout, and two getters return existing text views under the names
 * callers use.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.Common;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class SearchBinding3 extends ViewDataBinding {

  public static final int defaultMode = 0;

  public final ConstraintLayout headerLayout;
  public final LinearLayout filterLayout;
  public final LinearLayout sortLayout;
  public final TextView countView;
  public final TextView sortLabel;
  public final TextView entryLabel;
  public final TextView priceView;
  public final TextView dateView;

  /**
   * These are plain fields, not binding variables: assigning them schedules no rebind, and the
   * constructor leaves them null or 0.
   */
  public Common.SearchEntryPointType entryPoint;
  public Common.SearchSortType sortType;
  public int entryIndex;
  public int sortIndex;
  public Context context;

  public SearchBinding3(DataBindingComponent component, View view, ConstraintLayout constraintLayout,
      LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
    super(component, view, 0);
    this.headerLayout = constraintLayout;
    this.filterLayout = linearLayout;
    this.sortLayout = linearLayout2;
    this.countView = textView;
    this.sortLabel = textView2;
    this.entryLabel = textView3;
    this.priceView = textView4;
    this.dateView = textView5;
  }

  public static SearchBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.layout_filter, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getListBtn() { return priceView; }
    /**
     * getReset returns the sort label and getListBtn returns the price view; no separate views
     * back these names.
     */
    public TextView getReset() { return sortLabel; }
}
