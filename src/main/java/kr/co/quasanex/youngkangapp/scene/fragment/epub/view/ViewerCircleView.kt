package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import epub.ui.StateListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState

/**
 * A null state leaves the view unchanged.
 */
fun ViewerCircleView.setUiState(state: ViewerCircleUiState?) {
    state?.let { setState(it) } ?: return
}

/**
 * A round button of the reader's settings (a colour set to pick, the minus and plus of a value
 * controller): it shows its state's drawable, checked or not, and tells its listener when tapped
 * while enabled.
 */
class ViewerCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var uiState = ViewerCircleUiState()
    private var onClick: StateListener? = null

    init {
        setOnClickListener { if (uiState.enabled) onClick?.onValueChanged(uiState) }
        render()
    }

    @get:JvmName("stateValue")
    @set:JvmName("stateValue")
    var state: ViewerCircleUiState
        get() = uiState
        set(value) = setState(value)

    fun getState(): ViewerCircleUiState = uiState

    fun setState(state: ViewerCircleUiState) {
        uiState = state
        render()
    }

    fun changeViewerCircleUiState(change: (ViewerCircleUiState) -> ViewerCircleUiState) {
        setState(change(uiState))
    }

    fun setOnViewerCircleViewListener(listener: StateListener?) {
        onClick = listener
    }

    private fun render() {
        setImageResource(uiState.drawableRes)
        isSelected = uiState.isChecked
        isEnabled = uiState.enabled
        alpha = if (uiState.enabled) 1f else 0.3f
    }

    /** The circle's listener, as its tap handler reports the circle's state to it. */
    val viewerListener: StateListener? get() = onClick
    /** [changeViewerCircleUiState] for the function objects the app-layer viewer passes (BindingAction 15 to 19). */
    fun updateState(change: (Any?) -> Any?) = changeViewerCircleUiState { change(it) as ViewerCircleUiState }
}
