/*
 * Defines the chalk viewer theme, the set convertColorSetToColorUiState returns for
 * ViewerColorSet.Chalk, with every slot of ViewerColorSetUiState filled.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background

import kr.co.quasanex.youngkangapp.R
/**
 * The highlight circles come from the furnace_noalpha drawables, and the reading-mode bookmark has
 * its own chalk colour. All twenty-two constructor arguments are required, so any new field in the
 * base class must be supplied here too.
 */
internal object Chalk : ViewerColorSetUiState(
    vText100 = R.color.chalk_text_100,
    vText200 = R.color.chalk_text_200,
    vText300 = R.color.chalk_text_300,
    vText400 = R.color.chalk_text_400,
    vText450 = R.color.chalk_text_450,
    vText500 = R.color.chalk_text_500,
    vbgAll = R.color.chalk_bg_all,
    vbgNavi = R.color.chalk_bg_navi,
    vbgModal = R.color.chalk_bg_modal,
    vbgModalCard = R.color.chalk_bg_modal_card,
    seekBarBackground = R.drawable.drawable_seek_bar_chalk,
    selectorBackgroundInShare = R.drawable.selector_bg_round_392626,
    bookMarkForListeningMode = R.color.ic_list_bookmark_default_disable,
    bookMarkForReadingMode = R.color.ic_libary_bookmark_default_chalk,
    circleHighlightGreen = R.drawable.ic_green_highlight_furnace_noalpha,
    circleHighlightBlue = R.drawable.ic_blue_highlight_furnace_noalpha,
    circleHighlightYellow = R.drawable.ic_yellow_highlight_furnace_noalpha,
    circleHighlightPink = R.drawable.ic_pink_highlight_furnace_noalpha,
    loadingLottieForEpub = "ebook_load_chalk.json",
    loadingLottieForPdf = "pdf_load_chalk.json",
    loadingBackgroundColor = R.color.chalk_loading_background,
    rippleBackground = R.drawable.ripple_chalk,
)
