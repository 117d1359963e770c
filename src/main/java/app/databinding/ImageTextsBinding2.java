package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Holds an icon and three text views.
 */
public abstract class ImageTextsBinding2
extends i_2 {
    public final TextView firstText;
    public final ImageView iconImage;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * The image comes before the three texts, unlike the field order.
     */
    public ImageTextsBinding2(c_2 dataBindingComponent, View view, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(view, 0, dataBindingComponent);
        this.iconImage = imageView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
