/*
 * Adds an accessibility focus action to the host's node info, labelled with the input field's text
 * while it is enabled and with a string resource otherwise; the label is re-read on every call.
 */
package app.epub.viewer

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.databinding.FormBinding3

class NoticeAccessibilityDelegate(private val binding: FormBinding3, private val fragment: EpubRepositoryHolder) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                if (binding.inputField.isEnabled) binding.inputField.text
                else fragment.getString(2131887135)
            )
        )
    }

}
