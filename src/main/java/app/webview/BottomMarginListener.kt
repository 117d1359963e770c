/*
 * Sets the bottom margin of the VerificationSheet web view whenever insets arrive: 100dp when a
 * margin was requested and the keyboard is hidden, otherwise 0.
 */
package app.webview

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class BottomMarginListener constructor(
    private val fragment: VerificationSheet,
    private val needsBottomMargin: Boolean
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

        fragment.binding.webView.updateLayoutParams<LinearLayout.LayoutParams> {
            bottomMargin = if (needsBottomMargin && !keyboardVisible) DPIUtil.shared.dp2px(100f).toInt() else 0
        }

        // Returns the insets unchanged; this listener only adjusts the margin.
        return insets
    }
}
