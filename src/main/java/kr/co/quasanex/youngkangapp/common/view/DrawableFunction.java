/*
 * Kind 0 configures a progress bar drawable in place and returns Unit. Any other kind maps a
 * switcher item to its display text and returns that text.
 */
package kr.co.quasanex.youngkangapp.common.view;

import android.graphics.drawable.GradientDrawable;

// Mapper for HorizontalProgressBar drawables and RollingTextSwitcher items.
public final class DrawableFunction implements kotlin.jvm.functions.Function1 {

    public final int kind;

    public DrawableFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
    case 0: HorizontalProgressBar.unitDrawableBlock((GradientDrawable) p1); return kotlin.Unit.INSTANCE;
    default: return RollingTextSwitcher.toDisplayText((RollingTextSwitcher.Item) p1);
        }
    }
}
