/*
 * Abstract binding for a cell in cell_play_list, holding two image views, an item layout, two text
 * views and a divider view. Its static inflate builds that layout through the default binding
 * component. Six getters give the same views other names that do not always follow the field
 * names: getViewProgress returns dividerView and getViewCoverFrame returns badgeView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ThreeIconBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID;
    public final ImageView iconView;
    public final ImageView badgeView;
    public final LinearLayout itemLayout;
    public final TextView titleView;
    public final TextView descriptionView;
    public final View dividerView;

    static {
        // Fixed at 0 and not read in this class.
        LAYOUT_ID = 0;
    }

    public ThreeIconBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView iconView, ImageView badgeView, LinearLayout itemLayout, TextView titleView, TextView descriptionView, View dividerView) {
        // Zero observed fields are registered.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.itemLayout = itemLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.dividerView = dividerView;
    }

    /**
     * Returns the binding that data binding creates for cell_play_list, cast to this base type.
     */
    public static ThreeIconBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_play_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/player-bind-aliases.py)
    public TextView getTextViewTitle() { return titleView; }
    public TextView getTextViewDuration() { return descriptionView; }
    public View getViewProgress() { return dividerView; }
    public LinearLayout getLayoutItem() { return itemLayout; }
    public ImageView getViewCoverFrame() { return badgeView; }
    /**
     * Each getter returns the same object as its field, so both names reach one view.
     */
    public ImageView getImageViewCover() { return iconView; }
}
