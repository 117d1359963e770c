/*
 * Abstract binding base for a row with an icon and five text views (title, subtitle, duration,
 * date, status), all final and set from a subclass constructor, plus a mutable rowItem that the
 * constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import theme.ColorSetBase;

public abstract class TextRowBindingBase extends androidx.databinding.ViewDataBinding {

    public ColorSetBase rowItem;
    public final AppCompatImageView icon;
    public final TextView dateText;
    public final TextView durationText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    public TextRowBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AppCompatImageView icon, TextView titleText, TextView subtitleText, TextView durationText, TextView dateText, TextView statusText) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Zero observable fields, matching the 0 passed to ViewDataBinding.
     */
    public static final int fieldCount = 0;

}
