package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background

import kr.co.quasanex.youngkangapp.R.color as ColorRes
import kr.co.quasanex.youngkangapp.R.drawable as DrawableRes
/**
 * Chalk takes its highlight icons from the furnace set, not the dark one that Black uses, and
 * keeps its own ripple.
 */
internal object Chalk : ViewerColorSetUiState(
    vText100 = ColorRes.chalk_text_100,
    vText200 = ColorRes.chalk_text_200,
    vText300 = ColorRes.chalk_text_300,
    vText400 = ColorRes.chalk_text_400,
    vText450 = ColorRes.chalk_text_450,
    vText500 = ColorRes.chalk_text_500,
    vbgAll = ColorRes.chalk_bg_all,
    vbgNavi = ColorRes.chalk_bg_navi,
    vbgModal = ColorRes.chalk_bg_modal,
    vbgModalCard = ColorRes.chalk_bg_modal_card,
    seekBarBackground = DrawableRes.drawable_seek_bar_chalk,
    selectorBackgroundInShare = DrawableRes.selector_bg_round_392626,
    bookMarkForListeningMode = ColorRes.ic_list_bookmark_default_disable,
    bookMarkForReadingMode = ColorRes.ic_libary_bookmark_default_chalk,
    circleHighlightGreen = DrawableRes.ic_green_highlight_furnace_noalpha,
    circleHighlightBlue = DrawableRes.ic_blue_highlight_furnace_noalpha,
    circleHighlightYellow = DrawableRes.ic_yellow_highlight_furnace_noalpha,
    circleHighlightPink = DrawableRes.ic_pink_highlight_furnace_noalpha,
    loadingLottieForEpub = "ebook_load_chalk.json",
    loadingLottieForPdf = "pdf_load_chalk.json",
    loadingBackgroundColor = ColorRes.chalk_loading_background,
    rippleBackground = DrawableRes.ripple_chalk,
)
