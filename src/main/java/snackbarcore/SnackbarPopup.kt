package snackbarcore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * A Material bottom bar around any content view (Material's Snackbar only takes its own layout):
 * the bar WelaaaSnackBar puts its own binding in. The library's SnackbarManager queues and times it.
 */
class SnackbarPopup(
    context: Context,
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<SnackbarPopup>(context, parent, content, contentViewCallback) {

    /** The bar's own layout, the content view's parent. */
    val barLayout: Snackbar.SnackbarLayout
        get() = getView() as Snackbar.SnackbarLayout

    companion object {
        /** The theme attributes Snackbar reads to choose its content layout (button, text). */
        val contentStyleAttrs = intArrayOf(
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle
        )
    }
}
