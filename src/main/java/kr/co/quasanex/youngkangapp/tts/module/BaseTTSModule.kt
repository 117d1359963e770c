/*
 * Coordinates audio focus and headset removal around text-to-speech playback, and leaves the
 * speaking itself to subclasses through onSpeak and onStop. speak stores the index and sentence
 * list, registers the device callback, requests focus and marks the toggle state active before
 * calling onSpeak. pause and stop undo these steps, but only stop gives up focus. AudioHelper
 * reports focus changes back through onAudioFocusChange: a loss pauses and a gain resumes from the
 * stored index.
 */
package kr.co.quasanex.youngkangapp.tts.module

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.playback.ToggleState
import kr.co.quasanex.youngkangapp.common.AudioHelper
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo
import kr.co.quasanex.youngkangapp.tts.listener.OnTTSPlayStateListener
import playback.PlaybackController

abstract class BaseTTSModule(private val context: Context) : AudioHelper.OnAudioHelperListener {
    /**
     * Cleared here only on focus loss; speak goes ahead only while it is false.
     */
    private var playFocus = false
    private var noisyAttached = false
    /**
     * Registered only between speak or a focus gain and the next pause or stop, so removing a
     * headset while idle has no effect.
     */
    val ttsDeviceCallback = object : AudioDeviceCallback() {
        // Pauses playback when a headset or headphones are disconnected
        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            for (deviceInfo in removedDevices) {
                when (deviceInfo.type) {
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                    AudioDeviceInfo.TYPE_USB_HEADSET -> {
                        // Goes through the shared PlaybackController, and the isPlaying guard
                        // keeps several removed devices in one batch from pausing twice.
                        PlaybackController.instance.apply {
                            if (isPlaying()) mediaControls?.pause()
                        }
                    }
                }
            }
        }
    }

    /**
     * Built on first use by speak or stop, and wired back so focus changes reach
     * onAudioFocusChange.
     */
    private val audioHelper: AudioHelper by lazy { AudioHelper(context).apply {
        setOnAudioHelperListener(this@BaseTTSModule)
    } }

    private fun registerAudioDeviceCallback() {
        // The flag keeps registration paired, so repeated speak calls or focus gains register
        // once, and unregistering while detached does nothing.
        if (!noisyAttached) {
            ((context.getSystemService(android.content.Context.AUDIO_SERVICE)) as AudioManager)
                .registerAudioDeviceCallback(ttsDeviceCallback, null)
            noisyAttached = true
        }
    }

    private fun unregisterAudioDeviceCallback() {
        if (noisyAttached) {
            ((context.getSystemService(android.content.Context.AUDIO_SERVICE)) as AudioManager)
                .unregisterAudioDeviceCallback(ttsDeviceCallback)
            noisyAttached = false
        }
    }

    /**
     * Set only by speak; subclasses read both fields in onSpeak, and a focus gain resumes from
     * them unchanged.
     */
    var _ttsCurrentIndex = 0
    var _ttsCurrentList : List<EpubTTSInfo> = emptyList()
    private var playStateManager : ToggleState? = null

    fun setPlayStateManager(stateManager: ToggleState?) {
        playStateManager = stateManager
    }

    override fun onAudioFocusChange(focusChange: Int) {
            // Transient and duckable losses are handled like a permanent loss, so playback pauses
            // instead of lowering its volume.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    playFocus = false
                    playStateManager?.setActive(false)
                    pause()
                }

                AudioManager.AUDIOFOCUS_GAIN -> {
                    registerAudioDeviceCallback()
                    playStateManager?.setActive(true)
                    this.onSpeak()
                }
            }
    }

    abstract fun onSpeak()
    abstract fun onStop()
    abstract fun release()
    open fun onPageMove(page : Int) {}
    open fun clear() {}
    open fun setTTSPlayStateListener(listener: OnTTSPlayStateListener?){}

    abstract fun setSpeechRate(rate : Float)

    /**
     * The index and list are stored even when playback does not start, so a later focus gain
     * speaks the new position.
     */
    fun speak(currentIndex: Int, ttsList: List<EpubTTSInfo>) {
        _ttsCurrentIndex = currentIndex
        _ttsCurrentList = ttsList
        if(!playFocus) {
            registerAudioDeviceCallback()
            audioHelper.requestAudioFocus()
            playStateManager?.setActive(true)
            this.onSpeak()
        }
    }

    /**
     * Focus is kept, so a later AUDIOFOCUS_GAIN can resume through onSpeak.
     */
    fun pause(){
        unregisterAudioDeviceCallback()
        playStateManager?.setActive(false)
        onStop()
    }

    fun stop(){
        // Abandoning focus first means no gain callback restarts speech after this stop.
        audioHelper.abandonAudioFocus()
        unregisterAudioDeviceCallback()
        playStateManager?.setActive(false)
        onStop()
    }

    /** A new audio helper that reports focus changes to this module, as the lazy audioHelper is built. */
    fun createAudioHelper(): AudioHelper = AudioHelper(context).apply {
        setOnAudioHelperListener(this@BaseTTSModule)
    }
}
