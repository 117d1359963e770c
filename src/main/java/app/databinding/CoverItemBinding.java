/*
 * Holds a cover view with its title and author texts for the layout_category_status_content
 * layout. inflate builds it, and MainTabBinding keeps three instances as its tabs.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CoverItemBinding extends ViewDataBinding {
    public final ContentsCoverWidthFixView coverView;
    public final TextView titleText;
    public final TextView authorText;
    /**
     * Stores the three views as given, with 0 observed local fields, so nothing here reacts to
     * data changes.
     */
    public CoverItemBinding(DataBindingComponent bindingComponent, View root, ContentsCoverWidthFixView coverView
            , TextView titleText, TextView authorText) {
        super(bindingComponent, root, 0);
        this.coverView = coverView;
        this.titleText = titleText;
        this.authorText = authorText;
    }

    /**
     * attachToRoot decides whether the inflated layout is added to root or only takes its layout
     * parameters from root.
     */
    public static CoverItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_category_status_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // The cover view under the name the kr reading-record screen reads it by.
    public ContentsCoverWidthFixView getContentsCoverView() { return coverView; }
}
