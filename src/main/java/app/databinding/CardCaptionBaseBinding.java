/*
 * Abstract data-binding holder for a card layout that exposes its card, cover image and caption
 * views as final fields; a concrete subclass supplies them, and inflate builds one from the
 * keyword cell layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CardCaptionBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final CardView cardView;
    public final ImageView coverImage;
    public final TextView captionText;

    /**
     * Unlike the sibling bases, the binding component comes last and the views arrive in image,
     * caption, card order, so callers must pass them in exactly this order.
     */
    public CardCaptionBaseBinding(View root
        , ImageView coverImage
        , TextView captionText
        , CardView cardView
        , DataBindingComponent bindingComponent
    ) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.captionText = captionText;
    }

    public static CardCaptionBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_web_novel_keyword, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
