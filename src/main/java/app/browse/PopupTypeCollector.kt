/*
 * Shows the popup for one PopupType, switching to the main dispatcher so PopupMessageShower's
 * fragment and dialog calls run on the UI thread whatever dispatcher the caller collects on.
 */
package app.browse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common.PopupType

internal class PopupTypeCollector(
    private val fragment: ContentListFragment,
    private val popupType: PopupType,
) {
    suspend fun collect() {
        // Dialogs must be shown on the main thread
        withContext(Dispatchers.Main) {
            PopupMessageShower(fragment, popupType).show()
        }
    }
}
