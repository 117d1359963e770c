/*
 * Abstract binding for a content card. It holds the card, its root layout, a download icon, a play
 * icon, an info row and two text views, plus a ContentData variable. The static inflate builds the
 * fragment_detail_content layout with the default binding component and returns the binding object
 * data binding creates for it. Changing the ContentData invalidates the whole binding, so the next
 * pass reapplies every binding rather than one field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ContentCardBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID;
    public ContentData mContentData;
    public final CardView cardViewPreview;
    public final ConstraintLayout constraintLayoutRoot;
    public final ImageView imageViewDownload;
    public final ImageView playIcon;
    public final LinearLayout infoLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    static {
        // Fixed at 0; no code here reads it.
        LAYOUT_ID = 0;
    }

    public ContentCardBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardViewPreview, ConstraintLayout constraintLayoutRoot, ImageView imageViewDownload, ImageView playIcon, LinearLayout infoLayout, TextView titleView, TextView subtitleView) {
        // Zero observed fields, so this base registers no property-change callbacks of its own.
        super(bindingComponent, root, 0);
        this.cardViewPreview = cardViewPreview;
        this.constraintLayoutRoot = constraintLayoutRoot;
        this.imageViewDownload = imageViewDownload;
        this.playIcon = playIcon;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Passes root and attachToRoot through unchanged. With attachToRoot false, the inflated view
     * is not added to root, and root serves only for layout parameters.
     */
    public static ContentCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_detail_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public ContentData getContentData() {
        return mContentData;
    }

    /**
     * The value is stored as is, with null allowed.
     */
    public void setContentData(ContentData contentData) {
        this.mContentData = contentData;
        // invalidateAll marks every binding dirty and schedules a rebind, not just the one tied to
        // this variable.
        invalidateAll();
    }
}
