/*
 * Adjusts what accessibility services see for a view, with type choosing the case and how binding
 * is cast. Types 0 and 1 make the host announce as a checkable checkbox whose state is copied from
 * a checkbox in the cast screen's layout. Types 2, 3 and any other value add a spoken label to the
 * click action, while 4 changes nothing. The event and action overrides hand everything to the
 * framework.
 */
package review.ui

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar
import app.epub.viewer.EpubViewerFragment
import app.viewer.PdfViewerFragment
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import app.databinding.SignupFormBinding
import app.databinding.FormBinding
import review.ui.ReviewEditDialog

class ViewAccessibilityDelegate(
	private val binding: Any,
	private val type: Int
) : View.AccessibilityDelegate() {

	override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
		when(type) {
			0 -> {
				// The default node is filled first, so the lines below override only the class
				// name and check state.
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.className = "android.widget.CheckBox"
				info.isCheckable = true
				// Read each time the node is built, so the reported state follows the checkbox at
				// that moment.
				info.isChecked = ((binding as ReviewDetailFragment).binding as SignupFormBinding).agreeCheckBox.isChecked
			}
			1 -> {
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.className = "android.widget.CheckBox"
				info.isCheckable = true
				info.isChecked = ((binding as ReviewEditDialog).binding as FormBinding).rememberCheck.isChecked
			}
			2 -> {
				super.onInitializeAccessibilityNodeInfo(host, info)
				// Replaces the label spoken for the default click action with a string taken from
				// the cast fragment.
				info.addAction(AccessibilityNodeInfo.AccessibilityAction(
					AccessibilityNodeInfo.ACTION_CLICK, (binding as EpubViewerFragment).getString(R.string.a11y_invoke_double)))
			}
			3 -> {
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.addAction(AccessibilityNodeInfo.AccessibilityAction(
					AccessibilityNodeInfo.ACTION_CLICK, (binding as PdfViewerFragment).getString(R.string.a11y_invoke_double)))
			}
			4 -> {
				super.onInitializeAccessibilityNodeInfo(host, info)
			}
			else -> {
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.addAction(AccessibilityNodeInfo.AccessibilityAction(
					AccessibilityNodeInfo.ACTION_CLICK, (binding as ViewerBottomMenuLayout).context.getString(2131887123)))
			}
		}
	}

	override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
		when(type) {
			else -> {
				super.onInitializeAccessibilityEvent(host, event)
			}
		}
	}

	override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
		when(type) {
			else -> {
				return super.performAccessibilityAction(host, action, args)
			}
		}
		return false
	}
}
