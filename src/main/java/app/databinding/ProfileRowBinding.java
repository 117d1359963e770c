/*
 * Holds seven views of a row as non-null final references and exposes five of them again under
 * other getter names, so callers using those names reach the same views. It binds no data and
 * observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ProfileRowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.LinearLayout linearLayoutComment;
    @NonNull
    public final android.widget.LinearLayout actionRow;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView textViewCommentCount;
    @NonNull
    public final android.view.View divider;

    /**
     * nameText, subtitleText and textViewCommentCount share a type, so swapping two of them still compiles but
     * binds the wrong view.
     */
    public ProfileRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.ImageView avatar
        , android.widget.LinearLayout linearLayoutComment
        , android.widget.LinearLayout actionRow
        , android.widget.TextView nameText
        , android.widget.TextView subtitleText
        , android.widget.TextView textViewCommentCount
        , android.view.View divider
        ) {
        // 0 observable local fields, so nothing here reacts to data changes.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.linearLayoutComment = linearLayoutComment;
        this.actionRow = actionRow;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.textViewCommentCount = textViewCommentCount;
        this.divider = divider;
    }

    public static final int NO_ID = 0;

    // Names the screens read these views by (scripts/player-bind-aliases.py)
    public android.widget.TextView getTextViewTitle() { return nameText; }
    /**
     * Returns subtitleText, while getTextViewTitle returns nameText; these two getters depend on
     * the constructor keeping those two TextViews in order.
     */
    public android.widget.TextView getTextViewPlayTime() { return subtitleText; }
    /**
     * The ImageView field avatar is what callers get under this name.
     */
    public android.widget.ImageView getViewPlayState() { return avatar; }
    /**
     * actionRow, not linearLayoutComment, is returned here; linearLayoutComment and
     * textViewCommentCount have no alias.
     */
    public android.widget.LinearLayout getLayoutClipInfo() { return actionRow; }
    /**
     * Returns the divider field.
     */
    public android.view.View getViewListPoint() { return divider; }
}
