/*
 * One-argument mapper whose meaning depends on kind. Kind 0 applies the stored progress bar's
 * border stroke to the given drawable and returns Unit. Any other kind resolves the given Integer
 * as a color resource, which requires the target to be a Context.
 */
package kr.co.quasanex.youngkangapp.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

// Drawable and color mappers for HorizontalProgressBar and HorizontalTitleContentView.
public final class ProgressViewFunction implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final Object target;

    public ProgressViewFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
    case 0: HorizontalProgressBar.applyBorderStroke((HorizontalProgressBar) target, (GradientDrawable) p1); return kotlin.Unit.INSTANCE;
    default: return HorizontalTitleContentView.getColorResource((Integer) p1, (Context) target);
        }
    }
}
