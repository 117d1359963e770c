package app.databinding;

import android.view.View;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

/**
 * Abstract holder for a cover with fixed height plus title, subtitle and date views.
 */
public abstract class CoverHeightBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int BINDING_ALL = 0;

    public final ContentsCoverHeightFixView coverView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;

    public CoverHeightBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        ContentsCoverHeightFixView coverView, TextView titleView,
        TextView subtitleView, TextView dateView) {
        // Zero observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.coverView = coverView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
    }

    public static CoverHeightBaseBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cell_curation, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewTitle() { return titleView; }
    public TextView getTextViewComingSoon() { return dateView; }
    public ContentsCoverHeightFixView getViewCover() { return coverView; }
    public TextView getTextViewContentType() { return subtitleView; }
}
