/*
 * Handles the clicks on the popular-highlight list by kind. Kinds 0 and 1 stop speech and re-sort
 * the list, kind 2 only stops speech, and any other kind starts "play all". Every branch calls
 * stopPlayback and then reset on the fragment's ttsManager before doing anything else with it. The
 * icon pair keeps one rule: lottieTotalTts is shown while playing and imageViewTotalTts otherwise.
 * Play all turns each current highlight into an OnnxTTS queue entry, mixed with intro audio
 * assets, then starts playback from the first entry.
 */
package app.epub.viewer

import android.view.View
import androidx.core.view.isVisible
import app.databinding.AppBarCoordinatorBinding as AppBarListBinding
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.interleave
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.epub.domain.model.AssetFile
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.PlayInfo
import kr.co.quasanex.youngkangapp.tts.model.OnnxFileState
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS

class TtsPlayAllClickListener(
    private val fragment: HotHighlightFragment,
    private val binding: AppBarListBinding,
    private val kind: Int
) : (View) -> Unit {

    /**
     * Takes the same arguments with binding first, and simply passes them on to the primary
     * constructor.
     */
    constructor(
        binding: AppBarListBinding,
        fragment: HotHighlightFragment,
        kind: Int
    ) : this(fragment, binding, kind)

    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                fragment.ttsManager.stopPlayback()
                fragment.ttsManager.reset()
                // The icons are swapped back only when the animation is running, so a list that is
                // already idle stays as it is.
                if (binding.lottieTotalTts.isAnimating) {
                    binding.lottieTotalTts.cancelAnimation()
                    binding.lottieTotalTts.isVisible = false
                    binding.imageViewTotalTts.isVisible = true
                }

                // Kind 0 sorts by save_count, and kind 1 passes an empty string, which the view
                // model receives as is.
                fragment.viewModel.setSortBy("save_count")
            }

            1 -> {
                fragment.ttsManager.stopPlayback()
                fragment.ttsManager.reset()
                if (binding.lottieTotalTts.isAnimating) {
                    binding.lottieTotalTts.cancelAnimation()
                    binding.lottieTotalTts.isVisible = false
                    binding.imageViewTotalTts.isVisible = true
                }

                fragment.viewModel.setSortBy("")
            }

            2 -> {
                // Unlike kinds 0 and 1, this branch swaps the icons even when nothing is
                // animating.
                binding.imageViewTotalTts.isVisible = true
                binding.lottieTotalTts.isVisible = false
                binding.lottieTotalTts.cancelAnimation()
                fragment.ttsManager.stopPlayback()
                fragment.ttsManager.reset()
            }

            else -> {
                // TTS 모두 듣기 버튼 클릭 시 전체 하이라이트로 재생 목록을 만든 뒤
                // 바로 첫 플레이 수행
                binding.imageViewTotalTts.isVisible = false
                binding.lottieTotalTts.isVisible = true
                APIClient.hideLoading()
                binding.lottieTotalTts.playAnimation()
                fragment.ttsManager.stopPlayback()
                // The queue is cleared before new entries are appended, so leftover entries from
                // an earlier run are not mixed in.
                fragment.ttsManager.reset()

                // Each highlight keeps its id as the index, and interleave adds the intro clip
                // from the lambda to the sequence.
                val infos: List<PlayInfo> = fragment.viewModel.highlights.value
                    .map { highlight ->
                        EpubTTSInfo(highlight.text, highlight.id)
                    }
                    .interleave {
                        AssetFile(
                            filePath = "tts_audio/tts_intro_500ms.wav",
                            name = "tts_intro_500ms.wav"
                        )
                    }
                // Highlights become OnnxTTS entries in the Empty state with no file path, so their
                // audio still has to be produced. Intro clips are Prepared with their asset path,
                // and their index of -1 keeps them apart from highlight ids.
                fragment.ttsManager.ttsList.addAll(
                    infos.map { info ->
                        when (info) {
                            is EpubTTSInfo -> OnnxTTS(
                                OnnxFileState.Empty,
                                null,
                                EpubTTSInfo(info.text, info.index)
                            )

                            is AssetFile -> OnnxTTS(
                                OnnxFileState.Prepared,
                                info.filePath,
                                EpubTTSInfo(index = -1)
                            )
                        }
                    }
                )
                // Playback starts only after the whole queue has been built, and the list then
                // jumps to its first row.
                fragment.ttsManager.playNext(true)
                binding.recyclerView.scrollToPosition(0)

                // The event is logged only when the app is online, and the location property is
                // filled from fragment.source.
                if (!AppUtil.isOfflineMode()) {
                    TrackingLogic.logAnalyticsLogEvent(
                        "Popular_highlight_TTS_play_all_click",
                        fragment.getProperties(fragment.viewModel.getContentData())
                            .apply {
                                this["location"] = fragment.source
                            },
                    )
                }
            }
        }
    }
}
