/*
 * Abstract binding for a content search cell holding a cover view and four text views. inflate
 * creates the concrete binding from cell_content_search, and the getters return those views under
 * the names callers use.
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

public abstract class CoverItemBinding3 extends ViewDataBinding {

    public final ContentsCoverWidthFixView coverView;
    public final TextView authorView;
    public final TextView dateView;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Arguments are stored by position: labelView becomes titleView, subTextView1 becomes
     * subtitleView, authorText becomes authorView and dateText becomes dateView.
     */
    public CoverItemBinding3(DataBindingComponent bindingComponent, View root,
                                ContentsCoverWidthFixView coverView,
                                TextView labelView,
                                TextView subTextView1,
                                TextView authorText,
                                TextView dateText) {
        super(bindingComponent, root, 0);
        this.coverView = coverView;
        this.titleView = labelView;
        this.subtitleView = subTextView1;
        this.authorView = authorText;
        this.dateView = dateText;
    }

    public static final int DEFAULT_INDEX = 0;

    public static CoverItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. When attachToRoot is false, LayoutInflater uses root
        // only for layout parameters.
        return inflateInternal(inflater, R.layout.cell_content_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ContentsCoverWidthFixView getCardImage() { return coverView; }
    /**
     * The alias names do not follow the field names: getCount returns the subtitle view,
     * getCountNum the author view and getCardText the date view.
     */
    public TextView getCount() { return subtitleView; }
    public TextView getCountNum() { return authorView; }
    public TextView getCardText() { return dateView; }
}
