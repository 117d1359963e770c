/*
 * Defines the black viewer theme: the resource ids and Lottie asset names that
 * convertColorSetToColorUiState returns for ViewerColorSet.Black.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background

import kr.co.quasanex.youngkangapp.R
/**
 * The highlight circles use the dark_noalpha variants, and the ripple uses ripple_white. Each
 * object passes its own values to the sealed base constructor, so editing this theme's entries
 * leaves the other sets untouched.
 */
internal object Black : ViewerColorSetUiState(
    vText100 = R.color.black_text_100,
    vText200 = R.color.black_text_200,
    vText300 = R.color.black_text_300,
    vText400 = R.color.black_text_400,
    vText450 = R.color.black_text_450,
    vText500 = R.color.black_text_500,
    vbgAll = R.color.black_bg_all,
    vbgNavi = R.color.black_bg_navi,
    vbgModal = R.color.black_bg_modal,
    vbgModalCard = R.color.black_bg_modal_card,
    seekBarBackground = R.drawable.drawable_seek_bar_black,
    selectorBackgroundInShare = R.drawable.selector_bg_round_09072,
    bookMarkForListeningMode = R.color.ic_list_bookmark_default_disabled,
    bookMarkForReadingMode = R.color.ic_libary_bookmark_default_disabled_night,
    circleHighlightGreen = R.drawable.ic_green_highlight_dark_noalpha,
    circleHighlightBlue = R.drawable.ic_blue_highlight_dark_noalpha,
    circleHighlightYellow = R.drawable.ic_yellow_highlight_dark_noalpha,
    circleHighlightPink = R.drawable.ic_pink_highlight_dark_noalpha,
    loadingLottieForEpub = "ebook_load_black.json",
    loadingLottieForPdf = "pdf_load_black.json",
    loadingBackgroundColor = R.color.black_loading_background,
    rippleBackground = R.drawable.ripple_white,
)
