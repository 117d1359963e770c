/*
 * Abstract holder for the filter bottom sheet's four views, which the constructor stores once in
 * final fields with no observed local fields. inflate builds the binding from the
 * bottom_sheet_filter layout, and the getters expose the same views under alternative names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class FlexTagsBinding extends androidx.databinding.ViewDataBinding {

    public final FlexboxLayout tagLayout;

    public final ImageView tagIcon;

    public final TextView tagTitle;

    public final TextView tagSubtitle;

    public FlexTagsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, FlexboxLayout tagLayout, ImageView tagIcon, TextView tagTitle, TextView tagSubtitle) {
        super(dataBindingComponent, view, 0);
        this.tagLayout = tagLayout;
        this.tagIcon = tagIcon;
        this.tagTitle = tagTitle;
        this.tagSubtitle = tagSubtitle;
    }

    /**
     * Returns the binding that the default component creates for that layout, cast to this type.
     * When attachToRoot is false, the parent only supplies layout parameters.
     */
    public static FlexTagsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.bottom_sheet_filter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getBClose() { return tagIcon; }
    /**
     * Each name has a twin that returns the same view: getBReset and getButtonReset both return
     * tagTitle, so callers can use either.
     */
    public TextView getBReset() { return tagTitle; }
    public TextView getBApply() { return tagSubtitle; }
    public ImageView getButtonClose() { return tagIcon; }
    public TextView getButtonReset() { return tagTitle; }
    public TextView getButtonApply() { return tagSubtitle; }
    public FlexboxLayout getFlexboxLayoutSmallCategory() { return tagLayout; }
}
