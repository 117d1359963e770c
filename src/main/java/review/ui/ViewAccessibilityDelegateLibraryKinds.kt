package review.ui

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar
import com.google.android.gms.cast.framework.media.widget.CastSeekBar

/**
 * Kind 4 of ViewAccessibilityDelegate (R8 merged it in): the Cast SDK's own CastSeekBar
 * accessibility delegate, which the Cast library runs itself; binding is the CastSeekBar.
 */
class ViewAccessibilityDelegateLibraryKinds(
	private val binding: Any,
) : View.AccessibilityDelegate() {

	override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
		when(4) {
			4 -> {
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.className = SeekBar::class.java.name
				// Scroll actions are offered only while the host is enabled, matching the early
				// return in performAccessibilityAction.
				if (host.isEnabled) {
					info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)
					info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)
				}
			}
		}
	}

	override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
		when(4) {
			4 -> {
				super.onInitializeAccessibilityEvent(host, event)
				event.className = SeekBar::class.java.name
				val progress: Int = (binding as CastSeekBar).progress
				// With itemCount 1 the progress value is reported as the current item index.
				event.itemCount = 1
				event.currentItemIndex = progress
			}
		}
	}

	override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
		when(4) {
			4 -> {
				// A disabled host handles no action at all, not even the default ones.
				if (host.isEnabled == false) {
					return false
				}
				if (super.performAccessibilityAction(host, action, args)) {
					return true
				}
				if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
					// The step and progress are read, but the progress is left unchanged
					val accessibilityStep: Int = CastSeekBar.j
					val progress: Int = (binding as CastSeekBar).getProgress()
				}
			}
		}
		// Scroll actions on type 4 fall through to here and report that nothing was handled.
		return false
	}
}
