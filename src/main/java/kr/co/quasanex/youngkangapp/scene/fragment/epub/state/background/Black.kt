package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background

import kr.co.quasanex.youngkangapp.R.color as ColorRes
import kr.co.quasanex.youngkangapp.R.drawable as DrawableRes
/**
 * Black uses the dark highlight icons and a white ripple, so the ripple shows against the dark
 * background.
 */
internal object Black : ViewerColorSetUiState(
    vText100 = ColorRes.black_text_100,
    vText200 = ColorRes.black_text_200,
    vText300 = ColorRes.black_text_300,
    vText400 = ColorRes.black_text_400,
    vText450 = ColorRes.black_text_450,
    vText500 = ColorRes.black_text_500,
    vbgAll = ColorRes.black_bg_all,
    vbgNavi = ColorRes.black_bg_navi,
    vbgModal = ColorRes.black_bg_modal,
    vbgModalCard = ColorRes.black_bg_modal_card,
    seekBarBackground = DrawableRes.drawable_seek_bar_black,
    selectorBackgroundInShare = DrawableRes.selector_bg_round_09072,
    bookMarkForListeningMode = ColorRes.ic_list_bookmark_default_disabled,
    bookMarkForReadingMode = ColorRes.ic_libary_bookmark_default_disabled_night,
    circleHighlightGreen = DrawableRes.ic_green_highlight_dark_noalpha,
    circleHighlightBlue = DrawableRes.ic_blue_highlight_dark_noalpha,
    circleHighlightYellow = DrawableRes.ic_yellow_highlight_dark_noalpha,
    circleHighlightPink = DrawableRes.ic_pink_highlight_dark_noalpha,
    loadingLottieForEpub = "ebook_load_black.json",
    loadingLottieForPdf = "pdf_load_black.json",
    loadingBackgroundColor = ColorRes.black_loading_background,
    rippleBackground = DrawableRes.ripple_white,
)
