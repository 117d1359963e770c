package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kr.co.quasanex.youngkangapp.scene.fragment.epub.listener.OnVisibilityChangedListener

/**
 * A LinearLayout that reports each change of its own visibility (the reader's bottom bar).
 */
class VisibilityLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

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
