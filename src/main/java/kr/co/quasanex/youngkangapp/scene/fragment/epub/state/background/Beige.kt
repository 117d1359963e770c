/*
 * Defines the beige viewer theme as a fixed set of colour, drawable and Lottie asset references.
 * ViewerColorSetUiState.convertColorSetToColorUiState returns it for ViewerColorSet.Beige.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background

import kr.co.quasanex.youngkangapp.R
/**
 * This is a singleton, so every beige lookup yields the same instance. The two Lottie values are
 * asset file names, not resource ids. The highlight circles use the noalpha drawables.
 */
internal object Beige : ViewerColorSetUiState(
    vText100 = R.color.beige_text_100,
    vText200 = R.color.beige_text_200,
    vText300 = R.color.beige_text_300,
    vText400 = R.color.beige_text_400,
    vText450 = R.color.beige_text_450,
    vText500 = R.color.beige_text_500,
    vbgAll = R.color.beige_bg_all,
    vbgNavi = R.color.beige_bg_navi,
    vbgModal = R.color.beige_bg_modal,
    vbgModalCard = R.color.beige_bg_modal_card,
    seekBarBackground = R.drawable.drawable_seek_bar_beige,
    selectorBackgroundInShare = R.drawable.selector_bg_round_fac517,
    bookMarkForListeningMode = R.color.ic_libary_bookmark_default_disbale,
    bookMarkForReadingMode = R.color.ic_libary_bookmark_default_disable_dark,
    circleHighlightGreen = R.drawable.ic_green_highlight_noalpha,
    circleHighlightBlue = R.drawable.ic_blue_highlight_noalpha,
    circleHighlightYellow = R.drawable.ic_yellow_highlight_noalpha,
    circleHighlightPink = R.drawable.ic_pink_highlight_noalpha,
    loadingLottieForEpub = "ebook_load_beige.json",
    loadingLottieForPdf = "pdf_load_beige.json",
    loadingBackgroundColor = R.color.beige_loading_background,
    rippleBackground = R.drawable.ripple_beige,
)
