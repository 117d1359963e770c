package app.widget

import Fa.I_2
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.player.widget.HighlightWidgetProvider

class HighlightWidgetUpdater(private val provider: HighlightWidgetProvider) {
  /**
   * The fetch runs in the I_2.b context, and its result is returned.
   */
  suspend fun update() = withContext(I_2.b) {
    HighlightFetcher(provider).fetch()
  }
}
