/*
 * Reads a list of highlight texts aloud, keeping one short lookahead. Each ttsList entry is
 * synthesized to a wav file by a background TtsSynthesisJob, and entries are then played one at a
 * time through playerAdapter, with currentIndex marking the entry being played or awaited.
 * playNext acts on the state of the current entry, and the adapter's playback-state callbacks move
 * currentIndex forward, update the fragment's view model and delete each finished wav. The manager
 * must be observing a lifecycle before prepareTts can launch anything, since onCreate supplies the
 * owner and managerJob. Audio focus loss or a becoming-noisy broadcast stops playback.
 */
package kr.co.quasanex.youngkangapp.player.epub

import kotlinx.coroutines.sync.Mutex
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.context.AppContextHolder
import app.playback.DeleteFileCoroutine
import app.playback.TTSSink
import app.playback.TtsSynthesisJob
import kr.co.quasanex.welaaa.voice.onnx.TTSDataSet
import kr.co.quasanex.welaaa.voice.onnx.WelaaaOnnx
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AudioHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.setReceiver
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.tts.listener.OnTTSPlayStateListener
import kr.co.quasanex.youngkangapp.tts.model.OnnxFileState
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS
import kr.co.quasanex.youngkangapp.tts.player.WelaaaAITTSPlayerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import kotlin.math.abs

