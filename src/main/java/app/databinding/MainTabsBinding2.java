/*
 * Binding for the reading record screen. It finds 26 slots in the root view, passes thirteen of
 * them to MainTabsBindingBase and keeps five quote and profile views in its own fields, binding no
 * data. viewIds maps slots 1 to 25, and the last five keys come from R.id constants. invalidateAll
 * sets bit 0 and executeBindings only clears it, so the screens that read these views must set
 * them up. The aliases at the end expose the base class's text views under other names.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MainTabsBinding2 extends MainTabsBindingBase {
    // Views the kr screens read under these names.
    public android.widget.LinearLayout containerQuote;
    /**
     * These fields and containerQuote are filled from slots 21 to 25 in the constructor; a view
     * missing from the layout leaves its slot null, and the cast passes null through.
     */
    public android.widget.ImageView imageViewAuthor;
    public android.widget.ImageView imageViewProfile;
    public android.view.View btnRefreshQuote;
    public android.view.View btnOpenQuote;
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public MainTabsBinding2(View root) {
      this(null, root, mapBindings(null, root, 26, null, viewIds));
   }

   private MainTabsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order here, not viewIds order, decides which view each base field gets; the base's
      // root field holds the CoordinatorLayout from slot 4, not the ConstraintLayout in slot 0.
      this(bindingComponent, root, (CoordinatorLayout) bindings[4], (ImageView) bindings[18], (ImageView) bindings[17], (ImageView) bindings[11], (ImageView) bindings[16], (LinearLayout) bindings[2], (TabLayout) bindings[19], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[10], (ViewPager2) bindings[20]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.containerQuote = (android.widget.LinearLayout) bindings[21];
      this.imageViewAuthor = (android.widget.ImageView) bindings[22];
      this.imageViewProfile = (android.widget.ImageView) bindings[23];
      this.btnRefreshQuote = (android.view.View) bindings[24];
      this.btnOpenQuote = (android.view.View) bindings[25];
      setRootTag(root);
      invalidateAll();
   }

   public MainTabsBinding2(DataBindingComponent bindingComponent, View root, CoordinatorLayout rootLayout, ImageView previewIcon, ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout tabContainer, TabLayout tabLayout, TextView titleOne, TextView titleTwo, TextView titleThree, TextView titleFour, TextView titleFive, ViewPager2 pager) {
      super(bindingComponent, root, rootLayout, previewIcon, iconOne, iconTwo, iconThree, tabContainer, tabLayout, titleOne, titleTwo, titleThree, titleFour, titleFive, pager);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      viewIds.put(2131364306, 1);
      viewIds.put(2131363220, 2);
      viewIds.put(2131363930, 3);
      viewIds.put(2131362440, 4);
      viewIds.put(2131362140, 5);
      viewIds.put(2131362422, 6);
      viewIds.put(2131364006, 7);
      viewIds.put(2131363747, 8);
      viewIds.put(2131364082, 9);
      viewIds.put(2131364192, 10);
      viewIds.put(2131362904, 11);
      viewIds.put(2131362067, 12);
      viewIds.put(2131362378, 13);
      viewIds.put(2131364058, 14);
      viewIds.put(2131363773, 15);
      viewIds.put(2131362911, 16);
      viewIds.put(2131362855, 17);
      viewIds.put(2131362756, 18);
      viewIds.put(2131363632, 19);
      viewIds.put(2131364326, 20);
      // SparseIntArray keeps one slot per key, so if one of these R.id values equalled an earlier
      // numeric key, the later put would win.
      viewIds.put(kr.co.quasanex.youngkangapp.R.id.container_quote, 21);
      viewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_author, 22);
      viewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_profile, 23);
      viewIds.put(kr.co.quasanex.youngkangapp.R.id.btn_refresh_quote, 24);
      viewIds.put(kr.co.quasanex.youngkangapp.R.id.btn_open_quote, 25);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any id without storing the variable.
      return true;
   }

    public static MainTabsBinding2 inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to its
        // container.
        return inflateInternal(inflater, R.layout.fragment_my_reading_record, null, false, DataBindingUtil.getDefaultComponent());
    }

   // Names the screens read these views by (scripts/mine-bind-aliases.py)
   public TextView getTxtContentsTitle() { return titleOne; }
   /**
    * Each alias returns the base field itself, so a change made through the alias or the field
    * touches the same TextView.
    */
   public TextView getTxtNickname() { return titleTwo; }
   public TextView getTxtQuote() { return titleThree; }
   public TextView getTxtQuoteWriter() { return titleFour; }
   public TextView getTxtReadingCountAndTime() { return titleFive; }
}
