package app.viewer

import androidx.core.view.ViewCompat

// true → RTL, anything else → LTR, applied to the pager and the content layout.
internal class ViewerLayoutDirectionApplier(private val fragment: PdfViewerFragment) {
    fun apply(it: Boolean?) {
        // A null value means LTR, the same as false.
        val layoutDirection = if (it == true)
            ViewCompat.LAYOUT_DIRECTION_RTL else ViewCompat.LAYOUT_DIRECTION_LTR

        // Does nothing while the binding is null.
        fragment.binding?.viewPager?.setLayoutDirection(layoutDirection)
        fragment.binding?.contentLayout?.setLayoutDirection(layoutDirection)
    }
}
