/*
 * Abstract holder for a section title area: a title frame, two wrapping text views, a list and one
 * extra view, plus a RecentPlayBannerHolder field. No observable fields are tracked, and the
 * getters return the final fields under the names callers read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.section.RecentPlayBannerHolder;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;

public abstract class WrapTextBindingBase extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   /**
    * setHandler only assigns this field: no dirty bit is set and no rebind is requested.
    */
   public RecentPlayBannerHolder getAdapter;
   public final FrameLayout container;
   public final CharacterWrapTextView textOne;
   public final CharacterWrapTextView textTwo;
   public final RecyclerView list;
   public final View emptyLayout;

   public WrapTextBindingBase(DataBindingComponent bindingComponent, View root, FrameLayout container, CharacterWrapTextView textOne, CharacterWrapTextView textTwo, RecyclerView list, View emptyLayout) {
      super(bindingComponent, root, 0);
      this.container = container;
      this.textOne = textOne;
      this.textTwo = textTwo;
      this.list = list;
      this.emptyLayout = emptyLayout;
   }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public RecyclerView getViewRecycler() { return list; }
    public CharacterWrapTextView getTitle() { return textTwo; }
    public CharacterWrapTextView getMore() { return textOne; }
    public FrameLayout getFrameLayoutTitle() { return container; }
    /**
     * getArrow and getEmptyView both return emptyLayout, so they hand back the same view.
     */
    public View getArrow() { return emptyLayout; }
    public View getEmptyView() { return emptyLayout; }
    /** The section row that handles the title bar's clicks (the layout's handler variable). */
    public RecentPlayBannerHolder getHandler() { return getAdapter; }
    public void setHandler(RecentPlayBannerHolder handler) { this.getAdapter = handler; }

    // The list as MainTypeView's pre-draw scroll reads it.
    public RecyclerView getRecyclerView() { return list; }
}
