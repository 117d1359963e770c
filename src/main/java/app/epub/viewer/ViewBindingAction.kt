/*
 * Holds one of two deferred actions behind a single invoke, chosen by the constructor that built
 * it. Kind 0 repaints the forward icon on a viewer binding: enabled picks a theme-specific
 * selector, otherwise a highlight icon or a theme-specific gray one, and a highlighted, disabled
 * icon also gets a red tint. Kind 1 takes a Boolean and, only when it is true, passes a TtsEvent
 * built from the stored values to EpubSession.checkRentalActive. The fields are shared, so payload
 * and clickState hold different types per kind.
 */
package app.epub.viewer

import android.content.res.ColorStateList
import kotlin.Function1
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.ColorSetBase
import theme.WhiteColorSet
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import app.playback.EpubSession
import app.playback.TtsEvent
import kr.co.quasanex.youngkangapp.R

internal class ViewBindingAction : Function1<Any?, Any?> {
    private val clickId: Int
    private val payload: Any
    private val clickState: Any
    private val state: Boolean
    private val highlighted: Boolean

    /**
     * Kind 0: payload is the fragment, used only for its context when tinting; the argument to
     * invoke must be the viewer binding.
     */
    constructor(
        enabled: Boolean,
        state: ColorSetBase,
        highlighted: Boolean,
        fragment: EpubViewerFragment
    ) {
        clickId = 0
        this.state = enabled
        clickState = state
        this.highlighted = highlighted
        payload = fragment
    }

    /**
     * Kind 1: the four values go into the TtsEvent in the order enabled, state, payload,
     * highlighted.
     */
    constructor(
        enabled: Boolean,
        state: String,
        payload: String,
        highlighted: Boolean
    ) {
        clickId = 1
        this.state = enabled
        clickState = state
        this.payload = payload
        this.highlighted = highlighted
    }

    override fun invoke(arg: Any?): Any = when (clickId) {
        0 -> {
            val viewerLayoutBinding = arg as ViewerLayoutBinding

            val availableState = state
            val availableColorState = clickState as ColorSetBase
            val highlighted = highlighted

            // For example, disabled and not highlighted on a BlackColorSet gives
            // viewer_player_forward_gray_bk; disabled and highlighted gives the highlight icon
            // whatever the theme.
            val flipIconId: Int = if (availableState) {
                when (availableColorState) {
                    is WhiteColorSet -> R.drawable.viewer_player_forward
                    is ChalkColorSet -> R.drawable.viewer_player_forward_selector_cl
                    is BlackColorSet -> R.drawable.viewer_player_forward_selector_bk
                    is BeigeColorSet -> R.drawable.viewer_player_forward_selector_sp
                }
            } else {
                if (highlighted) {
                    R.drawable.viewer_player_forward_highlight
                } else {
                    when (availableColorState) {
                        is WhiteColorSet -> R.drawable.viewer_player_forward_gray
                        is ChalkColorSet -> R.drawable.viewer_player_forward_gray_cl
                        is BlackColorSet -> R.drawable.viewer_player_forward_gray_bk
                        is BeigeColorSet -> R.drawable.viewer_player_forward_gray_sp
                    }
                }
            }

            viewerLayoutBinding.iconView.apply {
                setImageResource(flipIconId)
                // The tint is cleared first, so a red tint set by an earlier highlighted call
                // doesn't stay on a selector or gray icon.
                imageTintList = null
                if (highlighted && !availableState) {
                    imageTintList = ColorStateList.valueOf(
                        (payload as EpubViewerFragment)
                            .requireContext()
                            .getColor(R.color.red_610b16)
                    )
                }
            }
            Unit
        }

        else -> {
            // A false argument does nothing; the argument must be a Boolean, since the cast fails
            // on anything else.
            if (arg as Boolean) {
                EpubSession.checkRentalActive(
                    TtsEvent(
                        state,
                        clickState as String,
                        payload as String,
                        highlighted
                    )
                )
            }
            Unit
        }
    }
}
