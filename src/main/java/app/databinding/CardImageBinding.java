/*
 * Abstract binding that holds a card view and the image inside it. Its inflate helper builds the
 * layout through DataBindingUtil's default component and returns the binding that inflateInternal
 * creates for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CardImageBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final CardView cardView;

    public final ImageView image;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The trailing zero is the count of observable local fields, so no field listeners are set up;
     * both views are stored exactly as passed.
     */
    public CardImageBinding(DataBindingComponent bindingComponent, View root, CardView cardView, ImageView image) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.image = image;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the new view is not
     * added to it.
     */
    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_banner, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
