/*
 * Handles viewer clicks, chosen by the id given at construction. The actions close the activity,
 * save the page, or leave listening mode. Others open the TTS settings, download, contents or
 * sleep-timer dialogs, or post a bookmark event. The listener keeps only the fragment and the id,
 * and reads binding and viewModel state through the fragment when the click happens.
 */
package app.epub.viewer

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import app.navigation.FragmentStackActivity
import app.dialog.CommonDialog
import app.playback.EpubSession
import app.sleeptimer.SleepTimerDialogFragment
import app.startup.TableOfContentsSheet
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.setRequestedOrientation
import ui.ruler.RulerBottomSheetDialog

class ViewerClickListener(
    fragment: EpubViewerFragment,
    id: Int
) : View.OnClickListener {
    private val fragment = fragment
    private val clickId = id

    override fun onClick(v: View) {
        when (clickId) {
            // Id 0 only closes the host activity, while id 9 also reports the previewer open after
            // finishing it.
            0 -> fragment.requireActivity().finish()

            8 -> fragment.saveCurrentPage()

            9 -> {
                fragment.requireActivity().finish()
                EpubSession.trackPreviewerOpen()
            }

            // Id 1 leaves listening mode. It stops and clears the TTS engine and stops the sleep
            // timer. Orientation and paging are freed, and keep-screen-on is restored. Then the
            // reading background is reset on nearby pages, the play button is refreshed, and a
            // stop is broadcast with both playing flags cleared.
            1 -> {
                val vm = fragment.viewModel
                fragment.sendFirebaseEvent("Viewer_TTS_end")
                fragment.binding?.pageRecyclerView?.visibility = View.GONE
                fragment.binding?.imageViewArrowLeft?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                vm.ttsManager.stop()
                vm.ttsManager.ttsModule?.clear()
                vm.ttsManager.setActivate(false)  // listening ends: selection, contents and the END save come back
                vm.isTtsMode.update { false }  // and the normal bottom bar (updateTtsBottomBar)
                vm.sleepTimer.stop()

                // Unspecified lets the system choose the orientation again.
                fragment.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

                fragment.runWithBinding {
                    viewPager.isUserInputEnabled = true
                }
                fragment.binding?.viewPager?.isUserInputEnabled = true
                fragment.updateTtsPlayButton(false)
                // The window flag is set back to match the saved keep-screen-on setting, either
                // adding or clearing it.
                val keepScreen = vm.epubSettingManager.keepScreenOn.value
                if (keepScreen) {
                    (fragment.requireActivity() as? FragmentStackActivity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    (fragment.requireActivity() as? FragmentStackActivity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                val selection = vm.currentTocIndexView.value
                val last = vm.epubManager.getPagesSize() - 1
                // curPos is the current contents index clamped to the last page; e.g. index 12
                // with 10 pages gives 9. The resets below cover curPos-2 to curPos+2, each clamped
                // into 0..last, so near an edge a page is reset more than once; e.g. curPos 0
                // resets page 0 three times, then pages 1 and 2.
                val curPos = if (selection > last) last else selection

                (fragment.findPageFragment(if ((curPos - 2) < 0) 0 else curPos - 2))
                    ?.webView?.loadUrl("javascript:resetTTSBackground()")
                (fragment.findPageFragment(if ((curPos - 1) < 0) 0 else curPos - 1))
                    ?.webView?.loadUrl("javascript:resetTTSBackground()")
                (fragment.findPageFragment(curPos))?.webView?.loadUrl("javascript:resetTTSBackground()")
                (fragment.findPageFragment(
                    if ((curPos + 1) > (vm.epubManager.getPagesSize() - 1)) {
                        vm.epubManager.getPagesSize() - 1
                    } else {
                        curPos + 1
                    }
                ))
                    ?.webView?.loadUrl("javascript:resetTTSBackground()")
                (fragment.findPageFragment(
                    if ((curPos + 2) > (vm.epubManager.getPagesSize() - 1)) {
                        vm.epubManager.getPagesSize() - 1
                    } else {
                        curPos + 2
                    }
                ))
                    ?.webView?.loadUrl("javascript:resetTTSBackground()")

                fragment.updatePlaybackState(fragment.canPlayTts(), false)

                fragment.runWithBinding {
                    iconView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.viewer_player_play,
                            null
                        )
                    )
                    iconView.imageTintList = ColorStateList.valueOf(
                        fragment.requireContext().getColor(R.color.red_610b16)
                    )
                }

                // The action string and the helper-type extra must match what the media service's
                // receiver checks for the stop to reach it.
                fragment.requireContext().sendBroadcast(
                    Intent("media_service_stop_action").putExtra(
                        "key_helper_type",
                        "key_helper_tts"
                    )
                )
                vm.isPlayTTS.update { false }
                vm.ttsManager.playState.updatePlaying(false)

                // Passes true from 96.0 percent scroll upward; e.g. 95.5 passes false.
                fragment.updateHighlightVisibility(vm.scrollPercent >= 96.0)
            }

            // Opens the TTS settings sheet under the tag dialog_tts_setting after logging the
            // event.
            2 -> {
                fragment.sendFirebaseEvent("Viewer_TTS_settings")
                RulerBottomSheetDialog().show(
                    fragment.parentFragmentManager,
                    "dialog_tts_setting"
                )
            }

            // The download prompt follows dark mode, falling back to light when the fragment has
            // no context, and NextSeriesPopupListener is passed as its last listener.
            3 -> {
                val isDarkMode = fragment.context?.isDarkMode() ?: false
                CommonDialog(fragment.activity).apply {
                    showDetailedDialog(
                        if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                        fragment.getString(R.string.viewer_download_dialog_title),
                        fragment.getString(R.string.viewer_download_dialog_in_podcast),
                        fragment.getString(R.string.viewer_download_dialog_ttl),
                        fragment.getString(R.string.dialogCancel),
                        null,
                        null,
                        null,
                        null,
                        NextSeriesPopupListener(fragment)
                    )
                    showDialog(false)
                }
            }

            // Ids 4 and 5 run the same steps: the button's description is set from the overlay's
            // current visibility, then the current contents index is posted as a bookmark event.
            4 -> {
                val vm = fragment.viewModel
                v.contentDescription = if (vm.overlayVisibleView.value) {
                    fragment.getString(R.string.epub_viewer_open)
                } else {
                    fragment.getString(R.string.epub_viewer_close)
                }
                vm.let {
                    it.bookmarkEvents.post(it.currentTocIndexView.value)
                }
            }

            5 -> {
                val vm = fragment.viewModel
                v.contentDescription = if (vm.overlayVisibleView.value) {
                    fragment.getString(R.string.epub_viewer_open)
                } else {
                    fragment.getString(R.string.epub_viewer_close)
                }
                vm.let {
                    it.bookmarkEvents.post(it.currentTocIndexView.value)
                }
            }

            // Ids 6 and 7 open the contents sheet under the same guards: nothing happens while the
            // TTS box is visible, while TTS is speaking, or for preview content.
            6 -> {
                val dialog = TableOfContentsSheet()
                if (fragment.binding?.ttsBox?.visibility == View.VISIBLE) {
                    return
                }

                val vm = fragment.viewModel
                if (vm.ttsManager.isSpeaking() || vm.isPreviewContent()) {
                    return
                }

                fragment.logTrackingEvent("Viewer_chapter_click")

                // The current page is paused, the contents list is built and the page selection is
                // cleared, all before the sheet is shown.
                fragment.pauseCurrentFragment()
                fragment.buildContentsList()
                fragment.clearPageSelection()

                dialog.show(fragment.parentFragmentManager, "dialog_epub_contents")
            }

            7 -> {
                val dialog = TableOfContentsSheet()
                if (fragment.binding?.ttsBox?.visibility == View.VISIBLE) {
                    return
                }

                val vm = fragment.viewModel
                if (vm.ttsManager.isSpeaking() || vm.isPreviewContent()) {
                    return
                }

                fragment.logTrackingEvent("Viewer_chapter_click")

                fragment.pauseCurrentFragment()
                fragment.buildContentsList()
                fragment.clearPageSelection()

                dialog.show(fragment.parentFragmentManager, "dialog_epub_contents")
            }

            else -> {
                // Any other id, including ones not listed above, opens the sleep timer dialog.
                fragment.sendFirebaseEvent("Viewer_TTS_sleeptimer")
                SleepTimerDialogFragment().show(fragment.parentFragmentManager, "dialog_tts_sleep_timer")
            }
        }
    }
}
