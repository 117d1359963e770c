/*
 * Adds a click action with a localized label to the host view's accessibility node, so assistive
 * services can say what activating the button does.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import kr.co.quasanex.youngkangapp.R
internal class AlertButtonAccessibilityDelegate(
    private val fragment: EpubMainFragment,
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The action reuses the standard click id, so it labels the view's existing click rather
        // than adding a new operation. getString needs the fragment to be attached.
        val customAction = AccessibilityNodeInfo.AccessibilityAction(
            AccessibilityNodeInfo.ACTION_CLICK, fragment.getString(R.string.alertButtonDescription)
        )
        info.addAction(customAction)
    }
}
