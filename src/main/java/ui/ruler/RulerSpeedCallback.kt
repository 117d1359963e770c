package ui.ruler

import android.util.Log
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView
import list.OnHorizontalRulerViewListener
import model.ItemData

/**
 * The TTS speed ruler's listener in the listening-settings sheet: [builderProfile] is the sheet and
 * [animatable] its ruler, which reads both when it moves to a rate. A picked rate becomes the
 * reading speed; speech already playing restarts so the new rate applies.
 */
class RulerSpeedCallback(
    val builderProfile: RulerBottomSheetDialog,
    val animatable: HorizontalRulerView
) : OnHorizontalRulerViewListener {
    override fun showTtsSpeed(item: ItemData) {
        Log.e("RulerBottomSheetDialog", "GLOBAL SETUP RulerBottomSheetDialog: ${item.value}")
        val tts = builderProfile.viewModel.ttsManager
        tts.setSpeechRate(item.value)
        if (tts.isSpeaking()) {
            tts.stop()
            tts.start()
        }
    }
}
