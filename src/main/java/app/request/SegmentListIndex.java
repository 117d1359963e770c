/*
 * Segment index over a list of segments whose times are offsets added to one common start time.
 */
package app.request;

import chunk.BaseSegmentIndex;
import manifest.ImageFragment;

import java.util.List;

public final class SegmentListIndex extends BaseSegmentIndex {
    public final long startTimeUs;
    public final List segments;

    public SegmentListIndex(long startTimeUs, List segments) {
        // The index range runs from 0 to size - 1; an empty list gives 0 to -1.
        super(0L, segments.size() - 1);
        this.startTimeUs = startTimeUs;
        this.segments = segments;
    }

    @Override
    public final long getStartTimeUs() {
        validateIndex();
        ImageFragment segment = (ImageFragment) this.segments.get((int) this.currentIndex);
        return this.startTimeUs + segment.startTimeUs;
    }

    @Override
    public final long getEndTimeUs() {
        validateIndex();
        ImageFragment segment = (ImageFragment) this.segments.get((int) this.currentIndex);
        // With a start of 1000000 us, a segment starting at 2000000 and lasting 500000 ends at
        // 3500000 us.
        return this.startTimeUs + segment.startTimeUs + segment.durationUs;
    }
}
