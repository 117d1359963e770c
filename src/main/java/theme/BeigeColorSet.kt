package theme

import kr.co.quasanex.youngkangapp.R

/**
 * Beige: dark text on a beige page, the opaque highlight circles and the beige ripple.
 */
object BeigeColorSet : ColorSetBase(
    textColor = R.color.beige_text_100,
    accentColor = R.color.beige_text_200,
    secondaryTextColor = R.color.beige_text_300,
    mutedColor = R.color.beige_text_400,
    borderColor = R.color.beige_text_450,
    dividerColor = R.color.beige_text_500,
    backgroundColor = R.color.beige_bg_all,
    overlayColor = R.color.beige_bg_navi,
    listBackgroundColor = R.color.beige_bg_modal,
    surfaceColor = R.color.beige_bg_modal_card,
    tintColorRes = R.color.beige_loading_background,
    seekBarColor = R.drawable.drawable_seek_bar_beige,
    rippleColor = R.drawable.ripple_beige,
    iconOne = R.drawable.ic_green_highlight_noalpha,
    iconTwo = R.drawable.ic_blue_highlight_noalpha,
    iconThree = R.drawable.ic_yellow_highlight_noalpha,
    iconFour = R.drawable.ic_pink_highlight_noalpha,
    iconFive = R.color.ic_libary_bookmark_default_disbale,
    iconSix = R.color.ic_libary_bookmark_default_disable_dark,
    lightAnimation = "pdf_load_beige.json",
)
