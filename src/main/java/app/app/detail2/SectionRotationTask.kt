package app.detail2

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Rotates the reading sections of the detail header: the section at [current] stays 10 seconds,
 * then cross-fades into the next one, wrapping from the last back to the first, until cancelled.
 */
class SectionRotationTask(
    private val current: Ref.IntRef,
    private val sections: List<View>,
    private val adapter: ContentDetailAdapter2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (sections.size < 2) return
        while (true) {
            delay(10000)
            val next = (current.element + 1) % sections.size
            adapter.animateLayoutTransition(sections[current.element], sections[next])
            current.element = next
        }
    }
}
