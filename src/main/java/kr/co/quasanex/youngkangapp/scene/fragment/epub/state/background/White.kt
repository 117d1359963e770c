/*
 * Defines the white viewer theme, returned by convertColorSetToColorUiState for
 * ViewerColorSet.White, as fixed resource ids and Lottie asset names.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background

import kr.co.quasanex.youngkangapp.R
/**
 * Unlike the other three sets, its highlight circles use the plain drawables with no noalpha
 * suffix, and its bookmark colours are the unsuffixed ones. Its ripple drawable is ripple_black.
 */
internal object White : ViewerColorSetUiState(
    vText100 = R.color.white_text_100,
    vText200 = R.color.white_text_200,
    vText300 = R.color.white_text_300,
    vText400 = R.color.white_text_400,
    vText450 = R.color.white_text_450,
    vText500 = R.color.white_text_500,
    vbgAll = R.color.white_bg_all,
    vbgNavi = R.color.white_bg_navi,
    vbgModal = R.color.white_bg_modal,
    vbgModalCard = R.color.white_bg_modal_card,
    seekBarBackground = R.drawable.drawable_seek_bar_white,
    selectorBackgroundInShare = R.drawable.selector_bg_round_ddd,
    bookMarkForListeningMode = R.color.ic_list_bookmark_default,
    bookMarkForReadingMode = R.color.ic_libary_bookmark_default,
    circleHighlightGreen = R.drawable.ic_green_highlight,
    circleHighlightBlue = R.drawable.ic_blue_highlight,
    circleHighlightYellow = R.drawable.ic_yellow_highlight,
    circleHighlightPink = R.drawable.ic_pink_highlight,
    loadingLottieForEpub = "ebook_load_white.json",
    loadingLottieForPdf = "pdf_load_white.json",
    loadingBackgroundColor = R.color.white_loading_background,
    rippleBackground = R.drawable.ripple_black,
)