class HotHighlightTTSManager(
    private val welaaaOnnx: WelaaaOnnx,
    private val playerAdapter: WelaaaAITTSPlayerAdapter) : DefaultLifecycleObserver, OnTTSPlayStateListener,
    AudioHelper.OnAudioHelperListener {

    val context: Context = AppContextHolder.getContext()
    /**
     * An entry's wav path is directoryPath/hot_highlight_tts_<info.index>.wav, so an entry with
     * info.index 5 writes hot_highlight_tts_5.wav.
     */
    val filePrefix = "hot_highlight_tts"
    /**
     * Exposed to synthesis jobs through mutex, so their changes to ttsList are serialized.
     */
    private val tracker = Mutex()
    val ttsList = mutableListOf<OnnxTTS>()
    private var isIdle = true
    /**
     * Created on the first request or release of audio focus; it registers this manager so focus
     * changes reach onAudioFocusChange.
     */
    private val audioHelper: AudioHelper by lazy {
        AudioHelper(context).apply { setOnAudioHelperListener(this@HotHighlightTTSManager) }
    }
    private val noisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            stopPlayback()
        }
    }
    /**
     * Makes playNext register the noisy receiver only once, and lets stopPlayback unregister only
     * while registered; unregistering a receiver that is not registered throws.
     */
    private var receiverRegistered = false
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Replaced in onCreate by a child of the lifecycle job; being a supervisor, one failed child
     * job does not cancel its siblings.
     */
    private var managerJob: Job = SupervisorJob()
    var playerView: TTSSink? = null
    /**
     * Null when Common.ttsModels() is empty.
     */
    val voiceType: TTSDataSet.VoiceType? = Common.ttsModels().firstOrNull()
    private var currentIndex = 0
    /**
     * Remembered so that moving to the next entry in onPlaybackStateChanged continues with the
     * caller's choice.
     */
    private var playAll = false

    fun reset() {
        ttsList.clear()
        // Cancels pending synthesis and cleanup jobs without cancelling the lifecycle scope itself
        managerJob.cancelChildren()
        currentIndex = 0
        isIdle = true
    }

    fun prepareTts(tts: OnnxTTS, index: Int, playAll: Boolean) {
        // Does nothing before onCreate because lifecycleOwner is still null; the job runs under
        // managerJob, so reset and the owner's destruction both cancel it.
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default + managerJob) {
            TtsSynthesisJob(this@HotHighlightTTSManager, tts, index, playAll).run()
        }
    }

     fun playNext(playAll: Boolean) {
        if (ttsList.isEmpty()) return
        // Registration and the focus request happen on each call with a non-empty list, even if
        // the current entry is not ready yet.
        if (!receiverRegistered) {
            context.setReceiver(noisyReceiver, noisyFilter, 2)
            receiverRegistered = true
        }
        audioHelper.requestAudioFocus()
        this.playAll = playAll
        // An out-of-range currentIndex ends the call silently.
        val tts = ttsList.getOrNull(currentIndex) ?: return
        // Writing entries need nothing here, because onTtsPrepared calls playNext again when the
        // awaited entry finishes; other states are ignored.
        when (val state = tts.state) {
            is OnnxFileState.Empty -> {
                // Synthesizes the current entry and the first later Empty entry together; for
                // example, with currentIndex 0, entry 1 Prepared and entry 2 Empty, entries 0 and
                // 2 are synthesized.
                prepareTts(tts, currentIndex, playAll)
                val nextTts = ttsList.subList(currentIndex + 1, ttsList.size).firstOrNull { it.state is OnnxFileState.Empty }
                if (nextTts != null) {
                    prepareTts(nextTts, ttsList.indexOf(nextTts), playAll)
                }
            }
            is OnnxFileState.Writing -> {

            }
            is OnnxFileState.Prepared -> {
                val nextTts = ttsList.subList(currentIndex + 1, ttsList.size).firstOrNull { it.state is OnnxFileState.Empty }
                if (nextTts != null) {
                    val index = ttsList.indexOf(nextTts)
                    // Lookahead is limited to two positions; with currentIndex 3, an Empty entry
                    // at 5 is prepared, but one at 6 waits.
                    if (abs(index - currentIndex) <= 2) {
                        prepareTts(nextTts, index, playAll)
                    }
                }
                // Skips the play call while the adapter is already playing.
                if (!playerAdapter.isPlaying() && tts.filePath != null) playerAdapter.play(tts.filePath)
            }
            else -> {}
        }
    }

    fun stopPlayback() {
        audioHelper.abandonAudioFocus()
        if (receiverRegistered) {
            context.unregisterReceiver(noisyReceiver)
            receiverRegistered = false
        }
        playerAdapter.stop()
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            -> stopPlayback()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleOwner = owner
        // Making managerJob a child of the lifecycle scope's job means destroying the owner also
        // cancels pending synthesis and deletion jobs.
        managerJob = SupervisorJob(owner.lifecycleScope.coroutineContext[Job])
        playerAdapter.setOnPlayStateListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopPlayback()
        super.onDestroy(owner)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // playerView is expected to be an EpubHotHighlightListFragment, so the casts in this
            // method go through its view model.
            1 -> {
                ttsList.getOrNull(currentIndex)?.let { tts ->
                    playerView?.let { (it as EpubHotHighlightListFragment).viewModel.stop(tts.info.index) }
                }
            }
            // Sets isTTSPlaying on the highlight at info.index; an index of -1 leaves the list
            // unchanged.
            3 -> {
                ttsList.getOrNull(currentIndex)?.let { tts ->
                    val index = tts.info.index
                    if (index != -1) {
                        playerView?.let {
                            val tracker = (it as EpubHotHighlightListFragment).viewModel
                            // Marks the item being read aloud as playing
                            tracker.highlightsFlow.update { flags -> flags.toMutableList().also { item ->
                                    item[index] = item[index].copy(isTTSPlaying = true)
                                }
                            }
                        }
                    }
                }
            }
            // The entry is reset to Empty and its wav is deleted, so a later pass resynthesizes
            // it.
            4 -> {
                ttsList.getOrNull(currentIndex)?.let { tts ->
                    playerView?.let { (it as EpubHotHighlightListFragment).viewModel.stop(tts.info.index) }
                    if (tts.info.index != -1) {
                        ttsList[currentIndex] = ttsList[currentIndex].copy(state = OnnxFileState.Empty)
                        val filePath = "${welaaaOnnx.directoryPath}/${filePrefix}_${tts.info.index}.wav"
                        @Suppress("UNCHECKED_CAST")
                        lifecycleOwner?.lifecycleScope?.launch(managerJob, block = app.playback.DeleteFileCoroutine(filePath, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    }
                }
                // With three entries, playback moves 0→1→2; after entry 2 finishes, currentIndex
                // returns to 0 and playback stops.
                if (currentIndex + 1 < ttsList.size) {
                    currentIndex++
                    playNext(playAll)
                } else {
                    currentIndex = 0
                    stopPlayback()
                    playerView?.let {
                        it as EpubHotHighlightListFragment
                        val isDark = it.context?.isDarkMode() == true
                        // Only a play-all run restores the total-TTS icon, cancels its animation
                        // and shows the stopped message.
                        if (playAll) {
                            it._binding?.let { binding ->
                                binding.imageViewTotalTts.visibility = View.VISIBLE
                                binding.lottieTotalTts.visibility = View.GONE
                                binding.lottieTotalTts.cancelAnimation()
                            }
                            WelaaaSnackBar.make(it.getString(R.string.message_stop_playing))
                                .show(if (isDark) Common.Mode.DarkMode else Common.Mode.LightMode)
                        }
                    }
                }
            }
        }
    }

    /** The lock the synthesis jobs (TtsSynthesisJob) hold while they change ttsList. */
    val mutex get() = tracker

    /** The engine the synthesis jobs render with. */
    val onnx get() = welaaaOnnx

    /** A synthesis job has marked the entry at index Writing; the manager is busy until it is prepared. */
    fun onTtsStateChanged(index: Int) {
        // True unless the entry is Writing, including when index is out of range.
        isIdle = ttsList.getOrNull(index)?.state !is OnnxFileState.Writing
    }

    /** The entry at index has its wav; the awaited entry starts playing at once. */
    fun onTtsPrepared(index: Int, playAll: Boolean) {
        isIdle = true
        // A lookahead entry that finishes first just waits until playNext reaches it.
        if (index == currentIndex) playNext(playAll)
    }
}
