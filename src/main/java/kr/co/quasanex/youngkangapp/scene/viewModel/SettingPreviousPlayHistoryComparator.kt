/*
 * Sorts play histories with the largest last_play_time first by swapping the two arguments to
 * compareValues.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory

class SettingPreviousPlayHistoryComparator : java.util.Comparator<LocalClipPlayHistory> {
    override fun compare(o: LocalClipPlayHistory, o1: LocalClipPlayHistory): Int {
        return compareValues(o1.last_play_time,  o.last_play_time)
    }
}
