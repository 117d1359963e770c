/*
 * Removes the click action and clickable flag from the accessibility node, so accessibility
 * services treat the host as not clickable.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class NoClickAccessibilityDelegate:AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        info.isClickable = false
        // This changes the real view as well as its node, so the host also stops taking ordinary
        // clicks.
        host.isClickable = false
    }
}
