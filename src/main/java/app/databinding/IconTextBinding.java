/*
 * Holds the image and four text views of the cell_my_welaaa_recommended layout, inflates that
 * layout through the default binding component, and exposes the views under a second set of names.
 * PressableItemBinding is a concrete subclass that maps the views and adds a press effect.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class IconTextBinding extends ViewDataBinding {
    /**
     * Zero: no observable fields are watched.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.ImageView icon;
    /**
     * The four text views are numbered in the constructor's parameter order, not by position on
     * screen.
     */
    public final android.widget.TextView text1;
    public final android.widget.TextView text2;
    public final android.widget.TextView text3;
    public final android.widget.TextView text4;

    static {
        // The count passed up in the constructor.
        LOCAL_FIELD_COUNT = 0;
    }

    public IconTextBinding(DataBindingComponent bindingComponent, View root
        , ImageView icon
        , TextView text1
        , TextView text2
        , TextView text3
        , TextView text4
    ) {
        // Passes 0 observed fields to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root.
        return inflateInternal(inflater, R.layout.cell_my_welaaa_recommended, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /** The views under the names the list adapters read them by (ContentAdapter). */
    public ImageView getIconView() { return icon; }
    /**
     * Each getter returns the field of the same number, so getFirstText is text1 and getFourthText
     * is text4.
     */
    public TextView getFirstText() { return text1; }
    public TextView getSecondText() { return text2; }
    public TextView getThirdText() { return text3; }
    public TextView getFourthText() { return text4; }
}
