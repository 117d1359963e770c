/*
 * Describes one segment by its format, start time and stream index, and derives whether it is
 * encrypted.
 */
package app.request;

import manifest.ImageFragment;
import manifest.PlayerControlFragment;

public final class SegmentInfo {
    public final boolean encrypted;
    public final ImageFragment format;
    public final long startTimeUs;
    public final int streamIndex;

    public SegmentInfo(ImageFragment format, long startTimeUs, int streamIndex) {
        this.format = format;
        this.startTimeUs = startTimeUs;
        this.streamIndex = streamIndex;
        
        // encrypted is true only for a PlayerControlFragment whose hasDrm is set; any other type,
        // or a null format, gives false.
        boolean isEncrypted = false;
        if (format instanceof PlayerControlFragment) {
            PlayerControlFragment playerControl = (PlayerControlFragment) format;
            if (playerControl.hasDrm) {
                isEncrypted = true;
            }
        }
        this.encrypted = isEncrypted;
    }
}
