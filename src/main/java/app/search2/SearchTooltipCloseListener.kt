package app.search2

import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltip

/**
 * The close button of the search screen's category tooltip: the screen's tooltip adapter takes it
 * down. [kind] tells the places that use one apart; it changes nothing.
 */
class SearchTooltipCloseListener(private val request: SearchRequest, val kind: Int) : WelaaaTooltip.OnWelaaaTooltipListener {
    override fun onClose(tooltip: WelaaaTooltip) {
        request.tooltipAdapter.dismiss()
    }
}
