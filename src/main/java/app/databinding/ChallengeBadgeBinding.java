/*
 * Abstract binding for a challenge badge cell that holds one ChallengeBadge view and can bind an
 * existing view to the cell_challenge_badge layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeBadge;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ChallengeBadgeBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final ChallengeBadge badgeView;

    public ChallengeBadgeBinding(DataBindingComponent component, View root, ChallengeBadge badgeView) {
        super(component, root, 0);
        this.badgeView = badgeView;
    }

    public static ChallengeBadgeBinding bind(View view) {
        // Uses ViewDataBinding's static bind with the default component. The result is cast, so a
        // binding of another type throws ClassCastException.
        return (ChallengeBadgeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_challenge_badge);
    }
}
