package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeBadge;

/**
 * Base holding a single badge view.
 */
public abstract class ChallengeBadgeBinding extends i_2 {

    public static final int DEFAULT_VALUE = 0;

    public final ChallengeBadge badgeView;

    public ChallengeBadgeBinding(c_2 component, View root, ChallengeBadge badgeView) {
        // No observable fields tracked by this binding.
        super(root, 0, component);
        this.badgeView = badgeView;
    }
}
