/*
 * Abstract binding for fragment_profile_change with two cards, a search EditText, an icon and two
 * labels. It also has a public ProfileChangeViewModel field that the constructor leaves unset.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileChangeViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class SearchFieldBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public ProfileChangeViewModel viewModel;

    public final CardView leftCard;

    public final CardView rightCard;

    public final EditText searchInput;

    public final ImageView iconView;

    public final TextView firstLabel;

    public final TextView secondLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public SearchFieldBinding(DataBindingComponent root, View rootView, CardView leftCard, CardView rightCard, EditText searchInput, ImageView iconView, TextView firstLabel, TextView secondLabel) {
        // Reserves one local field slot with ViewDataBinding, where the other bindings in this
        // package pass zero.
        super(root, rootView, 1);
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller adds the root view wherever it
     * is shown.
     */
    public static SearchFieldBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_profile_change, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
