package snackbarcore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * The bar WelaaaSnackBar builds from its own content layout: Material's transient bottom bar, whose
 * constructor only a subclass may call.
 */
class SnackbarPopup(context: Context, parent: ViewGroup, content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback) :
    BaseTransientBottomBar<SnackbarPopup>(context, parent, content, contentViewCallback) {

    /** The bar's layout, which holds the content view as its first child. */
    val barLayout: ViewGroup get() = view as ViewGroup

    companion object {
        /** The theme attributes whose presence picks the Material 2 content layout. */
        val contentStyleAttrs = intArrayOf(
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle
        )
    }
}
