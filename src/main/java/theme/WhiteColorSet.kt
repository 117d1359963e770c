package theme

import kr.co.quasanex.youngkangapp.R

/**
 * White: dark text on a white page, the plain highlight circles and a black ripple.
 */
object WhiteColorSet : ColorSetBase(
    textColor = R.color.white_text_100,
    accentColor = R.color.white_text_200,
    secondaryTextColor = R.color.white_text_300,
    mutedColor = R.color.white_text_400,
    borderColor = R.color.white_text_450,
    dividerColor = R.color.white_text_500,
    backgroundColor = R.color.white_bg_all,
    overlayColor = R.color.white_bg_navi,
    listBackgroundColor = R.color.white_bg_modal,
    surfaceColor = R.color.white_bg_modal_card,
    tintColorRes = R.color.white_loading_background,
    seekBarColor = R.drawable.drawable_seek_bar_white,
    rippleColor = R.drawable.ripple_black,
    iconOne = R.drawable.ic_green_highlight,
    iconTwo = R.drawable.ic_blue_highlight,
    iconThree = R.drawable.ic_yellow_highlight,
    iconFour = R.drawable.ic_pink_highlight,
    iconFive = R.color.ic_list_bookmark_default,
    iconSix = R.color.ic_libary_bookmark_default,
    lightAnimation = "pdf_load_white.json",
)
