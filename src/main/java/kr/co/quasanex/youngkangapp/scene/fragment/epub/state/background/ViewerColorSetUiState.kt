/*
 * Maps the domain ViewerColorSet to one of four singleton theme objects holding resource ids and
 * Lottie asset names. The mapping hands back shared instances rather than building new ones.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

/**
 * Every value is an Android resource id except loadingLottieForEpub and loadingLottieForPdf, which
 * are asset file names.
 */
sealed class ViewerColorSetUiState(
    val vText100: Int,
    val vText200: Int,
    val vText300: Int,
    val vText400: Int,
    val vText450: Int,
    val vText500: Int,
    val vbgAll: Int,
    val vbgNavi: Int,
    val vbgModal: Int,
    val vbgModalCard: Int,
    val seekBarBackground: Int,
    val selectorBackgroundInShare: Int,
    val bookMarkForListeningMode: Int,
    val bookMarkForReadingMode: Int,
    val circleHighlightGreen: Int,
    val circleHighlightBlue: Int,
    val circleHighlightYellow: Int,
    val circleHighlightPink: Int,
    val loadingLottieForEpub: String,
    val loadingLottieForPdf: String,
    val loadingBackgroundColor: Int,
    val rippleBackground: Int,
) {
    companion object {
        /**
         * The when has no else branch, so adding a ViewerColorSet subtype breaks compilation until
         * it is mapped here.
         */
        fun convertColorSetToColorUiState(colorSet: ViewerColorSet): ViewerColorSetUiState =
            when (colorSet) {
                is ViewerColorSet.White -> White
                is ViewerColorSet.Beige -> Beige
                is ViewerColorSet.Chalk -> Chalk
                is ViewerColorSet.Black -> Black
            }
    }
}
