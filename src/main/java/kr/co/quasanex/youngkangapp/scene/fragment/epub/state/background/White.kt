package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background

import kr.co.quasanex.youngkangapp.R.color as ColorRes
import kr.co.quasanex.youngkangapp.R.drawable as DrawableRes
/**
 * White keeps the plain highlight icons with no suffix and uses a black ripple, so the ripple
 * shows on the light background.
 */
internal object White : ViewerColorSetUiState(
    vText100 = ColorRes.white_text_100,
    vText200 = ColorRes.white_text_200,
    vText300 = ColorRes.white_text_300,
    vText400 = ColorRes.white_text_400,
    vText450 = ColorRes.white_text_450,
    vText500 = ColorRes.white_text_500,
    vbgAll = ColorRes.white_bg_all,
    vbgNavi = ColorRes.white_bg_navi,
    vbgModal = ColorRes.white_bg_modal,
    vbgModalCard = ColorRes.white_bg_modal_card,
    seekBarBackground = DrawableRes.drawable_seek_bar_white,
    selectorBackgroundInShare = DrawableRes.selector_bg_round_ddd,
    bookMarkForListeningMode = ColorRes.ic_list_bookmark_default,
    bookMarkForReadingMode = ColorRes.ic_libary_bookmark_default,
    circleHighlightGreen = DrawableRes.ic_green_highlight,
    circleHighlightBlue = DrawableRes.ic_blue_highlight,
    circleHighlightYellow = DrawableRes.ic_yellow_highlight,
    circleHighlightPink = DrawableRes.ic_pink_highlight,
    loadingLottieForEpub = "ebook_load_white.json",
    loadingLottieForPdf = "pdf_load_white.json",
    loadingBackgroundColor = ColorRes.white_loading_background,
    rippleBackground = DrawableRes.ripple_black,
)
