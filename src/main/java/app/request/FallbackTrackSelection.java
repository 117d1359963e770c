/*
 * Track selection that keeps its current track until that track is excluded, then falls back to
 * another non-excluded track; it reports reason 0 and null selection data.
 */
package app.request;

import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;

import android.os.SystemClock;

import java.util.List;

public final class FallbackTrackSelection extends BaseTrackSelection {
    /**
     * Starts at 0 by field default.
     */
    public int selectedIndex;

    public FallbackTrackSelection(TrackGroup sourceTracks, int[] allowedTracks) {
        super(sourceTracks, allowedTracks);
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    @Override
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] mediaChunkIterators) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (!isTrackExcluded(this.selectedIndex, elapsedRealtime)) {
            return;
        }
        
        // Scans from the last track down, so with three tracks and track 0 excluded, track 2 is
        // chosen if it is not excluded; if every track is excluded an IllegalStateException is
        // thrown.
        for (int i = this.length - 1; i >= 0; i--) {
            if (!isTrackExcluded(i, elapsedRealtime)) {
                this.selectedIndex = i;
                return;
            }
        }
        
        throw new IllegalStateException();
    }
}
