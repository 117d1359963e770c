/*
 * Every 10 seconds, while the scope stays active, fades titleFour and titleFive out over 500 ms
 * and hands the next status to StatusFadeAction. It then advances the shared rotationIndex modulo
 * the list size.
 */
package app.privadex

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryStatus

suspend fun SummaryRotationJob(
    scope: CoroutineScope,
    rotationIndex: Ref.IntRef,
    statusList: List<ReadingSummaryStatus>,
    host: PeriodSelectEvent
) {
    while (true) {
        if (!scope.isActive) break
        // 10초마다 다음 상태로 교체
        delay(10_000)
        // With 3 statuses and index 2, next is statusList[0]. An empty list throws here on the
        // modulo by zero.
        val next = statusList[(rotationIndex.element + 1) % statusList.size]
        val b = host.binding
        // When there is no view, the fade is skipped but the index still advances.
        if (b != null) {
            b.titleFour.animate().alpha(0f).setDuration(500).withEndAction(StatusFadeAction(b, next, 0))
            b.titleFive.animate().alpha(0f).setDuration(500).withEndAction(StatusFadeAction(b, next, 1))
        }
        rotationIndex.element = (rotationIndex.element + 1) % statusList.size
    }
}
