package theme

/**
 * One of the e-book reader's four colour sets (white, beige, chalk, black), as the viewer's
 * layouts, menus and loading screen read it. Every Int is a resource id: colours are R.color ids
 * (the binding adapters tint with them), seekBarColor, rippleColor and iconOne to iconFour are
 * R.drawable ids. The resources are the reader palette that
 * kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState uses.
 *
 * Sealed, so a `when` over `is WhiteColorSet` ... `is BeigeColorSet` is exhaustive. The fields are
 * @JvmField because the Java binding classes read them as fields.
 */
sealed class ColorSetBase(
    /** main text (text_100) */
    @JvmField val textColor: Int,
    /** icons and accented text (text_200) */
    @JvmField val accentColor: Int,
    /** secondary text (text_300) */
    @JvmField val secondaryTextColor: Int,
    /** muted text and icons (text_400) */
    @JvmField val mutedColor: Int,
    /** borders (text_450) */
    @JvmField val borderColor: Int,
    /** dividers and lines (text_500) */
    @JvmField val dividerColor: Int,
    /** the page (bg_all) */
    @JvmField val backgroundColor: Int,
    /** top and bottom bars (bg_navi) */
    @JvmField val overlayColor: Int,
    /** lists and menus (bg_modal) */
    @JvmField val listBackgroundColor: Int,
    /** cards and buttons on a modal (bg_modal_card) */
    @JvmField val surfaceColor: Int,
    /** the loading screen's background (loading_background) */
    @JvmField val tintColorRes: Int,
    /** the seek bar's progress drawable */
    @JvmField val seekBarColor: Int,
    /** the ripple drawable of menu items */
    @JvmField val rippleColor: Int,
    /** the highlight colour circles: green, blue, yellow, pink (drawables) */
    @JvmField val iconOne: Int,
    @JvmField val iconTwo: Int,
    @JvmField val iconThree: Int,
    @JvmField val iconFour: Int,
    /** bookmark tint in listening mode and in reading mode (colours) */
    @JvmField val iconFive: Int,
    @JvmField val iconSix: Int,
    /** the loading animation (Lottie asset) of this set */
    @JvmField val lightAnimation: String,
) {
    @JvmField val textColorRes: Int = textColor
    @JvmField val color: Int = textColor
    @JvmField val contentColor: Int = textColor
    @JvmField val iconTint: Int = accentColor
    @JvmField val iconColor: Int = accentColor
    @JvmField val dividerBackground: Int = dividerColor
    @JvmField val lineColor: Int = dividerColor
    @JvmField val toolbarColor: Int = overlayColor
    @JvmField val fontBarColor: Int = overlayColor
    @JvmField val listColor: Int = listBackgroundColor
    @JvmField val containerColor: Int = surfaceColor
    @JvmField val textBackground: Int = surfaceColor
    @JvmField val seekbarColor: Int = seekBarColor

    /** In dark mode the loading screen plays the black set's animation whatever the set. */
    @JvmField val darkAnimation: String = "pdf_load_black.json"

    // The four highlight colour icons by the names the text-selection boxes read.
    @JvmField val greenHighlightIcon: Int = iconOne
    @JvmField val blueHighlightIcon: Int = iconTwo
    @JvmField val yellowHighlightIcon: Int = iconThree
    @JvmField val pinkHighlightIcon: Int = iconFour

    /** The track view's marker colour: a colour (the seek bar's is a drawable, which getColor cannot read), the accent. */
    @JvmField val trackColorRes: Int = accentColor
}
