/*
 * Abstract holder for a cover view and a title TextView, plus the context and content data that a
 * subclass binds into the title. It tracks no observable fields.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;

public abstract class ContentCoverBindingBase extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Assigning these fields directly marks nothing dirty; ContentTitleBinding's setters also set
    * the flag bits and request a rebind.
    */
   public Context getContext;
   public ContentData getContentData;
   public final ContentsCoverWidthFixView cover;
   public final TextView titleView;

   public ContentCoverBindingBase(DataBindingComponent bindingComponent, View root, ContentsCoverWidthFixView cover, TextView titleView) {
      super(bindingComponent, root, 0);
      this.cover = cover;
      this.titleView = titleView;
   }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ContentsCoverWidthFixView getContentView() { return cover; }
}
