/*
 * Holds the views of the fragment_profile_tab section: an icon, a container, a recycler list, and
 * title and footer texts. These are reachable as fields or through alias getters, some of which
 * return the same view. contentEmpty is an untyped slot whose setter requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ListSectionBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView footerText;
    public ListSectionBinding(DataBindingComponent bindingComponent, View root, ImageView iconImage, LinearLayout listContainer
            , RecyclerView recyclerView, TextView titleText, TextView footerText) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.footerText = footerText;
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }

    public static ListSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_profile_tab, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any object may be stored, null included; in this class only getContentEmpty reads it.
     */
    private Object mContentEmpty;

    public Object getContentEmpty() {
        return mContentEmpty;
    }

    /**
     * Requests a rebind on every call, whether or not the value changed.
     */
    public void setContentEmpty(Object contentEmpty) {
        this.mContentEmpty = contentEmpty;
        requestRebind();
    }

    // Names the screens read these views by (scripts/player-bind-aliases.py)
    public TextView getTitleView() { return titleText; }
    public RecyclerView getRecycler() { return recyclerView; }
    /**
     * getContainer and getLinearLayoutEmpty both return listContainer, so a change made through
     * either name shows in the other.
     */
    public LinearLayout getContainer() { return listContainer; }
    public TextView getSubtitleView() { return footerText; }
    // Names the review list reads these views by
    public LinearLayout getLinearLayoutEmpty() { return listContainer; }
    /**
     * Returns footerText, the same view getSubtitleView gives.
     */
    public TextView getTextViewMoveRecent() { return footerText; }
}
