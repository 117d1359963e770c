/*
 * Creates a SemaphoreSegment from an index and the previous segment, with 0 as the third argument;
 * one shared instance is kept.
 */
package app.sync.semaphore

class SegmentCreator : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(index: Long, prevSegment: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(index, prevSegment, 0)
    }
    companion object {
        val instance = SegmentCreator()
    }
}
