package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background

import kr.co.quasanex.youngkangapp.R.color as ColorRes
import kr.co.quasanex.youngkangapp.R.drawable as DrawableRes
/**
 * Beige swaps every text, background, highlight and loading resource for its beige variant, and
 * uses the beige ripple.
 */
internal object Beige : ViewerColorSetUiState(
    vText100 = ColorRes.beige_text_100,
    vText200 = ColorRes.beige_text_200,
    vText300 = ColorRes.beige_text_300,
    vText400 = ColorRes.beige_text_400,
    vText450 = ColorRes.beige_text_450,
    vText500 = ColorRes.beige_text_500,
    vbgAll = ColorRes.beige_bg_all,
    vbgNavi = ColorRes.beige_bg_navi,
    vbgModal = ColorRes.beige_bg_modal,
    vbgModalCard = ColorRes.beige_bg_modal_card,
    seekBarBackground = DrawableRes.drawable_seek_bar_beige,
    selectorBackgroundInShare = DrawableRes.selector_bg_round_fac517,
    bookMarkForListeningMode = ColorRes.ic_libary_bookmark_default_disbale,
    bookMarkForReadingMode = ColorRes.ic_libary_bookmark_default_disable_dark,
    circleHighlightGreen = DrawableRes.ic_green_highlight_noalpha,
    circleHighlightBlue = DrawableRes.ic_blue_highlight_noalpha,
    circleHighlightYellow = DrawableRes.ic_yellow_highlight_noalpha,
    circleHighlightPink = DrawableRes.ic_pink_highlight_noalpha,
    loadingLottieForEpub = "ebook_load_beige.json",
    loadingLottieForPdf = "pdf_load_beige.json",
    loadingBackgroundColor = ColorRes.beige_loading_background,
    rippleBackground = DrawableRes.ripple_beige,
)
