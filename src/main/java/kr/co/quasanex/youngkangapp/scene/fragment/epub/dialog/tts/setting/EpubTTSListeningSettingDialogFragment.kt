/*
 * Bottom-sheet dialog for text-to-speech listening settings, backed by the activity-scoped
 * EpubViewerViewModel. onViewCreated binds a speech-rate ruler, a reset button, a
 * parentheses-reading switch and a close control, then turns off sheet dragging. The ruler and the
 * reset button both pass the rate to ttsManager.setSpeechRate as text. Choosing a rate while
 * speech is playing restarts speech. On tablets the sheet and the ruler's centering width are both
 * 480dp.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.tts.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.RulerSettingBinding as EpubTTSListeningSettingBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.model.HorizontalRulerItem
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import kr.co.quasanex.youngkangapp.R
class EpubTTSListeningSettingDialogFragment : WelaaaExpandTabletDialogFragment<EpubTTSListeningSettingBinding>(R.layout.bottom_sheet_epub_tts_listening_setting) {

    /**
     * Scoped to the hosting activity, so this dialog shares ttsManager and settingManager with the
     * viewer.
     */
    private val epubViewerViewModel by activityViewModels<EpubViewerViewModel>()

    private fun bindClose() {
        // thumbnailView acts as the close control here.
        binding.thumbnailView.setOnClickListener {
            dismiss()
        }
    }

    private fun bindReadParentheses() {
        // The initial state is set before the listener is attached, so this assignment does not
        // save the setting or log an event.
        binding.toggleSwitch.isChecked = epubViewerViewModel.settingManager.readParentheses.value

        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            epubViewerViewModel.setReadParentheses(isChecked)

            // In offline mode the analytics event is skipped, but the setting has already been
            // saved above.
            if (!Utils.isOffLineMode()) {
                val params = TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem)
                params["read_parentheses"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_TTS_read_Parentheses_click", params)
            }
        }
    }

    private fun bindResetSpeedRate() {
        // Joins two string resources into one spoken accessibility label.
        binding.backButton.contentDescription = "${getString(R.string.tts_reset_speed_rate)}, ${getString(R.string.tts_reset_speed_rate_action)}"
        binding.backButton.setOnClickListener {
            // Sets the engine back to normal speed and moves the ruler to the same value.
            epubViewerViewModel.ttsManager.setSpeechRate("1.0")
            binding.speedRateRuler.setMove("1.0")
        }
    }

    private fun bindSpeedRateRecyclerView() {
        binding.speedRateRuler.apply {
            // The centering width matches width(): 480dp on tablets, otherwise the full screen
            // width in pixels.
            setAlignCenter(true, when (Common.isTablet(requireContext())) {
                true -> DPIUtil.shared.dp2px(480f)
                false -> DPIUtil.shared.widthPixels.toFloat()
            })

            setRulerSize(0.6f, 3f, 0.1f)
            setOnHorizontalRulerViewListener(object : HorizontalRulerView.OnHorizontalRulerViewListener {
                // The starting item is pushed to the engine, but speech is not restarted and no
                // event is logged.
                override fun initialize(item: HorizontalRulerItem) {
                    // The caption appends x to the rate text, so 1.5 shows as 1.5x.
                    this@EpubTTSListeningSettingDialogFragment.binding.captionText.text = item.text + "x"
                    this@EpubTTSListeningSettingDialogFragment.binding.controlsLayout.contentDescription = item.text + ", " + context.getString(R.string.tts_speed_rate)
                    epubViewerViewModel.ttsManager.setSpeechRate(item.text)
                }

                override fun select(item: HorizontalRulerItem, position: Int) {
                    this@EpubTTSListeningSettingDialogFragment.binding.captionText.text = item.text + "x"
                    this@EpubTTSListeningSettingDialogFragment.binding.controlsLayout.contentDescription = item.text + ", " + context.getString(R.string.tts_speed_rate)
                    epubViewerViewModel.ttsManager.setSpeechRate(item.text)

                    // Restart speech so the new rate applies
                    if (epubViewerViewModel.ttsManager.isSpeaking()) {
                        // Speech restarts only if it was already playing, so picking a rate while
                        // idle does not start playback.
                        epubViewerViewModel.ttsManager.stop()
                        epubViewerViewModel.ttsManager.start()
                    }

                    // Unlike the parentheses event, this event is sent even in offline mode and
                    // carries no parameters.
                    TrackingLogic.sendFirebaseEvent(requireContext(), "Viewer_TTS_speed", emptyMap())
                }
            })

            // Move the ruler to the current rate after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                // speechRate is read when the posted task runs, not when it is scheduled.
                setMove(epubViewerViewModel.ttsManager.speechRate)
            }, 10L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindSpeedRateRecyclerView()
        bindResetSpeedRate()
        bindReadParentheses()
        bindClose()

        // Sheet dragging is turned off only after all the views are bound.
        setBehavior {
            isDraggable = false
        }
    }

    override fun width() = when {
        // Uses the same 480dp as the ruler's centering width so the ruler stays centered in the
        // sheet; phones use the parent's full width.
        Common.isTablet(requireContext()) -> DPIUtil.shared.dp2px(480f).toInt()
        else -> ViewGroup.LayoutParams.MATCH_PARENT
    }
}
