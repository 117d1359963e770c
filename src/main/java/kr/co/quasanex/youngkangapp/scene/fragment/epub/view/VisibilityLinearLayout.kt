package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout that tells a listener when its own visibility is set (the readers' bottom bar).
 */
class VisibilityLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var onVisibilityChanged: ((Int) -> Unit)? = null

    fun setOnVisibilityChangedListener(listener: ((Int) -> Unit)?) {
        onVisibilityChanged = listener
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        onVisibilityChanged?.invoke(visibility)
    }
}
