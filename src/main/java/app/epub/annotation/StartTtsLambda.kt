/*
 * Starts the AI TTS session for a non-PDF book, then picks the module for the current TTS type and
 * selects it on the main dispatcher. A failed start is logged when online and kept in lastError,
 * and the selection still runs.
 */
package app.epub.annotation

import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.utils.ExceptionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import kr.co.quasanex.youngkangapp.tts.module.BaseTTSModule
import playback.PlaybackController

class StartTtsLambda(private val viewModel: EpubViewerViewModel) {
    suspend operator fun invoke() {
        // PDF content returns before the try, so no module is selected.
        if (viewModel.session.isPdfContent()) return

        try {
            viewModel.aiTtsModule?.startSession()
        } catch (e: Exception) {
            val stackTrace = ExceptionUtil.toErrorMessage(e)
            if (!AppUtil.isOfflineMode()) {
                val request = APILogAnalytics.Request().apply {
                    message = stackTrace
                }
                request.send(PlaybackController.instance, LogAnalyticsResult())
            }
            // The exception is kept here and not rethrown.
            viewModel.lastError = e
        } finally {
            val type = EpubViewerViewModel.getCurrentTtsType()
            val module: BaseTTSModule? = when (type) {
                is TTSType.CommonTTS -> viewModel.commonTtsModule
                is TTSType.WelaaaAITTS -> viewModel.aiTtsModule?.apply {
                    val voiceType = type.voiceType
                    setVoiceType(voiceType)
                }
            }
            withContext(Dispatchers.Main) {
                SelectTtsLambda(viewModel, type, module)()
            }
        }
    }
}
