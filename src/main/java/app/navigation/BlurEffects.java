/*
 * Static helpers that build a fixed blur render effect and remove any effect from a view.
 */
package app.navigation;

import android.graphics.RenderEffect;
import android.graphics.Shader;

import android.view.View;

public abstract class BlurEffects {
    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }

    public static RenderEffect createBlurEffect() {
        // Uses a radius of 28 on both axes; MIRROR reflects edge pixels instead of fading the
        // borders.
        return RenderEffect.createBlurEffect(28.0f, 28.0f, Shader.TileMode.MIRROR);
    }
}
