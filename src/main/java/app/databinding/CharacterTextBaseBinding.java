/*
 * Abstract binding for the player caption cell: it holds a container and four text views, builds
 * itself from cell_player_caption through inflate, and offers getters that return the same views
 * under other names. Subclasses supply the views, and nothing here reacts to data.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CharacterTextBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    /**
     * The ConstraintLayout container; none of the getters below exposes it.
     */
    public final ConstraintLayout title2Text2;
    public final CharacterWrapTextView title2Text;
    public final CharacterWrapTextView subtitleText2;
    public final CharacterWrapTextView descriptionText;
    public final TextView descriptionText2;

    public CharacterTextBaseBinding(DataBindingComponent bindingComponent, View root
        , ConstraintLayout title2Text2
        , CharacterWrapTextView title2Text
        , CharacterWrapTextView subtitleText2
        , CharacterWrapTextView descriptionText
        , TextView descriptionText2
    ) {
        super(bindingComponent, root, 0);
        this.title2Text2 = title2Text2;
        this.title2Text = title2Text;
        this.subtitleText2 = subtitleText2;
        this.descriptionText = descriptionText;
        this.descriptionText2 = descriptionText2;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root's layout_* attributes are not
     * resolved against a parent and the caller must add the root view to a container itself.
     */
    public static CharacterTextBaseBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cell_player_caption, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/player-bind-aliases.py)
    public kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView getFirstText() { return title2Text; }
    public kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView getSecondText() { return subtitleText2; }
    public kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView getThirdText() { return descriptionText; }
    /**
     * Returns the plain TextView slot, which unlike the three getters above is not a
     * CharacterWrapTextView.
     */
    public TextView getTextViewEmptyCaptions() { return descriptionText2; }
}
