/*
 * Abstract holder for a record row: avatar and heart icons, a MoreTextViewByLine, four text views,
 * and upper and under divider lines inside a root ConstraintLayout, plus a UI state field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.MoreTextViewByLine;
import epub.ui.state.EpubChildRecordUiState;

public abstract class MoreTextItemBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * All ten views are final and set once here; the 0 passed on means no observable fields are
     * tracked.
     */
    public MoreTextItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootConstraintLayout, ImageView avatarView, ImageView heartIconView, MoreTextViewByLine mediaTextView, TextView nameTextView, TextView regDateTextView, TextView titleTextView, TextView typeTextView, View upperLine, View underLine) {
        super(bindingComponent, root, 0);
        this.rootConstraintLayout = rootConstraintLayout;
        this.avatarView = avatarView;
        this.heartIconView = heartIconView;
        this.mediaTextView = mediaTextView;
        this.nameTextView = nameTextView;
        this.regDateTextView = regDateTextView;
        this.titleTextView = titleTextView;
        this.typeTextView = typeTextView;
        this.upperLine = upperLine;
        this.underLine = underLine;
    }

    public final ConstraintLayout rootConstraintLayout;


    public final ImageView avatarView;


    public final ImageView heartIconView;


    public final MoreTextViewByLine mediaTextView;


    public final TextView nameTextView;


    public final TextView regDateTextView;


    public final TextView titleTextView;


    public final TextView typeTextView;


    public final View upperLine;


    public final View underLine;


    /**
     * A plain public field with no setter, so assigning it neither marks a rebind nor updates any
     * view in this class.
     */
    public EpubChildRecordUiState uiState;

}
