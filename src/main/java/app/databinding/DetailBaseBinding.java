/*
 * Declares eight views that concrete bindings pass in, keeps each in a final field, and exposes
 * five of them through alias getters. inflate returns whatever binding the library creates for its
 * layout, typed as this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class DetailBaseBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public DetailBaseBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView icon, LinearLayout row, TextView titleA, TextView titleB, TextView titleC, TextView titleD, TextView titleE, View divider
    ) {
        // Zero local fields, so the library allocates no observers and nothing here reacts to
        // observable changes.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.row = row;
        this.titleA = titleA;
        this.titleB = titleB;
        this.titleC = titleC;
        this.titleD = titleD;
        this.titleE = titleE;
        this.divider = divider;
    }

    // views
    public final ImageView icon;
    public final LinearLayout row;
    public final TextView titleA;
    public final TextView titleB;
    public final TextView titleC;
    public final TextView titleD;
    public final TextView titleE;
    public final View divider;

    public static DetailBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is typed as this class, so the binding produced for this layout must
        // extend it or the call throws ClassCastException.
        return inflateInternal(inflater, R.layout.view_main_personalize_header, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getHeaderImage() { return icon; }
    public TextView getTextViewAgeGroup() { return titleA; }
    public TextView getTextViewDot() { return titleB; }
    /**
     * Verification returns titleE and VerificationMessage returns titleD, which is not letter
     * order; keep the pair in step if the views move.
     */
    public TextView getTextViewVerification() { return titleE; }
    public TextView getTextViewVerificationMessage() { return titleD; }
}
