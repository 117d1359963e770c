/*
 * Binds a bookmark-style row whose background tint and four text colors come from a ColorSetBase
 * state object. The public constructor runs mapBindings over seven slots. The private constructor
 * hands slots 1 to 5 to the superclass, copies slots 2 to 6 into the public button fields and
 * marks everything dirty. setState stores the state and sets bit 0, invalidateAll sets bit 1, and
 * executeBindings clears the flags under the lock and repaints when either bit was set.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import theme.ColorSetBase;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;

public final class BookmarkItemBinding2 extends StatusBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.ImageView highlightButton;
  public android.widget.TextView memoButton;
  public android.widget.TextView searchContentButton;
  public android.widget.TextView shareButton;
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.view.View epubSearchButton;
   /**
    * Views found by these ids fill binding slots 5 and 6; both static blocks run at class load,
    * before any instance exists.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public final ConstraintLayout root;
   /**
    * Bit 0 means the state changed and bit 1 means a full refresh; the flags are read and cleared
    * under synchronized(this), so a bit set from another thread is not lost.
    */
   public long dirtyFlags;

   public BookmarkItemBinding2(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewIds));
   }

   private BookmarkItemBinding2(View root, Object[] bindings) {
      super(null, root, (AppCompatImageView)bindings[5], (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4]);
      // invalidateAll at the end of this constructor replaces the -1 with 2.
      this.dirtyFlags = -1L;
      ConstraintLayout aboveRoot = (ConstraintLayout)bindings[0];
      this.root = aboveRoot;
      this.root.setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      this.dateText.setTag(null);
      this.countText.setTag(null);
    this.epubSearchButton = (android.view.View) bindings[6];
    this.highlightButton = (android.widget.ImageView) bindings[5];
    this.memoButton = (android.widget.TextView) bindings[2];
    this.searchContentButton = (android.widget.TextView) bindings[3];
    this.shareButton = (android.widget.TextView) bindings[4];
      this.setRootTag(root);
      // Schedules the first executeBindings, which applies the colors even if setState is never
      // called.
      this.invalidateAll();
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
      int tintColor6 = 0;
      int modeFlag2 = 0;
      ColorSetBase itemModel = this.itemModel;
      // Example: after setState alone the flags are 1, and 1 & 3 = 1, so the colors are applied; a
      // later pass with no new call sees 0 and touches nothing.
      long temp5 = dirtyFlags & 3L;
      // With a null state both colors stay 0 and are still applied below, because the second check
      // tests only the flag bits.
      if (temp5 != 0L && itemModel != null) {
         modeFlag2 = itemModel.backgroundColor;
         tintColor6 = itemModel.textColor;
      }

      if (temp5 != 0L) {
         BindingUtils.setBackgroundTint(this.root, modeFlag2);
         EpubBindingUtilsKt.setEpubTextColorList(this.titleText, tintColor6);
         EpubBindingUtilsKt.setEpubTextColorList(this.subtitleText, tintColor6);
         EpubBindingUtilsKt.setEpubTextColorList(this.dateText, tintColor6);
         EpubBindingUtilsKt.setEpubTextColorList(this.countText, tintColor6);
      }

   }

   static {
      viewIds.put(2131362848, 5);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every variable id, so the state has to arrive through setState.
      return false;
   }

    public static BookmarkItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_epub_text_selection_box_small, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public Object getState() {
        return itemModel;
    }

    public void setState(Object state) {
        // The cast throws ClassCastException for anything that is not a ColorSetBase; null passes
        // and leaves both colors at 0.
        this.itemModel = (ColorSetBase) state;
        synchronized (this) { dirtyFlags |= 1L; }
        requestRebind();
    }
  static {
    // Runs after the first static block, and SparseIntArray keeps one slot per key, so an equal
    // key here would replace the earlier slot.
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.epub_search_button, 6);
  }
}
