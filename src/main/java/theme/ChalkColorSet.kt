package theme

import kr.co.quasanex.youngkangapp.R

/**
 * Chalk: light text on a dark green-grey page, the furnace highlight circles and the chalk ripple.
 */
object ChalkColorSet : ColorSetBase(
    textColor = R.color.chalk_text_100,
    accentColor = R.color.chalk_text_200,
    secondaryTextColor = R.color.chalk_text_300,
    mutedColor = R.color.chalk_text_400,
    borderColor = R.color.chalk_text_450,
    dividerColor = R.color.chalk_text_500,
    backgroundColor = R.color.chalk_bg_all,
    overlayColor = R.color.chalk_bg_navi,
    listBackgroundColor = R.color.chalk_bg_modal,
    surfaceColor = R.color.chalk_bg_modal_card,
    tintColorRes = R.color.chalk_loading_background,
    seekBarColor = R.drawable.drawable_seek_bar_chalk,
    rippleColor = R.drawable.ripple_chalk,
    iconOne = R.drawable.ic_green_highlight_furnace_noalpha,
    iconTwo = R.drawable.ic_blue_highlight_furnace_noalpha,
    iconThree = R.drawable.ic_yellow_highlight_furnace_noalpha,
    iconFour = R.drawable.ic_pink_highlight_furnace_noalpha,
    iconFive = R.color.ic_list_bookmark_default_disable,
    iconSix = R.color.ic_libary_bookmark_default_chalk,
    lightAnimation = "pdf_load_chalk.json",
)
