package app.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.player.widget.HighlightWidgetProvider

class HighlightWidgetUpdater(private val provider: HighlightWidgetProvider) {
  /**
   * The fetch runs in the Dispatchers.IO context, and its result is returned.
   */
  suspend fun update() = withContext(Dispatchers.IO) {
    HighlightFetcher(provider).fetch()
  }
}
