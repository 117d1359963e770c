/*
 * Holds the cover view, container and title of a cover cell as final views, plus three mutable
 * views that a subclass fills after construction. The constructor passes 0 local fields to
 * ViewDataBinding, so nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;

public abstract class CoverBaseBinding extends ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.LinearLayout linearLayoutCell;
  public kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView layoutContentsCover;
  public android.widget.TextView textViewTitle;
    public static final int LOCAL_FIELD_COUNT;

    public final ContentsCoverHeightFixView coverView;

    public final ConstraintLayout container;

    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order (cover view, container, title text) is the order subclasses must pass
     * the views in.
     */
    public CoverBaseBinding(DataBindingComponent bindingComponent, View root, ContentsCoverHeightFixView coverView, ConstraintLayout container, TextView titleText) {
        super(bindingComponent, root, 0);
        this.coverView = coverView;
        this.container = container;
        this.titleText = titleText;
    }
}
