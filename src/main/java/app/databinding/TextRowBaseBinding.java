/*
 * Abstract binding for a day cell in cell_web_novel_day, with an image, a linear layout and three
 * text views. It has a static inflate for that layout. Three getters return the text views under
 * other names, in an order that differs from the field order: getTextViewTitle returns thirdText
 * and getTextViewPlayCount returns secondText.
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

public abstract class TextRowBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    static {
        // Fixed at 0 and not read here.
        LAYOUT_ID = 0;
    }

    public TextRowBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageView, LinearLayout linearLayout, TextView firstText, TextView secondText, TextView thirdText) {
        // Zero observed fields are registered.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns the binding that data binding creates for cell_web_novel_day, cast to this base
     * type.
     */
    public static TextRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_web_novel_day, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewFreeClip() { return firstText; }
    public TextView getTextViewTitle() { return thirdText; }
    public TextView getTextViewPlayCount() { return secondText; }
}
