/*
 * Wraps audio-focus requests for one context and forwards focus changes to an optional listener.
 * requestAudioFocus first drops any earlier request. It then asks for full focus, through
 * AudioFocusRequest on API 26 and up or through the older stream call below that, and this object
 * receives the changes either way. The isLoss flag carries over between onAudioFocusChange calls,
 * so a regain reaches the listener only after a loss was seen.
 */
package kr.co.quasanex.youngkangapp.common

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import logging.AppLogger

class AudioHelper(private val context: Context): AudioManager.OnAudioFocusChangeListener {

    interface OnAudioHelperListener {
        fun onAudioFocusChange(focusChange: Int)
    }

    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private var _listener: OnAudioHelperListener? = null
    private var afs: AudioFocusRequest? = null
    /**
     * Any of the three loss kinds sets this, and the next gain clears it; it starts false, so a
     * gain with no earlier loss is dropped.
     */
    private var isLoss = false

    override fun onAudioFocusChange(focusChange: Int) {
        AppLogger.debug("AudioFocusChange: $focusChange")

        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                isLoss = true
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                isLoss = true
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                isLoss = true
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                // E.g. a loss then a gain forwards both, but a second gain in a row returns here
                // without reaching the listener.
                if (isLoss.not()) {
                    return
                }
                isLoss = false
            }
        }

        _listener?.onAudioFocusChange(focusChange)
    }

    /**
     *  요청 관련
     */
    fun requestAudioFocus(): Boolean {
        // Releasing first keeps repeated calls to one held request rather than several.
        abandonAudioFocus()

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            afs = AudioFocusRequest
                .Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(this)
                .build()
            // Only AUDIOFOCUS_REQUEST_GRANTED counts as success; a delayed or failed result
            // returns false.
            if (afs?.let { audioManager.requestAudioFocus(it) } != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                return false
            true
        }
        else {
            @Suppress("DEPRECATION")
            if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                false
            }
            else true
        }
    }

    fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up nothing is released until requestAudioFocus has built afs.
            afs?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
        }
        else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(this)
        }
    }

    /**
     *  파라미터 관련
     */
    fun setOnAudioHelperListener(listener: OnAudioHelperListener?) {
        _listener = listener
    }

    companion object {
        /** The system audio service of the helper's context, as its lazy audioManager holds it. */
        fun audioManagerOf(helper: AudioHelper): AudioManager =
            helper.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
