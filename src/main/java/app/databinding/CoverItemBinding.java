package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;

/**
 * Holds the cover and its two texts; MainTabBinding embeds three of these as included bindings.
 */
public abstract class CoverItemBinding extends i_2 {
    public final ContentsCoverWidthFixView coverView;
    public final TextView titleText;
    public final TextView authorText;
    /**
     * titleText and authorText share a type and are matched by position.
     */
    public CoverItemBinding(c_2 bindingComponent, View root, ContentsCoverWidthFixView coverView
            , TextView titleText, TextView authorText) {
        super(root, 0, bindingComponent);
        this.coverView = coverView;
        this.titleText = titleText;
        this.authorText = authorText;
    }
}
