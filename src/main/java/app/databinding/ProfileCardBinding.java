/*
 * Holds an avatar, a badge image and four texts for the cell_my_welaaa_play_recent layout; inflate
 * builds it and the constructor stores the six views.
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

public abstract class ProfileCardBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView countText;
    public final ImageView badgeImage;
    public final TextView titleText;
    /**
     * Parameters list the two images first and then the four texts, which differs from the field
     * declaration order. Because four of them are TextViews, swapping any two of those still
     * compiles.
     */
    public ProfileCardBinding(DataBindingComponent bindingComponent, View root, ImageView avatarImage, ImageView badgeImage
            , TextView titleText, TextView subtitleText, TextView dateText, TextView countText) {
        super(bindingComponent, root, 0);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }

    /**
     * The returned binding's root is attached to root only when attachToRoot is true.
     */
    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_my_welaaa_play_recent, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
