/*
 * Binds the reader's search sheet. It maps 25 slots of the root view, passes ten of them to
 * SearchBinding, keeps nine more plus the root in its own fields, and switches one view's
 * background with focus. The focus value is SearchBinding's hasFocus field; executeBindings
 * repaints when bit 0 or bit 1 is set, and invalidateAll sets bit 1. Two static blocks fill
 * viewIds in order, slots 1 to 15 from numeric ids and 16 to 24 from R.id constants. setIsTablet
 * stores a flag that getIsTablet returns.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;

import com.airbnb.lottie.LottieAnimationView;

public final class SearchBinding2 extends SearchBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.EditText editTextSearch;
  /**
   * These fields and editTextSearch are filled from slots 16 to 24 in the constructor; layoutRoot
   * instead holds slot 0, the same view passed to the superclass as tabLayout.
   */
  public com.airbnb.lottie.LottieAnimationView epubSearch;
  public android.widget.ImageView epubSearchContentClose;
  public android.widget.TextView epubSearchContentNoSearchKeyword;
  public androidx.recyclerview.widget.RecyclerView epubSearchContentRecyclerView;
  public android.widget.ImageView epubSearchContentSearch;
  public android.widget.FrameLayout frameLayoutLoadingRoot;
  public android.widget.ImageView imageViewAllDelete;
  public androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
  public android.widget.LinearLayout linearLayoutEmpty;
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public SearchBinding2(View root) {
      this(null, root, mapBindings(null, root, 25, null, viewIds));
   }

   private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Length 16 is the largest in this method and covers indices 0 to 15. Several views read
      // here are cast only for the type check and are not passed on.
      // Only some of the views read above are handed to the constructor. The rest are reachable
      // only through the root view.
      this(bindingComponent, root, (EditText) bindings[4], (FrameLayout) bindings[12], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[6], (LinearLayout) bindings[7], (LottieAnimationView) bindings[14], (RecyclerView) bindings[11], (ConstraintLayout) bindings[0], (TextView) bindings[9]);
      // invalidateAll at the end of the constructor replaces the -1 with 2.
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
    this.editTextSearch = (android.widget.EditText) bindings[16];
    this.epubSearch = (com.airbnb.lottie.LottieAnimationView) bindings[17];
    this.epubSearchContentClose = (android.widget.ImageView) bindings[18];
    this.epubSearchContentNoSearchKeyword = (android.widget.TextView) bindings[19];
    this.epubSearchContentRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[20];
    this.epubSearchContentSearch = (android.widget.ImageView) bindings[21];
    this.frameLayoutLoadingRoot = (android.widget.FrameLayout) bindings[22];
    this.imageViewAllDelete = (android.widget.ImageView) bindings[23];
    this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.linearLayoutEmpty = (android.widget.LinearLayout) bindings[24];
      setRootTag(root);
      invalidateAll();
   }

   public SearchBinding2(DataBindingComponent bindingComponent, View root, EditText clearButton, FrameLayout contentLayout, ImageView emptyLayout, ImageView emptyIcon, ImageView container, LinearLayout list, LottieAnimationView emptyText, RecyclerView progressIndicator, ConstraintLayout tabLayout, TextView tabs) {
      super(bindingComponent, root, clearButton, contentLayout, emptyLayout, emptyIcon, container, list, emptyText, progressIndicator, tabLayout, tabs);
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
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // hasFocus may be null; safeUnbox turns null into false, which picks the unfocused
      // background.
      Boolean hasFocus = this.hasFocus;
      long temp3 = dirtyFlags & 3L;
      Drawable backgroundBinding3 = null;
      // Example: after invalidateAll the flags are 2, and 2 & 3 = 2, so with hasFocus true the
      // first drawable is loaded and otherwise the second.
      if (temp3 != 0L) {
         boolean hasFocus4 = ViewDataBinding.safeUnbox(hasFocus);
         if (temp3 != 0L) {
            if (hasFocus4) {
               dirtyFlags |= 8L;
            } else {
               dirtyFlags |= 4L;
            }
         }

         Context context;
         int drawableId;
         if (hasFocus4) {
            // Both branches take the context from emptyLayout, the same view whose background is
            // replaced below.
            context = this.emptyLayout.getContext();
            drawableId = 2131231865;
         } else {
            context = this.emptyLayout.getContext();
            drawableId = 2131231866;
         }

         // AppCompatResources resolves the drawable through the view's context, vector drawables
         // included, on older platform versions too.
         backgroundBinding3 = AppCompatResources.getDrawable(context, drawableId);
      }

      if (temp3 != 0L) {
         // The whole background is replaced on every pass that matches the mask, even when focus
         // has not changed.
         this.emptyLayout.setBackground(backgroundBinding3);
      }

   }

   static {
      viewIds.put(2131362416, 1);
      viewIds.put(2131364167, 2);
      viewIds.put(2131362806, 3);
      viewIds.put(2131362517, 4);
      viewIds.put(2131362741, 5);
      viewIds.put(2131362920, 6);
      viewIds.put(2131363153, 7);
      viewIds.put(2131363875, 8);
      viewIds.put(2131363895, 9);
      viewIds.put(2131363874, 10);
      viewIds.put(2131363474, 11);
      viewIds.put(2131362640, 12);
      viewIds.put(2131363182, 13);
      viewIds.put(2131363274, 14);
      viewIds.put(2131363977, 15);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, so neither the focus value nor the tablet flag can be set
      // through setVariable.
      return false;
   }

   // The tablet flag the search bottom sheet binds.
   private boolean mIsTablet;

   public boolean getIsTablet() {
      return mIsTablet;
   }

   public void setIsTablet(boolean isTablet) {
      this.mIsTablet = isTablet;
      requestRebind();
   }
  static {
    // Runs after the first static block, so these keys are added to slots 1 to 15 already present;
    // an equal key would take over the earlier slot.
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.edit_text_search, 16);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.epub_search, 17);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.epub_search_content_close, 18);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.epub_search_content_no_search_keyword, 19);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.epub_search_content_recycler_view, 20);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.epub_search_content_search, 21);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.frame_layout_loading_root, 22);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_all_delete, 23);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_empty, 24);
  }
}
