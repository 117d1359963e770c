/*
 * A function object whose invoke result depends on the resId given at construction. It can return
 * a one-item list holding a reading-warning AlertState, a CountdownDialog listening to the
 * fragment, or the system AccessibilityManager. The remaining branches act only for their side
 * effect, signalling navigation readiness or focusing the bookmark layout, and return Unit.
 * Callers must cast the Any result to match the resId they chose.
 */
package app.viewer

import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.badge.CountdownDialog
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.attribute.PaddingValue
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType

class ViewerSettingsProvider(private val resId: Int, private val pdfViewerFragment: PdfViewerFragment) : () -> Any {
    constructor(pdfViewerFragment: PdfViewerFragment, resId: Int) : this(resId, pdfViewerFragment)

    override fun invoke() : Any {
        when(resId){
            // When the host activity is not a FragmentStackActivity, nothing happens here and Unit
            // is still returned.
            0 ->{
                (pdfViewerFragment.activity as? FragmentStackActivity)?.onNavigationReady()
            }
            1 ->{


                // The title, body and continue-button text are read from resources through
                // requireContext, which throws if the fragment is detached.
                val alertState = AlertState(
                    AlertType.Alert,
                    pdfViewerFragment.requireContext().getString(R.string.dialog_reading_warning_body_text),
                    R.color.textPrimary,
                    pdfViewerFragment.requireContext().getString(R.string.dialog_continue_button_label),
                    R.color.textPrimary,
                    R.drawable.bg_dialog_warning_img,
                    PaddingValue(12f, 11f, 12f, 12f),
                    pdfViewerFragment.requireContext().getString(R.string.dialog_reading_warning_title_text),
                    R.color.textPrimary,
                    backgroundColor = R.color.warningStrong
                )
                val listOf = kotlin.collections.listOf(alertState)
                return listOf
            }
            2 ->{
                val timerDialog = CountdownDialog().apply {
                    // The fragment itself receives the countdown dialog's callbacks.
                    listener = pdfViewerFragment
                }
                return timerDialog
            }
            3 ->{
                val accessibilityManager = pdfViewerFragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                return accessibilityManager
            }
            else ->{
                // Any other resId, including 4 and 5 used by ViewerActionHandler, only requests
                // focus and then returns Unit.
                pdfViewerFragment.binding?.bookmarkLayout?.requestFocus()
            }
        }
        return Unit
    }
}
