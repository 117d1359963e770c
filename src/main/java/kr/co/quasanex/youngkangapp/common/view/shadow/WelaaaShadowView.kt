package kr.co.quasanex.youngkangapp.common.view.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Back layer of the two-layer buttons (dialog_close_non_membership's btn_layer_back): a frame laid
 * under the front layer, so the part it shows past the front reads as the button's shadow.
 */
class WelaaaShadowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
