/*
 * Extension properties and two helpers that let the contents adapter reach these states, bindings
 * and the check view through the names on the left. Extension properties have no backing field, so
 * each getter reads the underlying member again on every access and holds no copy of it.
 */
package app.popular

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.databinding.LinearBinding3
import app.databinding.SingleTextBinding2
import app.databinding.TextBindingBase
import app.databinding.ThumbnailBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsDepthHeaderUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsEmptyUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthGroupUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.CheckTextView

// The names ChapterListAdapter reads the viewer's contents states, their check state, the rows'
// bindings and the check row view by; each is the member named on the right.

val ViewerContentsOneDepthGroupUiState.items: List<ViewerContentsOneDepthUiState> get() = children
/**
 * Both the receiver and the elements are two-depth states, so this same extension applies again to
 * each child's items.
 */
val ViewerContentsTwoDepthUiState.items: List<ViewerContentsTwoDepthUiState> get() = children
val ViewerContentsDepthHeaderUiState.title: String get() = text
val ViewerContentsDepthHeaderUiState.url: String get() = thumbnail
/**
 * The empty state's topMargin is handed over as is; no unit conversion happens here.
 */
val ViewerContentsEmptyUiState.topOffset: Float get() = topMargin
/**
 * Read-only: it only reflects isSelected, and a row's check state is changed by handing a new
 * state to setState.
 */
val CheckTextUiState.isChecked: Boolean get() = isSelected

val ThumbnailBinding.titleLayout: TextView get() = textView
val ThumbnailBinding.ivImage: ImageView get() = imageView
/**
 * Two binding types both offer flContentItem, and the receiver's static type picks which getter
 * runs.
 */
val LinearBinding3.flContentItem: LinearLayout get() = container
val SingleTextBinding2.flContentItem: LinearLayout get() = container
/**
 * ivToggle gives the binding's label, which is a TextView.
 */
val SingleTextBinding2.ivToggle: TextView get() = label
val TextBindingBase.textViewEmptyContents: TextView get() = titleText

/**
 * Runs the binding's pending updates now rather than on the next frame, so a row shows its new
 * state as soon as it is bound.
 */
fun ViewDataBinding.pendingBindings() = executePendingBindings()

/**
 * Only assigns the view's state property; what the view draws from it is up to CheckTextView.
 */
fun CheckTextView.setState(value: CheckTextUiState) {
    state = value
}
