/*
 * Saves the reading state of an EpubViewerFragment2. When the owner's pageIndex is the current
 * page, the first element in the viewport (at least 0) and its inner index go into the view model,
 * and the scroll percent is saved. The setting is written to Pref as JSON in every case.
 */
package app.epub.viewer

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJson

class EpubSettingPersister(private val owner: EpubViewerFragment2) {

    suspend fun persist() {
        if (owner.isCurrentPage(owner.pageIndex)) {
            val firstElementIndex = owner.findFirstElementIndexInViewport().coerceAtLeast(0)
            val inView = owner.findElementInnerIndexInViewport(firstElementIndex)

            owner.bookViewModel.currentPage = firstElementIndex
            owner.bookViewModel.totalPages = inView
            // scrollPercent holds a percentage, so 45 is saved as 0.45.
            owner.bookViewModel.saveScrollPercent(owner.bookViewModel.scrollPercent * 0.01f)

        }

        val setting = owner.bookViewModel.settingManager.setting
        Pref.setting = setting.toJson()
    }
}
