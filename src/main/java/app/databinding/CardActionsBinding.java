/*
 * Abstract base binding for a card row that keeps ten child views as final public fields, each set
 * once in the constructor from views a subclass has already found. It passes zero to the
 * superclass, so no observable fields are tracked. The two getters at the end only return existing
 * fields under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CardActionsBinding extends androidx.databinding.ViewDataBinding {
    public CardActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button button, ImageView icon,
            FrameLayout frame, ImageView badge, ImageView thumbnailImage, TextView titleTextView,
            TextView subtitleTextView, TextView authorTextView, TextView dateTextView, TextView countTextView) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.icon = icon;
        this.frame = frame;
        this.badge = badge;
        // thumbnailImage and titleTextView are stored as thumbnail and title, which the getters
        // below hand out.
        this.thumbnail = thumbnailImage;
        this.title = titleTextView;
        this.subtitleView = subtitleTextView;
        this.authorView = authorTextView;
        this.dateView = dateTextView;
        this.countView = countTextView;
    }

    /**
     * Assigned once in the static block below, and always 0.
     */
    public static final int DEFAULT_VALUE;
    public final Button button;
    public final ImageView icon;
    public final FrameLayout frame;
    public final ImageView badge;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView subtitleView;
    public final TextView authorView;
    public final TextView dateView;
    public final TextView countView;

    static {
        DEFAULT_VALUE = 0;
    }

    // Names the screens read these views by (scripts/player-bind-aliases.py)
    public ImageView getImageViewCover() { return thumbnail; }
    public TextView getTitleView() { return title; }
}
