package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that tells a listener when its own visibility is set (the readers' top bar:
 * showing it starts the auto-hide timer, hiding it hides the system bars).
 */
class VisibilityConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private var onVisibilityChanged: ((Int) -> Unit)? = null

    fun setOnVisibilityChangedListener(listener: ((Int) -> Unit)?) {
        onVisibilityChanged = listener
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        onVisibilityChanged?.invoke(visibility)
    }
}
