/*
 * Shows a content item's title, built with an inline image by ContentData.titleWithImage, in the
 * title view. setData and setContext each set their own dirty bit and request a rebind, and
 * invalidateAll sets bit 2. executeBindings reads and clears the flags under the lock before
 * setting the text. The public constructor maps four slots, taking the cover from slot 3 and the
 * title from slot 1.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentTitleBinding extends ContentCoverBindingBase {
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Bit 2 is the full refresh from invalidateAll; executeBindings masks with 7, so any one of the
    * three bits triggers the title update.
    */
   public long dirtyFlags;

   public ContentTitleBinding(View root) {
      this(null, root, mapBindings(null, root, 4, null, viewIds));
   }

   private ContentTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (ContentsCoverWidthFixView) bindings[3], (TextView) bindings[1]);
      // invalidateAll below replaces the -1 with 4.
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      ((View) bindings[1]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   public ContentTitleBinding(DataBindingComponent bindingComponent, View root, ContentsCoverWidthFixView emptyLayout, TextView emptyIcon) {
      super(bindingComponent, root, emptyLayout, emptyIcon);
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
         this.dirtyFlags = 4L;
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
      Context context = this.getContext;
      ContentData contentData = this.getContentData;
      long temp3 = dirtyFlags & 7L;
      Spannable hasContentData2 = null;
      // Example: setData(x) with no context gives flags 1, and 1 & 7 = 1, so titleWithImage is
      // called with a null context.
      if (temp3 != 0L && contentData != null) {
         hasContentData2 = contentData.titleWithImage(context);
      }

      // A null ContentData still reaches this point with a flag set, so the title text is cleared
      // to null.
      if (temp3 != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, hasContentData2);
      }

   }

   static {
      viewIds.put(2131362390, 2);
      viewIds.put(2131363014, 3);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   // The data and context variables under the names the kr curation list sets them by; bits 0
   // and 1 mark them dirty, as executeBindings reads them.
   public ContentData getData() {
      return this.getContentData;
   }

   /**
    * Nothing is bound at once; requestRebind schedules the next pass, so the title changes only
    * after that pass or executePendingBindings.
    */
   public void setData(ContentData data) {
      this.getContentData = data;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      requestRebind();
   }

   public Context getContext() {
      return this.getContext;
   }

   public void setContext(Context context) {
      this.getContext = context;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      requestRebind();
   }

    /**
     * Inflates the curation cell layout with the default component; the return cast throws if that
     * layout maps to a different binding class.
     */
    public static ContentTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_content_curation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
