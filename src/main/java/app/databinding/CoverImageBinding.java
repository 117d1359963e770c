/*
 * Binds a cell_epub_child_hot_highlight_detail row to a highlight row state. setState copies a row
 * state from the kr package type into this binding's own state type, sets bit 1 and requests a
 * pass. executeBindings then shows the state's content in the text view and shows or hides icon3
 * according to isShowShare. mapBindings finds slots 1 and 2 by tag and slots 3 to 7 by the view
 * ids the two static blocks register.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import epub.ui.EpubHotHighlightChildRecordUiState;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CoverImageBinding extends ThreeImageBinding2 {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.ImageView shareButton;
  public android.widget.ImageView saveButton;
  public android.widget.ImageView backgroundImage;
   /**
    * Filled by both static blocks. Java runs them in text order at class load, before any
    * constructor hands the map to mapBindings.
    */
   public static final SparseIntArray sparseIdMap = new SparseIntArray();
   public long pendingFlags;

   static {
      sparseIdMap.put(2131362761, 3);
      sparseIdMap.put(2131362918, 4);
   }

   public CoverImageBinding(View root) {
      // Eight slots, 0 to 7; slot 0 is the root ConstraintLayout.
      this(null, root, mapBindings(null, root, 8, null, sparseIdMap));
   }

   private CoverImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[1]);
      // Set after the chained constructor returns, then overwritten with 2 by the invalidateAll
      // call that ends this constructor.
      this.pendingFlags = -1L;
      ((View) bindings[1]).setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      ((View) bindings[2]).setTag(null);
    // Slots 5 to 7 are filled from the ids registered in the second static block.
    this.shareButton = (android.widget.ImageView) bindings[5];
    this.saveButton = (android.widget.ImageView) bindings[6];
    this.backgroundImage = (android.widget.ImageView) bindings[7];
      setRootTag(root);
      invalidateAll();
   }

   public CoverImageBinding(DataBindingComponent bindingComponent, View flag, ImageView param, ImageView icon, ImageView param4, TextView icon3) {
      super(bindingComponent, flag, param, icon, param4, icon3);
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.pendingFlags;
         this.pendingFlags = 0L;
      }
      EpubHotHighlightChildRecordUiState state = this.item;
      // Bit 1 (set by setState) and bit 2 (full invalidation) both make the pass read the state.
      long itemFlags = flags & 3L;
      int visibility = 0;
      String content = null;
      if (itemFlags != 0L) {
         boolean showShare;
         // With no state, content stays null and showShare is false, so the icon is hidden and the
         // text is set from null.
         if (state != null) {
            content = state.getContent();
            showShare = state.isShowShare();
         } else {
            showShare = false;
         }
         if (itemFlags != 0L) {
            // Records the branch taken in the local copy only. The test below looks at bits 1 and
            // 2 alone, so these bits do not change its outcome.
            flags |= showShare ? 8L : 4L;
         }
         if (!showShare) {
            // 8 is View.GONE, so the icon takes no space; otherwise visibility stays 0, which is
            // View.VISIBLE.
            visibility = 8;
         }
      }
      if ((flags & 3L) != 0L) {
         // Example: a state whose isShowShare() is false gives visibility 8 and the icon
         // disappears; true keeps it at 0.
         this.icon3.setVisibility(visibility);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, content);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.pendingFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 alone is enough for the next pass to reread the state, because the pass tests
         // flags & 3.
         this.pendingFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

    public static CoverImageBinding bind(View view) {
        // Binds a view that has already been inflated from the cell layout, using the default
        // component.
        return (CoverImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_epub_child_hot_highlight_detail);
    }

    public Object getState() {
        return item;
    }

    public void setState(Object state) {
        // the kr detail's row state, as this binding's own
        kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState s = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState) state;
        // Rebuilds the state from all seventeen getters of the source. A null state, or a state of
        // another type, throws before anything is stored.
        this.item = new EpubHotHighlightChildRecordUiState(s.getIndex(), s.getContent(), s.getSaveCountText(), s.getPercent(), s.getStartOffset(), s.getEndOffset(), s.getChapter(),
                s.getPage(), s.getHref(), s.getClipCode(), s.getChapterTitle(), s.getHighlightId(), s.isMore(), s.isShowShare(), s.isTTSPlaying(), s.getBackgroundUrl(), s.getViewType());
        // Sets bit 1 under the same lock the pass uses to take and clear the flags.
        synchronized (this) { pendingFlags |= 1L; }
        requestRebind();
    }
  static {
    sparseIdMap.put(kr.co.quasanex.youngkangapp.R.id.share_button, 5);
    sparseIdMap.put(kr.co.quasanex.youngkangapp.R.id.save_button, 6);
    sparseIdMap.put(kr.co.quasanex.youngkangapp.R.id.background_image, 7);
  }
}
