/*
 * Produces one value for each index of the viewer fragment and serves as the factory behind
 * several lazily created objects and deferred actions. Indexes 0, 1, 8, 9 and every other index
 * not listed return new objects: an accessibility manager, a page extractor, a copy-warning alert
 * list, a countdown dialog and an activity result manager. Indexes 2 to 7 only act on the fragment
 * or its activity and yield Unit. Branches that call requireContext or requireActivity throw if
 * the fragment is not attached.
 */
package app.epub.viewer

import epubcheck.EpubCheckManager
import android.content.Context
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import app.badge.CountdownDialog
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.attribute.PaddingValue
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor
import app.navigation.FragmentStackActivity as BaseActivity
import kr.co.quasanex.youngkangapp.R

class ReaderLazyProvider(public val fragment: EpubViewerFragment, public val index: Int): () -> Any {
    override fun invoke(): Any {
        // Callers must cast the result to the type that belongs to their index, because nothing
        // here ties an index to a type.
        when(index){
            0 -> {
                return fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            }
            1 -> {
                // Builds the extractor on the activity's content root, with EpubManager and
                // EpubSettingManager taken from getInstance and the EpubHtmlManager and
                // EpubCheckManager objects passed as they are.
                var container = fragment.requireActivity().findViewById(android.R.id.content) as ViewGroup
                return EpubPageExtractor(root = container, epubManager = EpubManager.getInstance(), epubHtmlManager = EpubHtmlManager, epubCheckManager = EpubCheckManager, cssSettingManager = EpubSettingManager.getInstance())
            }
            2 -> {
                fragment.run {
                    // Runs ViewerBindLambda with the value 4 through the fragment's
                    // runWithBinding.
                    fragment.runWithBinding(ViewerBindLambda(fragment, 4))
                }
            }
            // Notifies the activity only when it is a FragmentStackActivity; any other activity is
            // skipped.
            3 -> {
                (fragment.activity as? BaseActivity)?.onNavigationReady()
            }
            // Indexes 4 and 5 both move focus to the focus view, and do nothing while the binding
            // or the view is absent.
            4 -> {
                fragment.binding?.focusView?.requestFocus()
            }
            5 -> {
                fragment.binding?.focusView?.requestFocus()
            }
            // Indexes 6 and 7 both set the retry count and the requested orientation to -1; unlike
            // index 3, this cast throws if the activity is not a FragmentStackActivity.
            6 -> {
                fragment.run {
                    fragment.viewModel.retryCount = -1
                    (requireActivity() as BaseActivity).requestedOrientation =  -1
                }
            }
            7 -> {
                fragment.run {
                    fragment.viewModel.retryCount = -1
                    (requireActivity() as BaseActivity).requestedOrientation =  -1
                }
            }
            8 -> {

                // The close label is passed in the baseUrl slot, and the alert is returned as a
                // list with one element.
                var base =  AlertState(
                    type = AlertType.Alert,
                    title = fragment.requireContext().getString(R.string.player_epub_copy_warning_title),
                    titleColor = R.color.black,
                    content = fragment.requireContext().getString(R.string.player_epub_copy_warning_message),
                    contentColor = R.color.black,
                    imageResId = R.drawable.ico_copy,
                    paddingValue = PaddingValue(12f, 11f, 12f, 12f),
                    baseUrl = fragment.requireContext().getString(R.string.label_close),
                    arrowColor = R.color.black,
                    background = R.drawable.button_rounded
                )

                return listOf(base)
            }
            // Each call creates a new dialog whose listener is the fragment itself.
            9 -> {
                return CountdownDialog().apply {
                    listener = fragment
                }
            }
            else -> {
                return ActivityResultManager((fragment.requireContext()))
            }
        }
        // Only the side-effect branches, indexes 2 to 7, reach this return.
        return Unit
    }
}
