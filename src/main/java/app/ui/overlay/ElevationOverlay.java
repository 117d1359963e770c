/*
 * Tints the theme surface color with the theme overlay color, more strongly at higher elevation.
 * Theme values and density are read once in the constructor. compositeOverlay changes only colors
 * that equal the surface color once made opaque, and only when the overlay is enabled.
 */
package app.ui.overlay;

import com.google.android.material.color.MaterialColors;

import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import kr.co.quasanex.youngkangapp.R;

import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlay {

    public final float displayDensity;
    public final int overlayColor;
    public final boolean overlayEnabled;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        TypedValue enabledValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // A missing or non-boolean attribute counts as off.
        this.overlayEnabled = (enabledValue == null || enabledValue.type != TypedValue.TYPE_INT_BOOLEAN || enabledValue.data == 0) ? false : true;
        TypedValue overlayColorValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        this.overlayColor = overlayColorValue != null ? overlayColorValue.data : 0;
        TypedValue surfaceColorValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
        this.surfaceColor = surfaceColorValue != null ? surfaceColorValue.data : 0;
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int compositeOverlay(float elevation, int color) {
        if (!this.overlayEnabled || ColorUtils.setAlphaComponent(color, 255) != this.surfaceColor) {
            return color;
        }
        float density = this.displayDensity;
        // The overlay share is (4.5·ln(1+elevation/density)+2)/100, capped at 1: density 2 and
        // elevation 8 give ln 5 ≈ 1.61, so about 9.2 percent.
        float overlayFraction = (density <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        // Blends at full opacity, then restores the input's own alpha.
        return ColorUtils.setAlphaComponent(MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.overlayColor, overlayFraction), Color.alpha(color));
    }
}
