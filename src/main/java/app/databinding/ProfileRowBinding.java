package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views for a profile row; the data binding is left to subclasses.
 */
public abstract class ProfileRowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.LinearLayout infoRow;
    @NonNull
    public final android.widget.LinearLayout actionRow;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.view.View divider;

    /**
     * nameText, subtitleText and dateText share a type, so swapping two of them still compiles but
     * binds the wrong view.
     */
    public ProfileRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.ImageView avatar
        , android.widget.LinearLayout infoRow
        , android.widget.LinearLayout actionRow
        , android.widget.TextView nameText
        , android.widget.TextView subtitleText
        , android.widget.TextView dateText
        , android.view.View divider
        ) {
        // Zero observable fields are registered.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.infoRow = infoRow;
        this.actionRow = actionRow;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.divider = divider;
    }

    public static final int NO_ID = 0;
}
