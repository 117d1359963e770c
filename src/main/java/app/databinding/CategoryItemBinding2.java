/*
 * Abstract binding base for the category search cell. It holds the root, label and detail layouts,
 * the icon and arrow images, and the name and count texts, plus a category field a caller can
 * assign. It inflates cell_category_search with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.connection.request.category.model.Category;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CategoryItemBinding2 extends androidx.databinding.ViewDataBinding {

    public CategoryItemBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                ConstraintLayout rootLayout, ConstraintLayout labelLayout, ImageView iconView, ImageView arrowView, ConstraintLayout detailLayout, TextView nameText, TextView countText) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.labelLayout = labelLayout;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.detailLayout = detailLayout;
        this.nameText = nameText;
        this.countText = countText;
    }


    public static final int NO_ID = 0;

    /**
     * This is a plain public field, so assigning it does not schedule a rebind.
     */
    public Category category;

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout labelLayout;
    public final ImageView iconView;
    public final ImageView arrowView;
    public final ConstraintLayout detailLayout;
    public final TextView nameText;
    public final TextView countText;

    public static CategoryItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_category_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ConstraintLayout getConstraintLayoutBackground() { return detailLayout; }
    public TextView getTextViewTitle() { return nameText; }
}
