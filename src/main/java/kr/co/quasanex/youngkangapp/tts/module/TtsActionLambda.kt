/*
 * Callers build an instance with a fixed opcode and pass it where a function value is expected.
 * Opcodes 0 and 1 return a copy of an OnnxTTS slot with its state set to Empty or Writing. Other
 * branches send a blocking play-data request, test a content code, restart playback from the
 * start, widen badge margins or turn an Int into text. Several Boolean branches and the
 * clip-response branch only check the type and return Unit.
 */
package kr.co.quasanex.youngkangapp.tts.module

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.databinding.ProgressBaseBinding
import kotlin.Function1
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIPlayData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.tts.model.OnnxFileState
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS
import playback.PlaybackController

/**
 * One Function1 whose behaviour is chosen by opcode; each branch casts p1 to a fixed type and
 * throws ClassCastException when given a different type.
 */
internal class TtsActionLambda(private val opcode: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        return when (opcode) {
            0 -> (p1 as OnnxTTS).copy(state = OnnxFileState.Empty)

            1 -> (p1 as OnnxTTS).copy(state = OnnxFileState.Writing)
            2 -> (p1 as APIContentsClip.Response).let { Unit }
            // sendSync makes this branch block the calling thread until the request returns.
            3 -> (p1 as String).let { clipCode ->
                APIPlayData.Request().apply { clipId = clipCode }.sendSync()
            }.let {
                // A null response, or missing token or meta fields, yields nulls in the Pair
                // rather than an exception.
                Pair(it?.drm_token?.AES128, it?.meta?.title)
            }
            4 -> (p1 as Contents).code.isEmpty()
            5 -> (p1 as Boolean).let { Unit }
            6 -> (p1 as Boolean).let { Unit }
            7 -> (p1 as Boolean).let { Unit }
            8 -> (p1 as Boolean).let {
                val controller = PlaybackController.instance
                // When mediaControls is null, both seek and play are skipped and the branch still
                // returns Unit.
                controller.mediaControls?.seekTo(0)
                controller.mediaControls?.play()
                Unit
            }
            9 -> (p1 as Int).toString()

            10 -> (p1 as ProgressBaseBinding).let { view ->

                view.imageViewChallengeBadgeThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Both side margins get the pixel size of 80dp at the current display density.
                    marginStart = DPIUtil.shared.dp2px(80f).toInt()
                    marginEnd = DPIUtil.shared.dp2px(80f).toInt()
                }
            }
            11 -> (p1 as Int).toString()
            else -> (p1 as Int).toString()
        }
    }
}
