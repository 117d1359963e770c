/*
 * Saves the latest TTS history for one tag and inner index, with the current voice and scaled
 * speed.
 */
package app.playback

internal class TtsHighlightUpdater(
    private val controller: TtsSessionHelper,
    private val tagIndex: Int,
    private val innerIndex: Int,
) {
    suspend fun update() {
        // Speed is scaled by 0.01, so a stored 150 is saved as 1.5.
        val speed = controller.ttsManager.ttsSpeed  * 0.01f
        val voice = controller.ttsManager.ttsVoice.value
        TtsSessionHelper.Companion.saveLatestHistory(
            controller = controller,
            ttsSpeed = speed,
            ttsVoice = voice,
            tagIndex = tagIndex,
            innerIndex = innerIndex,
        )
    }
}
