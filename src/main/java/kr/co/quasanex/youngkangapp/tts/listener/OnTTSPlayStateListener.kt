/*
 * Single-method callback that receives a TTS playback state as an integer code.
 */
package kr.co.quasanex.youngkangapp.tts.listener

fun interface OnTTSPlayStateListener {
    fun onPlaybackStateChanged(state: Int)
}
