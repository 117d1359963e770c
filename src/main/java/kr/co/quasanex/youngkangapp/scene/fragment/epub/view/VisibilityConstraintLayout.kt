package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kr.co.quasanex.youngkangapp.scene.fragment.epub.listener.OnVisibilityChangedListener

/**
 * A ConstraintLayout that reports each change of its own visibility (the reader's top bar).
 */
class VisibilityConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var onVisibilityChangedListener: OnVisibilityChangedListener? = null

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?) {
        onVisibilityChangedListener = listener
    }

    fun setOnVisibilityChangedListener(listener: (Int) -> Unit) {
        setOnVisibilityChangedListener(object : OnVisibilityChangedListener {
            override fun onVisibilityChanged(visibility: Int) = listener(visibility)
        })
    }

    override fun setVisibility(visibility: Int) {
        val changed = this.visibility != visibility
        super.setVisibility(visibility)
        if (changed) onVisibilityChangedListener?.onVisibilityChanged(visibility)
    }
}
