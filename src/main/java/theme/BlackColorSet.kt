package theme

import kr.co.quasanex.youngkangapp.R

/**
 * Black: light text on a black page, the dark highlight circles and a white ripple.
 */
object BlackColorSet : ColorSetBase(
    textColor = R.color.black_text_100,
    accentColor = R.color.black_text_200,
    secondaryTextColor = R.color.black_text_300,
    mutedColor = R.color.black_text_400,
    borderColor = R.color.black_text_450,
    dividerColor = R.color.black_text_500,
    backgroundColor = R.color.black_bg_all,
    overlayColor = R.color.black_bg_navi,
    listBackgroundColor = R.color.black_bg_modal,
    surfaceColor = R.color.black_bg_modal_card,
    tintColorRes = R.color.black_loading_background,
    seekBarColor = R.drawable.drawable_seek_bar_black,
    rippleColor = R.drawable.ripple_white,
    iconOne = R.drawable.ic_green_highlight_dark_noalpha,
    iconTwo = R.drawable.ic_blue_highlight_dark_noalpha,
    iconThree = R.drawable.ic_yellow_highlight_dark_noalpha,
    iconFour = R.drawable.ic_pink_highlight_dark_noalpha,
    iconFive = R.color.ic_list_bookmark_default_disabled,
    iconSix = R.color.ic_libary_bookmark_default_disabled_night,
    lightAnimation = "pdf_load_black.json",
)
