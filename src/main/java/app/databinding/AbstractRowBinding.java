/*
 * Abstract binding for a row layout with an icon, a comment container, three texts and a
 * separator, each captured once into a final field by the constructor. The alias getters let
 * screens reach these same view instances under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRowBinding extends ViewDataBinding {

    public AbstractRowBinding(DataBindingComponent bindingComponent, View view
            , ImageView iconImage, LinearLayout linearLayoutComment, TextView titleText
            , TextView subtitleText, TextView valueText, View separatorView) {
        super(bindingComponent, view, 0);
        this.iconImage = iconImage;
        this.linearLayoutComment = linearLayoutComment;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.separatorView = separatorView;
    }

    public final ImageView iconImage;

    public final LinearLayout linearLayoutComment;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final View separatorView;

    public static final int NO_ID = 0;

    // Names the screens read these views by (scripts/player-bind-aliases.py)
    public android.widget.TextView getTextViewTitle() { return titleText; }
    /**
     * The aliases pair by position, not by meaning: play time returns subtitleText, comment count
     * valueText, play state the iconImage and list point the separatorView, so repointing one of
     * those fields changes what those screens see.
     */
    public android.widget.TextView getTextViewPlayTime() { return subtitleText; }
    public android.widget.TextView getTextViewCommentCount() { return valueText; }
    public android.widget.ImageView getViewPlayState() { return iconImage; }
    public android.view.View getViewListPoint() { return separatorView; }
}
