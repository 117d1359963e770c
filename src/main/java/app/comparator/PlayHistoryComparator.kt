package app.comparator

import kr.co.quasanex.youngkangapp.connection.model.ContentData

/**
 * Orders a month item's contents for MonthItemViewModel (kind 8 after a refresh, kind 9 after a
 * fill): real contents first, then the blank padding entries (id 0). The sort is stable, so each
 * group keeps its order.
 */
class PlayHistoryComparator(val kind: Int) : Comparator<ContentData> {
    override fun compare(a: ContentData, b: ContentData): Int {
        return compareValues(a.id == 0, b.id == 0)
    }
}
