/*
 * Shows or hides one view when accessibility turns on or off, picking the target by caseIndex: a
 * fragment's bottom bar or a layout binding's progress text, each shown only while accessibility
 * is on and its partner view is visible.
 */
package app.epub.viewer

import android.view.View
import android.view.accessibility.AccessibilityManager
import app.databinding.EpubViewerBinding3 as EpubViewerLayoutBinding

/** 접근성 상태에 따라 caseIndex별 뷰의 표시 여부를 바꾼다. */
class AccessibilityVisibilityListener(
    val target: Any,
    val caseIndex: Int,
) : AccessibilityManager.AccessibilityStateChangeListener {
    override fun onAccessibilityStateChanged(isEnabled: Boolean) {
        when (caseIndex) {
            0 -> {
                val b = (target as EpubViewerFragment).binding
                // With no binding, the state change is ignored.
                if (b != null) {
                    b.bottomBar?.visibility =
                        if (isEnabled && b.seekBarContainer?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                }
            }
            else -> with(target as EpubViewerLayoutBinding) {
                progressText.visibility =
                    if (isEnabled && toolbarLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }
}
