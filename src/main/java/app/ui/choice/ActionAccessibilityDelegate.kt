/*
 * Gives the click action of any view it is attached to a custom label, so accessibility services
 * announce that text for clicking.
 */
package app.ui.choice

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import kr.co.quasanex.youngkangapp.R

class ActionAccessibilityDelegate: View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Reusing the ACTION_CLICK id changes only the spoken label, not what a click does.
        val customClick = AccessibilityNodeInfo.AccessibilityAction(
            AccessibilityNodeInfo.ACTION_CLICK,
            host.context.getString(R.string.accessibility_action_button)
        )

        info.addAction(customClick)
    }
}
